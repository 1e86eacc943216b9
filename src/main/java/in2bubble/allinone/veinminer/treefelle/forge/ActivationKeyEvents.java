/*
 * Wires the activation key code to Forge's buses, for key mapping registration and for the end of
 * each client tick.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;

final class ActivationKeyEvents {
    private ActivationKeyEvents() {
    }

    static void register() {
        RegisterKeyMappingsEvent.BUS.addListener(ActivationKeyClient::onRegisterKeyMappings);
        // The tick event itself is not needed, so the lambda drops it.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> ActivationKeyClient.onClientTick());
    }
}
