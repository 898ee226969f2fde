// Stand-in for GeckoLib: not the real library; keeps name, parent, child bones, hidden flag and scale.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;
    private float scaleX = 1;
    private float scaleY = 1;
    private float scaleZ = 1;

    /** Stand-in: a bone with no cubes; a non-null parent gets it as a child. */
    public GeoBone(GeoBone parent, String name) {
        this.parent = parent;
        this.name = name;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public GeoBone getParent() {
        return parent;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getScaleZ() {
        return scaleZ;
    }

    @Override
    public void setScaleX(float scale) {
        scaleX = scale;
    }

    @Override
    public void setScaleY(float scale) {
        scaleY = scale;
    }

    @Override
    public void setScaleZ(float scale) {
        scaleZ = scale;
    }
}
