// Stand-in for Minecraft 1.20.1: not the real library; plain math helpers.
package net.minecraft.util;

public class Mth {
    public static final float f_13994_ = (float) Math.PI;         // PI
    public static final float f_144830_ = (float) (Math.PI / 2);  // HALF_PI
    public static final float f_13993_ = 0.017453292F;            // DEG_TO_RAD

}
