/*
 * Records, by player UUID, who holds the activation key as last reported. set adds or removes the
 * player, clear drops them, and isHeld checks a player. The state lives in a key set backed by
 * ConcurrentHashMap.
 */
package in2bubble.allinone.veinminer.treefelle.logic;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public final class ActivationKeyState {
    private static final Set<UUID> HELD = ConcurrentHashMap.newKeySet();

    private ActivationKeyState() {
    }

    public static void set(final UUID player, final boolean held) {
        if (held) {
            HELD.add(player);
        } else {
            HELD.remove(player);
        }
    }

    public static boolean isHeld(final Player player) {
        return HELD.contains(player.getUUID());
    }

    public static void clear(final UUID player) {
        HELD.remove(player);
    }
}
