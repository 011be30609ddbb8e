// Stand-in for Minecraft 1.20.1, not the real game: a block is either solid ground or air.
package net.minecraft.world.level.block.state;

public record BlockState(boolean solid) {
    public boolean m_280296_() {
        return solid;
    }

    public boolean m_60795_() {
        return !solid;
    }
}
