// Stand-in for Minecraft 1.20.1: not the real library; keeps hide-GUI, the camera type and the sneak key mapping.
package net.minecraft.client;

import net.minecraftforge.client.settings.KeyConflictContext;
import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, 340, "key.categories.movement");
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

}
