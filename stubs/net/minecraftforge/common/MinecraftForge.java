// Stand-in for Forge.
package net.minecraftforge.common;

import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class MinecraftForge {
    private static Function<Screen, Screen> configScreen;

    public static void registerConfigScreen(final Function<Screen, Screen> factory) { configScreen = factory; }

    public static void openConfigScreen(final Screen modsList) {
        Minecraft.getInstance().setScreen(configScreen.apply(modsList));
    }
}
