// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

public final class FMLJavaModLoadingContext { }
