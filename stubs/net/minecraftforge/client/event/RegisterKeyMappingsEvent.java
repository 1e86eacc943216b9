// Stand-in for Forge.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.*;

public final class RegisterKeyMappingsEvent extends Event {
    public static final EventBus<RegisterKeyMappingsEvent> BUS = new EventBus<>();

    /**
     * Fills the key lookup itself; Forge adds the mapping to the options list.
     */
    public void register(final KeyMapping mapping) {
        KeyMapping.ALL.put(mapping.getName(), mapping);
        KeyMapping.resetMapping();
    }
}
