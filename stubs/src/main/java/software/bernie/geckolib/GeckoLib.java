// Stand-in for GeckoLib: not the real library; initialize() has nothing to set up.
package software.bernie.geckolib;

public final class GeckoLib {
    private GeckoLib() {
    }

    public static void initialize() {
    }

}
