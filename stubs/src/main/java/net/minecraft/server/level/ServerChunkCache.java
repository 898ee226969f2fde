// Stand-in for Minecraft 1.20.1: not the real library; the server chunk source; block-change notices are dropped.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;

public class ServerChunkCache {
    public void m_8450_(BlockPos pos) {
    }

}
