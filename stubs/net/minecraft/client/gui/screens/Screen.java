// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft minecraft;
    private final List<Button> children = new ArrayList<>();

    /**
     * The title is dropped here; Minecraft keeps it for getTitle.
     */
    protected Screen(final Component title) { }

    public final void init(final Minecraft minecraft) {
        this.minecraft = minecraft;
        children.clear();
        init();
    }

    protected void init() { }
    protected Button addRenderableWidget(final Button widget) { children.add(widget); return widget; }
    public List<Button> children() { return children; }
    public void onClose() { minecraft.setScreen(null); }
}
