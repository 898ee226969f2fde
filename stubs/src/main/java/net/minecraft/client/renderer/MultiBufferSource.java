// Stand-in for Minecraft 1.20.1: not the real library; hands out vertex sinks that draw nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return VertexConsumer.NO_OP;
        }

        public void m_109911_() {
        }
    }
}
