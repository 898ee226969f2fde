/*
 * Defines three preview modes, each holding a fixed literal label that getDisplayName returns to
 * label the preview-mode cycle buttons.
 */
package net.bravaren.client;

import net.minecraft.network.chat.Component;

public enum PreviewMode {
    OFF(Component.m_237113_("Off")),
    OUTLINE(Component.m_237113_("Outline")),
    PARTICLE(Component.m_237113_("Particle"));
    
    private final Component displayName;
    
    PreviewMode(Component displayName) {
        this.displayName = displayName;
    }
    
    public Component getDisplayName() {
        return displayName;
    }
}
