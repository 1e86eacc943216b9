// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.*;

/**
 * Unlike Forge's event, this one carries no level.
 */
public final class EntityJoinLevelEvent extends Event {
    public static final EventBus<EntityJoinLevelEvent> BUS = new EventBus<>();
    private final Entity entity;

    public EntityJoinLevelEvent(final Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
