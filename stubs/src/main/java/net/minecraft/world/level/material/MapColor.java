// Stand-in for Minecraft 1.20.1: not the real library; the map colours the mod names (maps are not drawn).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283947_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();

    private MapColor() {
    }
}
