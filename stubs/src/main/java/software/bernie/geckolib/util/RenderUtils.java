// Stand-in for GeckoLib: not the real library; a render tick count from the clock (20 a second).
package software.bernie.geckolib.util;

public final class RenderUtils {
    private static final long START = System.nanoTime();

    private RenderUtils() {
    }

    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 50_000_000d;
    }
}
