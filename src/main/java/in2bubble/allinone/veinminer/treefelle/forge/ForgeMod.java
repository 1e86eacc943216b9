package in2bubble.allinone.veinminer.treefelle.forge;

import in2bubble.allinone.veinminer.treefelle.AllInOneVeinMinerTreeFelle;
import in2bubble.allinone.veinminer.treefelle.network.ForgeNetwork;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ForgeMod.MOD_ID)
public final class ForgeMod {
    /**
     * Must stay equal to the saved-data namespace in PlacedLogStorage, which uses the same
     * underscored id.
     */
    public static final String MOD_ID = "all_in_one_veinminer";

    public ForgeMod(final FMLJavaModLoadingContext context) {
        // The shared code gets its Platform before any network handler or event listener is
        // registered.
        AllInOneVeinMinerTreeFelle.init(new ForgePlatform());
        ForgeNetwork.register();
        ForgeGameplayEvents.register();
        ForgeDist.registerClientSide();
        AllInOneVeinMinerTreeFelle.LOGGER.info(
                "All-in-One VeinMiner & TreeFelle v{} initialized for Forge",
                "1.1.9");
    }
}
