// Stand-in for GeckoLib: not the real library; keeps name, handler and the RawAnimation last set; looks its animations up in the model's animation file (no playback).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        currentRawAnimation = rawAnimation;
    }

    /** Stand-in for one animation pass: asks the handler (which may set an animation); unless it stops, looks each animation up in the model's animation file. */
    public void process(GeoModel<T> model, AnimationState<T> state) {
        state.withController(this);
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP || currentRawAnimation == null) {
            return;
        }
        for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
            model.getAnimation(animatable, stage.animationName());
        }
    }
}
