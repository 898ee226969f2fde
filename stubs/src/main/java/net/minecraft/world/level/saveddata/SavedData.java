// Stand-in for Minecraft 1.20.1: not the real library; data kept with a level, written to a tag and marked dirty when it changes.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    /** save: writes this data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: marks this data as changed since it was last saved. */
    public void m_77762_() {
        dirty = true;
    }
}
