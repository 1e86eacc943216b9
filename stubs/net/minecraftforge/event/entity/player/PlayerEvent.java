// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.*;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(final Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static final class PlayerLoggedInEvent extends PlayerEvent {
        public static final EventBus<PlayerLoggedInEvent> BUS = new EventBus<>();

        public PlayerLoggedInEvent(final Player player) { super(player); }
    }
}
