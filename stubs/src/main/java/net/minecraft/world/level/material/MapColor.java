// Stand-in for Minecraft 1.20.1: not the real library; keeps a map colour id and RGB value.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283947_ = new MapColor(11, 7368816);
    public static final MapColor f_283825_ = new MapColor(13, 9402184);
    public static final MapColor f_283906_ = new MapColor(6, 10987431);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int color) {
        this.f_283805_ = id;
        this.f_283871_ = color;
    }
}
