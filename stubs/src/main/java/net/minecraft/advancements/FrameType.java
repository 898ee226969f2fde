// Stand-in for Minecraft 1.20.1: not the real library; an advancement's frame.
package net.minecraft.advancements;

public enum FrameType {
    TASK("task"), CHALLENGE("challenge"), GOAL("goal");

    private final String name;

    FrameType(String name) {
        this.name = name;
    }

    /** getName */
    public String m_15548_() {
        return name;
    }
}
