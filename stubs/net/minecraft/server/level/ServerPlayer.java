// Stand-in for Minecraft 1.20.1, not the real game: a player joined to the server.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final int permission;

    public ServerPlayer(ServerLevel level, String name, int permission, String gameMode) {
        super(level, name, gameMode);
        this.permission = permission;
    }

    /** The source of a command this player types. */
    public CommandSourceStack source() {
        return new CommandSourceStack((ServerLevel) m_9236_(), name, permission, this::m_213846_);
    }
}
