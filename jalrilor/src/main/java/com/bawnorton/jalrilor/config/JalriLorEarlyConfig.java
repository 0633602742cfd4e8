/*
 * Loads three boolean flags, convert, no_split and merge, from a key=value file in the config
 * directory during class initialization, logging through the Mixin service. On first run the file
 * is created and the values come from the legacy jalrilor.cfg. After any successful read, the new
 * file is rewritten with comments and the current values. The static block then ORs each flag with
 * a matching system property.
 */
package com.bawnorton.jalrilor.config;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.service.MixinService;

public final class JalriLorEarlyConfig {
    public static final boolean CONVERT;
    public static final boolean NO_SPLIT;
    public static final boolean MERGE;
    /**
     * Static initializers run in source order, so this must stay above the static block that reads
     * it.
     */
    private static final Map<String, Boolean> config = loadConfig();

    private static HashMap<String, Boolean> loadConfig() {
        ILogger logger = MixinService.getService().getLogger("mixin.jalrilor");
        HashMap<String, Boolean> result = new HashMap<>();
        result.put("convert", false);
        result.put("no_split", false);
        result.put("merge", false);
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("jalrilor_early.cfg");
        boolean useLegacy = false;
        // On first run the new file is created empty, and the values are read from the legacy
        // jalrilor.cfg instead.
        if (!configPath.toFile().exists()) {
            useLegacy = true;
            try {
                // If the file cannot be created, all three flags stay false and nothing is read or
                // written.
                if (!configPath.toFile().createNewFile()) {
                    logger.error("Unable to create config file");
                    return result;
                }
            } catch (IOException ignore) {
                logger.error("An error occurred while trying to create config file");
            }
        }
        Path inputPath = useLegacy ? FMLPaths.CONFIGDIR.get().resolve("jalrilor.cfg") : configPath;
        try (BufferedReader reader = Files.newBufferedReader(inputPath)) {
            // Everything after the first '=' is parsed case-insensitively, so convert=TRUE is true
            // and convert=yes is false. Keys are matched by substring, so one line sets every flag
            // whose name it contains.
            reader.lines().filter(line -> !line.startsWith("#")).forEach(line -> {
                boolean value = Boolean.parseBoolean(line.substring(line.indexOf('=') + 1).strip());
                if (line.contains("convert")) {
                    result.put("convert", value);
                }
                if (line.contains("no_split")) {
                    result.put("no_split", value);
                }
                if (line.contains("merge")) {
                    result.put("merge", value);
                }
            });
            // Rewriting after the read moves legacy values into the new file and restores any
            // missing lines. If inputPath could not be read, this step is skipped and the flags
            // stay false.
            try (FileWriter writer = new FileWriter(configPath.toFile())) {
                writer.flush();
                writer.write("""
                        # Setting this to 'true' will convert most container blocks found in buildings into player-instanced containers\s
                        convert=%s\s
                        # Setting this to 'true' will prevent splitting items when building loot tables, preventing over-fills\s
                        no_split=%s\s
                        # Setting this to 'true' will merge items rolled in loot tables, potentially preventing over-fills\s
                        merge=%s""".formatted(result.get("convert"), result.get("no_split"), result.get("merge")));
            } catch (IOException ignore) {
                logger.error("Unable to retrieve config file");
            }
        } catch (IOException ignore) {
            logger.error("Unable to retrieve config file");
        }
        return result;
    }

    static {
        // The system property can only turn a flag on. For example, -Djalrilor.convert=true enables
        // it even when the file says false, but it cannot disable a flag the file sets to true.
        CONVERT = config.get("convert") || Boolean.getBoolean("jalrilor.convert");
        NO_SPLIT = config.get("no_split") || Boolean.getBoolean("jalrilor.no_split");
        MERGE = config.get("merge") || Boolean.getBoolean("jalrilor.merge");
    }
}
