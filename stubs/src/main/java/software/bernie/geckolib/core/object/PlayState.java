// Stand-in for GeckoLib: not the real library; what a controller's handler answers.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
