package org.norvirel.perfectheal.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, read from perfectheal.json in the config folder, whose keys are the field names.
 * A key or a file that is absent keeps the defaults. Cooldowns are in seconds.
 */
@Environment(EnvType.CLIENT)
public class ModConfig {
    /**
     * A default instance, so settings read before load gives the defaults.
     */
    private static ModConfig instance = new ModConfig();

    public int goldenAppleCooldown = 30;
    public int enchantedAppleCooldown = 30;
    public boolean enableColoredBorders = true;
    public boolean enableGreenSquare = true;

    public static ModConfig getInstance() {
        return instance;
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("perfectheal.json");
        if (!Files.exists(file)) {
            instance = new ModConfig();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds the object with its no-argument constructor, so keys absent from the
            // file keep the field defaults.
            instance = new Gson().fromJson(reader, ModConfig.class);
        } catch (IOException e) {
            // An unreadable file fails with an unchecked exception instead of falling back to the
            // defaults.
            throw new UncheckedIOException(e);
        }
    }
}
