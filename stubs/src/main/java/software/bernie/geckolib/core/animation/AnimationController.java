// Stand-in for GeckoLib: not the real library; keeps name, transition ticks, handler, the RawAnimation last set and a play state; looks its animations up in the model's animation file (no playback).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private State animationState = State.STOPPED;
    private boolean needsReset;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Keeps the animation; an animation equal to the current one is kept as is unless a reset was forced. */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsReset || !rawAnimation.equals(currentRawAnimation)) {
            currentRawAnimation = rawAnimation;
            needsReset = false;
        }
        animationState = State.RUNNING;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    /** Stand-in for one animation pass: asks the handler (which may set an animation); an animation the model's animation file lacks stops the controller. */
    public PlayState process(GeoModel<T> model, AnimationState<T> state) {
        state.withController(this);
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP || currentRawAnimation == null) {
            stop();
            return result;
        }
        for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
            if (model.getAnimation(animatable, stage.animationName()) == null) {
                stop();
            }
        }
        return result;
    }
}
