// Stand-in for Minecraft 1.20.1: not the real library; a buffer source batches the vertices fed to it per render type and keeps those of the ended batches as drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /** Stand-in: one vertex, its position through the pose and its colour as ARGB. */
        public record Vertex(RenderType renderType, float x, float y, float z, int argb) {
        }

        private final Map<RenderType, List<Vertex>> batches = new LinkedHashMap<>();
        private final List<Vertex> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            List<Vertex> batch = batches.computeIfAbsent(renderType, k -> new ArrayList<>());
            return new VertexConsumer() {
                private final Vector3f pos = new Vector3f();
                private int argb = -1;

                @Override
                public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    pose.transformPosition(x, y, z, pos);
                    return this;
                }

                @Override
                public VertexConsumer m_6122_(int r, int g, int b, int a) {
                    argb = a << 24 | r << 16 | g << 8 | b;
                    return this;
                }

                @Override
                public void m_5752_() {
                    batch.add(new Vertex(renderType, pos.x, pos.y, pos.z, argb));
                }
            };
        }

        /** Ends every batch: its vertices count as drawn. */
        public void m_109911_() {
            batches.values().forEach(drawn::addAll);
            batches.clear();
        }

        /** Stand-in: the vertices of the batches ended so far (the caller may clear the list). */
        public List<Vertex> drawnVertices() {
            return drawn;
        }
    }
}
