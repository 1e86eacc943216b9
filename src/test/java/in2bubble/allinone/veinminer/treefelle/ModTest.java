/*
 * Plays the game's part in one JVM. A static block starts the mod once in a fresh game directory,
 * registers the key and keeps the default JSON. join then builds a new server, level and client
 * player for each scenario, after putting the config file, the in-memory settings, the key state
 * and serverControlled back to their starting values. Breaks go through destroyBlock and then
 * sixty server ticks, which is more than the eight-per-tick scheduler needs for the 64-block cap.
 * Because client and server share one JVM, one set of static settings and one config file serve
 * both sides.
 */
package in2bubble.allinone.veinminer.treefelle;

import static in2bubble.allinone.veinminer.treefelle.client.AllInOneVeinMinerTreeFelleClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig;
import in2bubble.allinone.veinminer.treefelle.config.ModConfig.*;
import in2bubble.allinone.veinminer.treefelle.forge.*;
import in2bubble.allinone.veinminer.treefelle.logic.*;
import in2bubble.allinone.veinminer.treefelle.network.*;
import java.nio.file.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.*;
import org.junit.jupiter.api.Test;

/** Plays the game's part: the mod starts once, and each world has the one client's player logged in. */
class ModTest {
    /**
     * A new directory on each run, so no file from an earlier run is loaded.
     */
    private static final Path GAME = Path.of("target", "game" + System.nanoTime());
    /**
     * The channels a modded client has; join passes none to stand for a client without the mod.
     */
    private static final Identifier[] CHANNELS = {Identifier.fromNamespaceAndPath("all_in_one_veinminer", "main"),
        Identifier.fromNamespaceAndPath("all_in_one_veinminer", "activation")};
    /**
     * A column with one log moved sideways. (0,2,0) to (1,3,1) and (1,3,1) to (0,4,0) change all
     * three coordinates, so only the 26-neighbour search reaches the top.
     */
    private static final BlockPos[] TREE = {new BlockPos(0, 0, 0), new BlockPos(0, 1, 0), new BlockPos(0, 2, 0),
        new BlockPos(1, 3, 1), new BlockPos(0, 4, 0), new BlockPos(0, 5, 0)};
    /**
     * Touches the first three TREE positions, so a chain reaches it unless it is skipped or is a
     * different block.
     */
    private static final BlockPos SIDE = new BlockPos(1, 1, 0);
    /**
     * The parent the settings screen must return to.
     */
    private static final Screen MODS = new Screen(Component.literal("Mods")) { };
    private static final Path CONFIG;
    private static final String DEFAULTS;
    private static final KeyMapping KEY;
    /**
     * Read before any test rebinds the key.
     */
    private static final boolean REGISTERED_UNBOUND;
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    static {
        FMLPaths.loadAbsolutePaths(GAME);
        FMLEnvironment.dist = Dist.CLIENT;
        new ForgeMod(new FMLJavaModLoadingContext());
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        CONFIG = FMLPaths.CONFIGDIR.get().resolve("all_in_one_veinminer.json");
        // Taken right after the mod starts, before any test changes a setting.
        DEFAULTS = ModConfig.toJson();
        KEY = KeyMapping.ALL.get("key.all-in-one-veinminer.chain_activation");
        REGISTERED_UNBOUND = KEY.isUnbound();
    }

    private void join(final boolean dedicated, final int permissionLevel, final boolean modded) {
        final Connection connection = new Connection(!dedicated, modded ? CHANNELS : new Identifier[0]);
        // Puts the client's last-sent state back to released, so a later holdKey(true) differs
        // from it and is sent to the new server.
        holdKey(false);
        ModConfig.apply(DEFAULTS);
        ModConfig.save();
        // Cleared so that only a config message sent at this login can set it again.
        serverControlled = false;
        server = new MinecraftServer(dedicated);
        level = new ServerLevel(server, GAME.resolve("world"));
        player = new ServerPlayer(level, permissionLevel);
        // Set before the player is placed, so what the server sends at login reaches this client.
        Minecraft.getInstance().connection = new ClientPacketListener(connection);
        server.getPlayerList().placeNewPlayer(connection, player);
    }

    private ItemStack hold(final Item item, final int damage) {
        final ItemStack stack = new ItemStack(item);
        stack.setDamageValue(damage);
        player.setMainHandItem(stack);
        return stack;
    }

    private void set(final Block block, final BlockPos... positions) {
        for (final BlockPos pos : positions) {
            level.setBlock(pos, block.defaultBlockState(), 3);
        }
    }

    private boolean is(final BlockPos pos, final Block block) {
        return level.getBlockState(pos).is(block);
    }

    private boolean breaks(final BlockPos pos) {
        // False means the hit block's own break was denied because a chain took over; true means
        // it broke alone.
        final boolean alone = player.gameMode.destroyBlock(pos);
        for (int i = 0; i < 60; i++) {
            server.tickServer();
        }
        return alone;
    }

    private static void holdKey(final boolean down) {
        KEY.setKey(InputConstants.Type.KEYSYM.getOrCreate(86));
        // Rebuilds the key lookup after the rebind, so set finds this mapping; the client tick
        // then reports it.
        KeyMapping.resetMapping();
        KeyMapping.set(KEY.getKey(), down);
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    @Test
    void startWritesDefaultsAndLoadsTheEditedFile() throws Exception {
        join(false, 4, true);
        // Deleted so that init must write the file anew; the written text must equal toJson.
        Files.delete(CONFIG);
        AllInOneVeinMinerTreeFelle.init(new ForgePlatform());
        assertEquals(DEFAULTS, Files.readString(CONFIG));
        // Relies on the pretty-printed "key": value form.
        Files.writeString(CONFIG, DEFAULTS.replace("Reserve\": 1", "Reserve\": 7"));
        AllInOneVeinMinerTreeFelle.init(new ForgePlatform());
        assertEquals(7, ModConfig.toolDurabilityReserve);
    }

    @Test
    void serverConfigGoesOutAtLoginAndSyncNeedsAnOperatorOverTheWireRules() throws Exception {
        // Without channels, sendServerConfig fails, so nothing sets serverControlled.
        join(true, 0, false);
        assertFalse(serverControlled, "no channel, nothing sent");
        final String changed = DEFAULTS.replace("OreEnabled\": true", "OreEnabled\": false");
        join(true, 0, true);
        assertTrue(serverControlled && !operator);
        // Cleared so that only the refusal's reply can set it back to true.
        serverControlled = false;
        ForgeNetwork.sendSettingsToServer(changed);
        // The non-operator's change is refused and the server's own config comes back.
        assertTrue(ModConfig.isOreEnabled && serverControlled);
        join(true, 2, true);
        ForgeNetwork.sendSettingsToServer(changed);
        assertFalse(ModConfig.isOreEnabled);
        // An operator's change is applied and saved, and this JVM's one file shows it.
        assertEquals(changed, Files.readString(CONFIG));
        final FriendlyByteBuf buf = new FriendlyByteBuf();
        // 200 comes back as 200 − 256 = −56, so the state travels as a single signed byte.
        ActivationKeyMessage.encode(new ActivationKeyMessage(200), buf);
        assertEquals(-56, ActivationKeyMessage.decode(buf).state());
        // A 32768-character settings string is refused by the encoder.
        assertThrows(RuntimeException.class,
                () -> SyncSettingsMessage.encode(new SyncSettingsMessage("x".repeat(32768)), new FriendlyByteBuf()));
    }

    @Test
    void treeFellingLeavesPlacedLogsAndBringsTheDrops() throws Exception {
        join(false, 4, true);
        final ItemStack axe = hold(Items.DIAMOND_AXE, 0);
        // Stands off the tree, so the drops' block position differs from every log.
        player.setPos(3.5, 0, 0.5);
        set(Blocks.OAK_LOG, TREE);
        set(Blocks.OAK_LOG, SIDE);
        // The place event marks SIDE as player-placed.
        BlockEvent.EntityPlaceEvent.BUS.post(new BlockEvent.EntityPlaceEvent(level, SIDE,
                Blocks.OAK_LOG.defaultBlockState(), player));
        holdKey(true);
        assertFalse(breaks(TREE[0]));
        assertTrue(is(SIDE, Blocks.OAK_LOG) && is(TREE[5], Blocks.AIR));
        // One drop per tree log, each moved to the player's block.
        assertEquals(6, level.getAllEntities().size());
        level.getAllEntities().forEach(drop -> assertEquals(player.blockPosition(), drop.blockPosition()));
        // Six logs at a cost of 1 each.
        assertEquals(6, axe.getDamageValue());
        level.getDataStorage().saveAndJoin();
        // A new level on the same path still sees the mark after saving, so marks persist with the
        // level's data.
        assertTrue(PlayerPlacedLogTracker.isMarked(new ServerLevel(server, GAME.resolve("world")), SIDE));
        assertTrue(breaks(SIDE), "no tree chain starts on a placed log");
        assertFalse(PlayerPlacedLogTracker.isMarked(level, SIDE));
    }

    @Test
    void oreShovelAndCustomChainsTakeTheSameBlockWithTheirTool() {
        join(false, 4, true);
        // Gson reads single-quoted JSON. Only the fields given change, and toolModes is replaced
        // by a map holding only PICKAXE, so AXE and SHOVEL fall back to ALWAYS_ACTIVE.
        ModConfig.apply("{'activationTriggerMode': 'ALWAYS_ACTIVE', 'toolModes': {'PICKAXE': 'ALWAYS_ACTIVE'},"
                + " 'customBlockDurabilityMultiplier': 3, 'customBlocks': [{'blockId': 'minecraft:oak_planks',"
                + " 'toolType': 'PICKAXE'}]}");
        set(Blocks.IRON_ORE, TREE);
        set(Blocks.COAL_ORE, SIDE);
        hold(Items.DIAMOND_PICKAXE, 0);
        breaks(TREE[0]);
        // Iron ore does not chain into coal ore.
        assertTrue(is(TREE[5], Blocks.AIR) && is(SIDE, Blocks.COAL_ORE));
        set(Blocks.DIRT, TREE);
        set(Blocks.GRAVEL, SIDE);
        hold(Items.DIAMOND_SHOVEL, 0);
        breaks(TREE[0]);
        // Dirt does not take gravel, even though both are shovel-mineable, because a chain keeps
        // to one block type.
        assertTrue(is(TREE[5], Blocks.AIR) && is(SIDE, Blocks.GRAVEL));
        set(Blocks.OAK_PLANKS, TREE);
        hold(Items.DIAMOND_AXE, 0);
        // An axe on an entry that wants a pickaxe breaks the block alone.
        assertTrue(breaks(TREE[0]), "the entry wants a pickaxe");
        final ItemStack pickaxe = hold(Items.DIAMOND_PICKAXE, 0);
        assertFalse(breaks(TREE[1]));
        // Five planks, TREE[1] to TREE[5], at a multiplier of 3 cost 15.
        assertEquals(15, pickaxe.getDamageValue());
        ModConfig.toolModes.put(ToolKind.PICKAXE, ActivationMode.OFF);
        set(Blocks.OAK_PLANKS, TREE);
        // With PICKAXE off, the custom chain stays off even though activationTriggerMode is
        // ALWAYS_ACTIVE.
        assertTrue(breaks(TREE[0]), "the entry's tool type picks the mode");
    }

    @Test
    void activationFollowsTheModeAndTheKeyUntilTheNextLogin() {
        join(false, 4, true);
        hold(Items.DIAMOND_AXE, 0);
        set(Blocks.OAK_LOG, TREE);
        holdKey(true);
        ModConfig.toolModes.put(ToolKind.AXE, ActivationMode.OFF);
        // OFF blocks the chain even while the key is held.
        assertTrue(breaks(TREE[0]));
        ModConfig.toolModes.put(ToolKind.AXE, ActivationMode.HOLD_KEY);
        holdKey(false);
        // HOLD_KEY with the key released also breaks alone.
        assertTrue(breaks(TREE[1]));
        holdKey(true);
        assertTrue(ActivationKeyState.isHeld(player));
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // A login clears the held state, so the key must be pressed again.
        assertFalse(ActivationKeyState.isHeld(player));
        holdKey(false);
        final InputConstants.Key saved = InputConstants.Type.KEYSYM.getOrCreate(600);
        KEY.setKey(saved);
        KeyMapping.resetMapping();
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        KeyMapping.set(saved, true);
        // Also checks that the mapping was registered with no key bound.
        assertTrue(REGISTERED_UNBOUND && KEY.isUnbound() && !KEY.isDown());
    }

    @Test
    void protectionRefusesAWornToolOnceAMinuteAndStopsARunningChain() {
        join(false, 4, true);
        // Always active, so the key plays no part here.
        ModConfig.toolModes.put(ToolKind.AXE, ActivationMode.ALWAYS_ACTIVE);
        final ItemStack axe = hold(Items.DIAMOND_AXE, 1558);
        set(Blocks.OAK_LOG, TREE);
        assertFalse(player.gameMode.destroyBlock(TREE[0]));
        assertFalse(breaks(TREE[0]));
        assertFalse(breaks(TREE[0]));
        assertEquals(2, player.messages.size());
        assertEquals(3, level.playedSounds.size());
        axe.setDamageValue(1555);
        assertFalse(breaks(TREE[0]));
        // From 1555 the chain breaks four logs. At 1559, 1561 − 1559 − 1 = 1, which is at or below
        // the reserve of 1, so the job stops and the top log stays.
        assertEquals(1559, axe.getDamageValue());
        assertTrue(is(TREE[5], Blocks.OAK_LOG));
    }

    @Test
    void settingsScreenSavesOrSyncsWhenAllowedAndReturns() throws Exception {
        join(false, 4, true);
        open();
        press("Ore veins");
        press("Done");
        // On an integrated server, Done saves the local file.
        assertTrue(Files.readString(CONFIG).contains("\"isOreEnabled\": false"));
        assertSame(MODS, Minecraft.getInstance().screen);
        join(true, 2, true);
        open();
        press("AXE activation");
        press("Done");
        // On a dedicated server nothing is saved locally, but an operator's sync makes the server
        // save the shared file.
        assertTrue(Files.readString(CONFIG).contains("\"AXE\": \"ALWAYS_ACTIVE\""));
        join(true, 0, true);
        // For a non-operator only Done is active, and neither a save nor a sync follows, so the
        // file keeps the defaults.
        assertEquals(1, open().children().stream().filter(button -> button.active).count());
        press("Done");
        assertEquals(DEFAULTS, Files.readString(CONFIG));
    }

    private static Screen open() {
        // Opens the mod's config screen with MODS as its parent.
        MinecraftForge.openConfigScreen(MODS);
        return Minecraft.getInstance().screen;
    }

    private static void press(final String label) {
        // Labels read "name: value", so a prefix picks the button; the first match wins.
        Minecraft.getInstance().screen.children().stream().filter(button -> button.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow().onPress();
    }
}
