/*
 * Connects server gameplay events to the shared chain-break logic. Each server tick advances
 * scheduled jobs. Login resets a player's activation state and sends them the server config. Item
 * drops that appear while a focused drop position is set are moved to it. Block breaks can be
 * denied when the trigger logic claims them, and player-placed logs are tracked on placement and
 * forgotten when broken.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.logic.ActivationKeyState;
import in2bubble.allinone.veinminer.treefelle.logic.ChainBreakScheduler;
import in2bubble.allinone.veinminer.treefelle.logic.ChainBreakerLogic;
import in2bubble.allinone.veinminer.treefelle.logic.GameplayTriggers;
import in2bubble.allinone.veinminer.treefelle.logic.PlayerPlacedLogTracker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeGameplayEvents {
    private ForgeGameplayEvents() {
    }

    public static void register() {
        // Scheduled chain-break jobs advance once per server tick, after the tick's other work.
        TickEvent.ServerTickEvent.Post.BUS.addListener(event -> ChainBreakScheduler.tickJobs());
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(ForgeGameplayEvents::onLogin);
        EntityJoinLevelEvent.BUS.addListener(ForgeGameplayEvents::moveFocusedItemDrop);
        // Registered at a very low priority so it sees the result other listeners set. An event
        // that is already denied is left alone.
        BlockEvent.BreakEvent.BUS.addListener((byte) -127, event -> {
            if (!event.getResult().isDenied()
                    && event.getLevel() instanceof Level level
                    && GameplayTriggers.onBreakAttempt(level, event.getPos(), event.getState(), event.getPlayer())) {
                // Denying stops the normal break for this position when onBreakAttempt returns
                // true.
                event.setResult(Result.DENY);
            }
        });
        // This listener is also handed a flag telling whether the break was denied; a denied break
        // leaves the log's mark in place.
        BlockEvent.BreakEvent.BUS.addListener(ForgeGameplayEvents::removeBrokenPlacedLog);
        BlockEvent.EntityPlaceEvent.BUS.addListener(ForgeGameplayEvents::trackPlacedLog);
    }

    private static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clearing by UUID drops any held-key state left from an earlier session before the
            // new one starts.
            ActivationKeyState.clear(player.getUUID());
            AllInOneVeinMinerTreeFelle.sendServerConfig(player.level().getServer(), player);
        }
    }

    private static void moveFocusedItemDrop(final EntityJoinLevelEvent event) {
        final Vec3 ownerPosition = ChainBreakScheduler.currentFocusedDropPosition();
        // Outside a focused drop window the position is null and nothing is moved. Inside it,
        // every item entity joining any level is moved, not only drops from the chain.
        if (ownerPosition == null || !(event.getEntity() instanceof ItemEntity drop)) {
            return;
        }

        // Only the position is changed; the drop's motion is left as it was.
        drop.setPos(ownerPosition.x, ownerPosition.y, ownerPosition.z);
    }

    private static void removeBrokenPlacedLog(final BlockEvent.BreakEvent event, final boolean denied) {
        // Only log states are unmarked, so breaking other blocks never touches the tracker.
        if (!denied && event.getLevel() instanceof Level level && ChainBreakerLogic.isLog(event.getState())) {
            PlayerPlacedLogTracker.unmark(level, event.getPos());
        }
    }

    private static void trackPlacedLog(final BlockEvent.EntityPlaceEvent event) {
        // Only server-side placements by a player count: a log placed by a non-player entity is
        // never marked, so it is treated like a natural log.
        if (event.getLevel() instanceof Level level && !level.isClientSide() && event.getEntity() instanceof Player
                && ChainBreakerLogic.isLog(event.getPlacedBlock())) {
            PlayerPlacedLogTracker.mark(level, event.getPos());
        }
    }
}
