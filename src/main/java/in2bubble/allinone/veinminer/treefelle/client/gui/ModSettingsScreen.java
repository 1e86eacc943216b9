/*
 * Shows one button per setting, labelled "name: value", and runs that setting's change when
 * pressed. On init it first asks the server for its config when the channel allows it. Buttons are
 * active only when editable() holds at the time they are built. Closing saves to the local file
 * when the client's own settings are in force, sends them to the server when the player may edit
 * them, and then shows the parent screen again.
 */
package in2bubble.allinone.veinminer.treefelle.client.gui;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.client.AllInOneVeinMinerTreeFelleClient;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig;
import in2bubble.allinone.veinminer.treefelle.platform.Platform;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** One button per setting; Done saves and/or syncs them, then shows the parent screen again. */
public final class ModSettingsScreen extends Screen {
    /**
     * The screen shown again once this one closes.
     */
    private final Screen parent;

    public ModSettingsScreen(final Screen parent) {
        super(Component.literal("All-in-One VeinMiner & TreeFelle"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        final Platform platform = AllInOneVeinMinerTreeFelle.platform();
        // Asked only when the server has the channel; any reply may update serverControlled,
        // operator and the values shown.
        if (platform.canRequestServerConfig()) {
            platform.requestServerConfig();
        }
        setting("Activation", () -> ModConfig.activationTriggerMode,
                () -> ModConfig.activationTriggerMode = next(ModConfig.activationTriggerMode));
        // One button per tool kind, labelled by the enum name, such as "AXE activation". Because
        // toolMode falls back to activationTriggerMode, the first press on a kind missing from the
        // map starts from that fallback.
        for (final ModConfig.ToolKind kind : ModConfig.ToolKind.values()) {
            setting(kind + " activation", () -> ModConfig.toolMode(kind),
                    () -> ModConfig.toolModes.put(kind, next(ModConfig.toolMode(kind))));
        }
        // XOR with true flips the boolean.
        setting("Tree felling", () -> ModConfig.isTreeEnabled, () -> ModConfig.isTreeEnabled ^= true);
        setting("Ore veins", () -> ModConfig.isOreEnabled, () -> ModConfig.isOreEnabled ^= true);
        setting("Shovel chains", () -> ModConfig.isShovelEnabled, () -> ModConfig.isShovelEnabled ^= true);
        setting("Tool protection", () -> ModConfig.toolProtectionEnabled,
                () -> ModConfig.toolProtectionEnabled ^= true);
        setting("Warning sound", () -> ModConfig.lowDurabilityWarningSound,
                () -> ModConfig.lowDurabilityWarningSound ^= true);
        // Done goes through onClose, so it takes the same path as any other close.
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).build());
    }

    // Saved locally unless the server's settings are in force; synced when the player may change them.
    @Override
    public void onClose() {
        final Platform platform = AllInOneVeinMinerTreeFelle.platform();
        // When the server's settings are in force, the in-memory config holds them, and saving
        // would write them over the client's own file.
        if (!AllInOneVeinMinerTreeFelleClient.serverControlled) {
            ModConfig.save();
        }
        // A non-operator on a dedicated server sends nothing, so the server's values stay as they
        // are.
        if (editable() && platform.canSyncSettingsToServer()) {
            platform.syncSettingsToServer(ModConfig.toJson());
        }
        minecraft.setScreen(parent);
    }

    private static boolean editable() {
        // Editable when the client's own settings are in force, or when the player is an operator
        // of the server whose settings are in force.
        return !AllInOneVeinMinerTreeFelleClient.serverControlled || AllInOneVeinMinerTreeFelleClient.operator;
    }

    /**
     * After each change the label is rebuilt from the supplier, so the button shows the new value.
     * Whether the button is active is set once, when it is built.
     */
    private void setting(final String name, final Supplier<Object> value, final Runnable change) {
        addRenderableWidget(Button.builder(label(name, value), button -> {
            change.run();
            button.setMessage(label(name, value));
        }).build()).active = editable();
    }

    private static Component label(final String name, final Supplier<Object> value) {
        return Component.literal(name + ": " + value.get());
    }

    private static ModConfig.ActivationMode next(final ModConfig.ActivationMode mode) {
        final ModConfig.ActivationMode[] modes = ModConfig.ActivationMode.values();
        // Cycles in declaration order and wraps around, so ALWAYS_ACTIVE, ordinal 2, gives (2 + 1)
        // % 3 = 0, which is OFF.
        return modes[(mode.ordinal() + 1) % modes.length];
    }
}
