/*
 * Holds a single key mapping for chain activation. Forge's key mapping event registers it, and the
 * end of each client tick reports two flags to the shared client code: whether the key is bound
 * and whether it is held. Before each report, a saved key whose value is out of range is reset to
 * unbound.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import com.mojang.blaze3d.platform.InputConstants;

import in2bubble.allinone.veinminer.treefelle.client.AllInOneVeinMinerTreeFelleClient;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

final class ActivationKeyClient {
    /**
     * Upper bound for keyboard key values; a keyboard key must lie in 0 to 511 to be kept.
     */
    private static final int KEYBOARD_STATE_SIZE = 512;
    private static final KeyMapping CHAIN_ACTIVATION = ActivationKeyFactory.create();

    private ActivationKeyClient() {
    }

    static void register() {
        ActivationKeyEvents.register();
    }

    static void onRegisterKeyMappings(final RegisterKeyMappingsEvent event) {
        event.register(CHAIN_ACTIVATION);
        // Repairing right after registration clears a bad saved binding before the first tick
        // reads it.
        repairSavedKey();
    }

    static void onClientTick() {
        // This runs each tick before the state is read, so an out-of-range key picked in the
        // options is unbound before it is reported.
        repairSavedKey();
        AllInOneVeinMinerTreeFelleClient.onActivationKeyTick(!CHAIN_ACTIVATION.isUnbound(), CHAIN_ACTIVATION.isDown());
    }

    // Unbinds a keyboard key whose code lies outside the keyboard state range.
    private static void repairSavedKey() {
        final InputConstants.Key key = CHAIN_ACTIVATION.getKey();
        final String keyType = key.getType().name();
        // A key equal to UNKNOWN is skipped, so an already unbound key does not trigger setKey and
        // resetMapping on every tick; a keyboard value of 600 would be unbound.
        if ((keyType.equals("KEYSYM") || keyType.equals("KEYBOARD"))
                && key.getValue() != InputConstants.UNKNOWN.getValue()
                && (key.getValue() < 0 || key.getValue() >= KEYBOARD_STATE_SIZE)) {
            CHAIN_ACTIVATION.setKey(InputConstants.UNKNOWN);
            // Rebuilds the shared key lookup so it no longer points at the old key.
            KeyMapping.resetMapping();
        }
    }
}
