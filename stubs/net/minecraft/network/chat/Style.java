// Stand-in for Minecraft 1.20.1, not the real game: the style of a text, here only its click event.
package net.minecraft.network.chat;

public record Style(ClickEvent clickEvent) {
    public static final Style f_131099_ = new Style(null);

    public Style m_131142_(ClickEvent event) {
        return new Style(event);
    }
}
