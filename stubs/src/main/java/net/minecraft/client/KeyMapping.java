// Stand-in for Minecraft 1.20.1: not the real library; keeps key, conflict context, held state and pending clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final IKeyConflictContext conflictContext;
    private final InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.conflictContext = conflictContext;
        this.key = type.m_84895_(keyCode);
        ALL.add(this);
    }

    /** Stand-in for a key press arriving from the window: every mapping bound to that key is clicked and held. */
    public static void press(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.equals(key)) {
                mapping.clickCount++;
                mapping.down = true;
            }
        }
    }

    /** Stand-in for a key release arriving from the window. */
    public static void release(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.equals(key)) {
                mapping.down = false;
            }
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean m_90857_() {
        return down && conflictContext.isActive();
    }

}
