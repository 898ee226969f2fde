// Stand-in for Minecraft 1.20.1: not the real library; a line box is fed to the vertex sink as its 12 edges (24 coloured vertices).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;

/**
 * Unlike Minecraft, each edge's normal is sent as a bare axis, not turned by the pose's normal
 * matrix.
 */
public class LevelRenderer {
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float r, float g, float b, float a) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float[][] c = {{(float) minX, (float) maxX}, {(float) minY, (float) maxY}, {(float) minZ, (float) maxZ}};
        for (int i = 0; i < 8; i++) {
            for (int axis = 0; axis < 3; axis++) {
                if ((i & (1 << axis)) != 0) continue;
                int j = i | (1 << axis);
                for (int k : new int[]{i, j}) {
                    consumer.m_252986_(pose, c[0][k & 1], c[1][k >> 1 & 1], c[2][k >> 2 & 1])
                            .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                            .m_5601_(axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0);
                    consumer.m_5752_();
                }
            }
        }
    }
}
