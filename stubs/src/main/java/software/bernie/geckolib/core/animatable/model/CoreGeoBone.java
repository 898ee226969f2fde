// Stand-in for GeckoLib: not the real library; a named bone with hidden flag and scale.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();

    boolean isHidden();

    void setHidden(boolean hidden);

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    void setScaleX(float scale);

    void setScaleY(float scale);

    void setScaleZ(float scale);
}
