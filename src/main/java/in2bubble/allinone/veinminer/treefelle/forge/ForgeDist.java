/*
 * Runs client setup only when Forge reports a client distribution, so a dedicated server never
 * runs the client bootstrap.
 */
package in2bubble.allinone.veinminer.treefelle.forge;

import net.minecraftforge.fml.loading.FMLEnvironment;

final class ForgeDist {
    private ForgeDist() {
    }

    static void registerClientSide() {
        if (FMLEnvironment.dist.isClient()) {
            ForgeClientBootstrap.register();
        }
    }
}
