// Stand-in for GeckoLib: not the real library; looks bones up by name in the model last baked.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor {
    private BakedGeoModel model;

    public void setActiveModel(BakedGeoModel model) {
        this.model = model;
    }

    /** The bone with this name, or null when the model has none. */
    public CoreGeoBone getBone(String boneName) {
        return model.getBone(boneName).orElse(null);
    }
}
