// Stand-in for Minecraft 1.20.1, not the real game: a text colour.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
