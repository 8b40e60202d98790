// Stand-in for Fabric Loader's FabricLoader, which no registry here serves.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The folder of the settings files, set by whoever plays the host. */
    public Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A settable path here; Fabric Loader gives the config folder inside the game folder.
     */
    public Path getConfigDir() {
        return configDir;
    }
}
