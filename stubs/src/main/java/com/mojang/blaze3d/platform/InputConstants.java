// Stand-in for Minecraft 1.20.1: not the real library; keeps the GLFW key codes, actions and key types.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int RELEASE = 0;
    public static final int PRESS = 1;
    public static final int KEY_1 = 49;
    public static final int KEY_2 = 50;
    public static final int KEY_3 = 51;
    public static final int KEY_4 = 52;
    public static final int KEY_5 = 53;
    public static final int KEY_6 = 54;
    public static final int KEY_7 = 55;
    public static final int KEY_8 = 56;
    public static final int KEY_C = 67;
    public static final int KEY_P = 80;
    public static final int KEY_R = 82;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key m_84895_(int value) {
            // Minecraft caches one Key per code; this stub makes a new Key on each call, so
            // results are equal but not identical.
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + value;
        }
    }
}
