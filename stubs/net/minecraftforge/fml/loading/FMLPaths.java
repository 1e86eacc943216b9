// Stand-in for Forge.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    /**
     * Keeps a relative game directory relative, whereas FML makes each path absolute.
     */
    public static void loadAbsolutePaths(final Path gameDirectory) { CONFIGDIR.path = gameDirectory.resolve("config"); }

    public Path get() { return path; }
}
