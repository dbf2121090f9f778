// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }
}
