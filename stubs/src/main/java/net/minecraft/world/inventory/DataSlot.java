// Stand-in for Minecraft 1.20.1: not the real library; one tracked int with change detection.
package net.minecraft.world.inventory;

public abstract class DataSlot {

    public static DataSlot m_39401_(ContainerData data, int index) {
        return new DataSlot() {
            @Override
            public int m_6501_() {
                return data.m_6413_(index);
            }

            @Override
            public void m_6422_(int value) {
                data.m_8050_(index, value);
            }
        };
    }

    public abstract int m_6501_();

    public abstract void m_6422_(int value);

}
