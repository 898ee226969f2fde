// Stand-in for GeckoLib: not the real library; a bone with a hidden flag and a scale that can be set.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    boolean isHidden();

    void setHidden(boolean hidden);

    void setScaleX(float scale);

    void setScaleY(float scale);

    void setScaleZ(float scale);
}
