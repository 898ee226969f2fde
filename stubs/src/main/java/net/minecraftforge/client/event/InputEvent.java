// Stand-in for Forge: not the real library; the key, mouse button, scroll and interaction-key events the client posts.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key;
        private final int action;

        public Key(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() {
            return key;
        }

        public int getAction() {
            return action;
        }
    }

    public abstract static class MouseButton extends InputEvent {
        private final int button;
        private final int action;

        protected MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() {
            return button;
        }

        public int getAction() {
            return action;
        }

        @Cancelable
        public static class Pre extends MouseButton {
            public Pre(int button, int action) {
                super(button, action);
            }
        }

        public static class Post extends MouseButton {
            public Post(int button, int action) {
                super(button, action);
            }
        }
    }

    /**
     * Carries no scroll amount or mouse state, unlike Forge's event, which reports the scroll
     * delta and cursor position.
     */
    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
    }

    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;

        public InteractionKeyMappingTriggered(int button) {
            this.button = button;
        }

        /**
         * Button 0 counts as attack here, where Forge compares the triggering key mapping with the
         * attack key.
         */
        public boolean isAttack() {
            return button == 0;
        }

        /** No hand is swung here, so there is nothing to keep. */
        public void setSwingHand(boolean value) {
        }

    }
}
