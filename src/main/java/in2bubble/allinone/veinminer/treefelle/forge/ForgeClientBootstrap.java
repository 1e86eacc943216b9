/*
 * Runs client-only setup: the activation key listeners and the mod settings screen as Forge's
 * config screen.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import in2bubble.allinone.veinminer.treefelle.client.gui.ModSettingsScreen;

import net.minecraftforge.common.MinecraftForge;

public final class ForgeClientBootstrap {
    private ForgeClientBootstrap() {
    }

    public static void register() {
        ActivationKeyClient.register();
        // The constructor reference lets Forge build a fresh settings screen each time it is
        // opened.
        MinecraftForge.registerConfigScreen(ModSettingsScreen::new);
    }
}
