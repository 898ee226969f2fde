// Stand-in for Minecraft 1.20.1: not the real library; keeps which mouse buttons are held (settable by tests).
package net.minecraft.client;

public class MouseHandler {
    private boolean leftPressed;

    public boolean m_91560_() {
        return leftPressed;
    }

    public void setLeftPressed(boolean pressed) {
        this.leftPressed = pressed;
    }
}
