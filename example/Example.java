// The host's part, as Forge and the game play it: starts the mod, fells a tree and prints what happened.
import com.mojang.blaze3d.platform.InputConstants;
import in2bubble.allinone.veinminer.treefelle.forge.ForgeMod;
import java.nio.file.Path;
import java.util.stream.IntStream;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.*;

/**
 * Runs the mod outside the game. It points Forge's config folder at target/example, builds the mod
 * as a client and posts the key-mapping event, then sets up a server, level and player joined
 * through one in-memory connection. After stacking ten oak logs, handing the player a diamond axe
 * and holding the chain activation key for one client tick, it breaks the bottom log and runs
 * three server ticks. It then prints the logs left in the column, each entity's position and the
 * axe's damage.
 */
public final class Example {
    public static void main(final String[] args) {
        final Path game = Path.of("target", "example");
        // Sets CONFIGDIR to target/example/config; until this runs, FMLPaths.CONFIGDIR.get()
        // returns null.
        FMLPaths.loadAbsolutePaths(game);
        FMLEnvironment.dist = Dist.CLIENT;
        new ForgeMod(new FMLJavaModLoadingContext());
        // Posted after the mod is constructed, so any listener it added to this bus receives the
        // event.
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());

        final MinecraftServer server = new MinecraftServer(false);
        final ServerLevel level = new ServerLevel(server, game.resolve("world"));
        final ServerPlayer player = new ServerPlayer(level, 4);
        final Connection connection = new Connection(true);
        // The client listener and the server player share this one Connection, which carries no
        // remote channels; placeNewPlayer fills in its player and posts the logged-in event.
        Minecraft.getInstance().connection = new ClientPacketListener(connection);
        server.getPlayerList().placeNewPlayer(connection, player);

        // Ten logs at x=0, z=0, from y=0 up to y=9.
        for (int y = 0; y < 10; y++) {
            level.setBlock(new BlockPos(0, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        }
        final ItemStack axe = new ItemStack(Items.DIAMOND_AXE);
        player.setMainHandItem(axe);
        // By blockPosition's flooring, the player stands in block (2, 0, 0), two blocks along x
        // from the column.
        player.setPos(2.5, 0, 0.5);

        final KeyMapping key = KeyMapping.ALL.get("key.all-in-one-veinminer.chain_activation");
        key.setKey(InputConstants.Type.KEYSYM.getOrCreate(86));
        // The lookup is rebuilt after rebinding so that set finds the mapping by its new key.
        KeyMapping.resetMapping();
        KeyMapping.set(key.getKey(), true);
        // The client tick reads the key as bound and down; only a change from the last sent state
        // is passed on.
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());

        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        for (int tick = 0; tick < 3; tick++) {
            server.tickServer();
        }
        System.out.println("Logs left: "
                + IntStream.range(0, 10).filter(y -> level.getBlockState(new BlockPos(0, y, 0)).is(Blocks.OAK_LOG)).count());
        level.getAllEntities().forEach(drop -> System.out.println("Drop at " + drop.position()));
        System.out.println("Axe damage: " + axe.getDamageValue() + " of " + axe.getMaxDamage());
    }
}
