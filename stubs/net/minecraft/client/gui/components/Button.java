// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean active = true;
    private final OnPress onPress;
    private Component message;

    Button(final Component message, final OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(final Component message, final OnPress onPress) { return new Builder(message, onPress); }
    public void onPress() { onPress.onPress(this); }
    public Component getMessage() { return message; }
    public void setMessage(final Component message) { this.message = message; }

    public interface OnPress { void onPress(Button button); }

    public record Builder(Component message, OnPress onPress) {
        /**
         * Takes only a message and an action, unlike Minecraft's builder, which also sets
         * position, size and tooltip.
         */
        public Button build() { return new Button(message, onPress); }
    }
}
