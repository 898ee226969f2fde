// Stand-in for Minecraft 1.20.1: not the real library; the camera sits at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ == null ? Vec3.f_82478_ : mc.f_91074_.m_20299_(1.0F);
    }
}
