// Stand-in for Minecraft 1.20.1, not the real game: who runs a command, and where its answers go.
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/**
 * Keeps only a level, name, permission and output; the game's class also carries position,
 * rotation, entity and more.
 */
public class CommandSourceStack {
    private final ServerLevel level;
    private final String name;
    private final int permission;
    private final Consumer<Component> output;

    public CommandSourceStack(ServerLevel level, String name, int permission, Consumer<Component> output) {
        this.level = level;
        this.name = name;
        this.permission = permission;
        this.output = output;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public void m_81352_(Component message) {
        output.accept(message);
    }

    public void m_243053_(Component message) {
        output.accept(message);
    }

    public String m_81368_() {
        return name;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }
}
