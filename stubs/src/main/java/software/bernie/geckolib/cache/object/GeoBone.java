// Stand-in for GeckoLib: not the real library; keeps name, child bones and hidden flag; scale is not kept.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;

    /** Stand-in: a bone with no cubes; a non-null parent gets it as a child. */
    public GeoBone(GeoBone parent, String name) {
        this.name = name;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public String getName() {
        return name;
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
    public void setScaleX(float scale) {
    }

    @Override
    public void setScaleY(float scale) {
    }

    @Override
    public void setScaleZ(float scale) {
    }
}
