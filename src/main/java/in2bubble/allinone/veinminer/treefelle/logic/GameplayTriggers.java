package in2bubble.allinone.veinminer.treefelle.logic;

import in2bubble.allinone.veinminer.treefelle.compat.SoundCompat;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Decides whether a block break starts a chain break, and whether the tool is
 * protected from it.
 *
 * <p>Every chain needs some durability up front ({@code PROTECTED_COST_PER_CHAIN}
 * for vanilla blocks, {@code ModConfig.getCustomBlockDurabilityMultiplier()} for
 * custom entries). If the tool's remaining durability cannot cover that cost
 * plus the configured reserve, the chain {@linkplain #shouldProtectTool
 * is not started}.
 */
public final class GameplayTriggers {
    /** Durability cost assumed for one vanilla chain. */
    private static final int PROTECTED_COST_PER_CHAIN = 2;
    /**
     * Last game tick at which each player was sent the low-durability message. It is a concurrent
     * map because it is static and shared across callers.
     */
    private static final Map<UUID, Long> LAST_PROTECT_MESSAGE = new ConcurrentHashMap<>();
    /**
     * 60 ticks is about 3 seconds at the standard 20 ticks per second.
     */
    private static final long PROTECT_MESSAGE_COOLDOWN_TICKS = 60L;

    private GameplayTriggers() {}

    /** Whether the default activation mode requests a chain for this player. */
    public static boolean isActivationRequested(Player player) {
        return isActivationRequested(player, ModConfig.activationTriggerMode);
    }

    public static boolean isActivationRequested(Player player, ModConfig.ActivationMode mode) {
        // OFF wins even while the activation key is held.
        if (mode == ModConfig.ActivationMode.OFF) return false;
        return mode == ModConfig.ActivationMode.ALWAYS_ACTIVE
                || ActivationKeyState.isHeld(player);
    }

    /** Activation trigger for a concrete block/tool pair, including custom blocks. */
    public static boolean isActivationRequested(Player player, BlockState state, ItemStack tool) {
        return isActivationRequested(player, activationModeFor(state, tool));
    }

    public static ModConfig.ActivationMode activationModeFor(BlockState state, ItemStack tool) {
        ModConfig.CustomEntry matchedEntry = ChainBreakerLogic.findMatchingEntry(state);
        if (matchedEntry != null) {
            // A null tool type is mapped to "" because a switch on a null String throws. Unknown
            // or null types fall back to the global activation mode.
            return switch (matchedEntry.toolType == null ? "" : matchedEntry.toolType) {
                case "AXE" -> ModConfig.toolMode(ModConfig.ToolKind.AXE);
                case "PICKAXE" -> ModConfig.toolMode(ModConfig.ToolKind.PICKAXE);
                case "SHOVEL" -> ModConfig.toolMode(ModConfig.ToolKind.SHOVEL);
                default -> ModConfig.activationTriggerMode;
            };
        }

        // These vanilla checks are reached only when no custom entry matched, so custom entries
        // always take precedence.
        if (ToolMatch.isAxe(tool) && ChainBreakerLogic.isLog(state)) {
            return ModConfig.toolMode(ModConfig.ToolKind.AXE);
        }
        if (ToolMatch.isPickaxe(tool) && ChainBreakerLogic.isOre(state)) {
            return ModConfig.toolMode(ModConfig.ToolKind.PICKAXE);
        }
        if (ToolMatch.isShovel(tool) && ChainBreakerLogic.isShovelMineable(state)) {
            return ModConfig.toolMode(ModConfig.ToolKind.SHOVEL);
        }
        return ModConfig.activationTriggerMode;
    }

    /**
     * Called when a player tries to break a block. Returns true when the tool
     * is protected or a chain was started.
     */
    public static boolean onBreakAttempt(Level level, BlockPos pos, BlockState state, Player player) {
        // Chain logic runs only on the server. Client-side players never start or block a chain.
        if (!(player instanceof ServerPlayer)) return false;
        // No new chain starts while the inChainBreaking flag is set, so breaks made by a running
        // chain do not start a nested one.
        if (ChainBreakerLogic.inChainBreaking) return false;
        if (!isActivationRequested(player, state, player.getMainHandItem())) return false;
        ItemStack stack = player.getMainHandItem();
        // The break is reported as handled even though no chain runs, so the caller treats the
        // protected tool the same as a started chain.
        if (shouldProtectTool(level, state, player, stack)) return true;
        return startChain(level, pos, state, player, stack);
    }

    /** Dispatches to the right chain for the tool/block combo. */
    public static boolean startChain(Level level, BlockPos pos, BlockState state,
                                     Player player, ItemStack stack) {
        ModConfig.CustomEntry custom = ChainBreakerLogic.findMatchingEntry(state);
        if (custom != null) {
            // A custom entry whose tool does not match returns false here. The vanilla branches
            // below are never tried for that block.
            return ChainBreakerLogic.customToolMatchesEntry(stack, player, custom)
                    && ChainBreakerLogic.breakCustomBlocks(level, pos, player, stack, custom);
        }
        if (ModConfig.isTreeEnabled && ToolMatch.isAxe(stack) && ChainBreakerLogic.isLog(state)) {
            return ChainBreakerLogic.breakTree(level, pos, player, stack);
        }
        if (ModConfig.isOreEnabled && ToolMatch.isPickaxe(stack) && ChainBreakerLogic.isOre(state)) {
            return ChainBreakerLogic.breakOreVein(level, pos, player, stack);
        }
        if (ModConfig.isShovelEnabled && ToolMatch.isShovel(stack) && ChainBreakerLogic.isShovelMineable(state)) {
            return ChainBreakerLogic.breakShovelArea(level, pos, player, stack);
        }
        return false;
    }

    /**
     * True when the tool's remaining durability does not exceed the chain's
     * cost plus {@link ModConfig#toolDurabilityReserve}. The player is told
     * (at most once per cooldown) and a warning sound may play.
     *
     * Only applies when the held item wears out ({@code isDamageableItem}) and
     * is not unbreakable.
     */
    public static boolean shouldProtectTool(Level level, BlockState state, Player player, ItemStack stack) {
        if (!ModConfig.toolProtectionEnabled || ChainBreakerLogic.isUnbreakableTool(stack)) return false;
        if (!stack.isDamageableItem()) return false;
        int cost = durabilityCost(level, state, player, stack);
        // A cost of 0 means no chain would run, so the break is not gated at all.
        if (cost <= 0) return false;

        // Protection applies when remaining is at most cost plus reserve. With max 250, damage
        // 245, cost 2 and reserve 3: remaining 5 is not above 5, so the tool is protected.
        int remaining = stack.getMaxDamage() - stack.getDamageValue();
        if (remaining > cost + ModConfig.toolDurabilityReserve) return false;

        // Only the chat message is rate-limited. Players without a connection get no message but
        // are still blocked.
        if (player instanceof ServerPlayer sp && sp.connection != null && protectMessageDue(sp, level.getGameTime())) {
            sp.sendSystemMessage(Component.literal(
                    "Tool durability too low - chain break blocked!"));
        }
        // The sound plays on every blocked attempt, not only when the message is due. A null
        // player argument means nearby players, including this one, hear it.
        if (ModConfig.lowDurabilityWarningSound) {
            level.playSound(null, player.blockPosition(), SoundCompat.value(SoundEvents.ITEM_BREAK),
                    SoundSource.PLAYERS, 0.8f, 0.75f);
        }
        return true;
    }

    private static boolean protectMessageDue(ServerPlayer player, long gameTime) {
        Long last = LAST_PROTECT_MESSAGE.get(player.getUUID());
        // With last at 100, tick 150 is suppressed and tick 160 sends. If the game time is below
        // the stored value, the cooldown is ignored and the message sends.
        if (last != null && gameTime >= last && gameTime - last < PROTECT_MESSAGE_COOLDOWN_TICKS) {
            return false;
        }
        // The stamp changes only when a message is sent, so the cooldown counts from the last
        // message actually shown.
        LAST_PROTECT_MESSAGE.put(player.getUUID(), gameTime);
        return true;
    }

    /**
     * Durability one chain of {@code state} by {@code stack} would cost.
     * Returns {@code 0} when no chain would run (e.g. an axe on stone), so
     * the caller does not gate the break.
     */
    private static int durabilityCost(Level level, BlockState state, Player player, ItemStack stack) {
        // This must follow the same dispatch order and conditions as startChain. Otherwise the
        // cost checked here would belong to a different chain than the one started.
        ModConfig.CustomEntry custom = ChainBreakerLogic.findMatchingEntry(state);
        if (custom != null) {
            return ChainBreakerLogic.customToolMatchesEntry(stack, player, custom)
                    ? ModConfig.getCustomBlockDurabilityMultiplier(level) : 0;
        }
        if (ModConfig.isTreeEnabled && ToolMatch.isAxe(stack) && ChainBreakerLogic.isLog(state)) {
            return PROTECTED_COST_PER_CHAIN;
        }
        if (ModConfig.isOreEnabled && ToolMatch.isPickaxe(stack) && ChainBreakerLogic.isOre(state)) {
            return PROTECTED_COST_PER_CHAIN;
        }
        if (ModConfig.isShovelEnabled && ToolMatch.isShovel(stack) && ChainBreakerLogic.isShovelMineable(state)) {
            return PROTECTED_COST_PER_CHAIN;
        }
        return 0;
    }
}
