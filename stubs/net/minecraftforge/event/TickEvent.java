// Stand-in for Forge.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.*;

public abstract class TickEvent extends Event {
    public static final class ServerTickEvent {
        public static final class Post extends TickEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    public static final class ClientTickEvent {
        public static final class Post extends TickEvent {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
