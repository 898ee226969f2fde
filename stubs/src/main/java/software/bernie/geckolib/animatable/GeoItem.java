// Stand-in for GeckoLib: not the real library; marks an animated item (one animatable shared by all its stacks).
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
