/*
 * Adds translations from JSON files in the game directory's config/mts/lang folder to
 * LanguageSystem's tables once its own names are populated. The injected hook walks the folder,
 * takes a language code from each file name and passes every file to a helper. The helper parses
 * the file and writes each key's value into the matching pack entries, the core entries, or a new
 * entry when nothing matches. Both methods change the shared static maps in place.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import minecrafttransportsimulator.mcinterface.InterfaceManager;
import minecrafttransportsimulator.packloading.JSONParser;
import minecrafttransportsimulator.systems.LanguageSystem;
import minecrafttransportsimulator.systems.LanguageSystem.JSONLanguageFile;
import minecrafttransportsimulator.systems.LanguageSystem.LanguageEntry;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded(value = "mts")
@Mixin(value = LanguageSystem.class, remap = false)
abstract class LanguageSystemMixin {
    /**
     * Shadow of LanguageSystem's map from pack ID to that pack's key-to-entry map, so writes
     * through it change the real static table.
     */
    @Shadow
    @Final
    private static Map<String, Map<String, LanguageEntry>> packLanguageEntries;

    // Loads language files from config/mts/lang: subfolders apply to the pack with the folder's name, loose files apply to all packs.
    @Inject(method = "populateNames", at = @At("RETURN"))
    private static void loadExternalLanguageFiles(CallbackInfo ci) {
        // Hooking populateNames at RETURN puts external values after the built-in ones, so a value
        // for an existing language replaces the built-in one.
        File langDir = new File(InterfaceManager.gameDirectory, "config/mts/lang");
        // A missing folder is created for the user, and since it has nothing to read yet the hook
        // stops here.
        if (!langDir.exists()) {
            langDir.mkdirs();
            return;
        }
        File[] files = langDir.listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // loaded.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                String packID = file.getName();
                // If the folder name is not a loaded pack ID, packMap is null and the helper
                // applies these files like loose ones, touching every pack.
                Map<String, LanguageEntry> packMap = packLanguageEntries.get(packID);
                File[] langFiles = file.listFiles((dir, name) -> name.endsWith(".json"));
                if (langFiles != null) {
                    for (File langFile : langFiles) {
                        // Cutting the last five characters removes ".json", so "en_us.json" yields
                        // the language "en_us".
                        String language = langFile.getName().substring(0, langFile.getName().length() - 5);
                        parseAndApplyLangFile(langFile, language, packMap);
                    }
                }
            } else if (file.getName().endsWith(".json")) {
                String language = file.getName().substring(0, file.getName().length() - 5);
                parseAndApplyLangFile(file, language, null);
            }
        }
    }

    /**
     * Parses one file and applies every key. A non-null packMap limits pack updates to that pack,
     * and null spreads them over all packs; the core table is checked in both cases.
     */
    @Unique
    private static void parseAndApplyLangFile(File langFile, String language, Map<String, LanguageEntry> packMap) {
        try (InputStream stream = Files.newInputStream(langFile.toPath())) {
            JSONLanguageFile parsedFile = JSONParser.parseStream(stream, JSONLanguageFile.class, null, null);
            if (parsedFile != null && parsedFile.entries != null) {
                parsedFile.entries.forEach((key, value) -> {
                    // matched records whether any existing entry took the value, so a new entry is
                    // made only for keys found nowhere.
                    boolean matched = false;
                    if (packMap != null) {
                        LanguageEntry entry = packMap.get(key);
                        if (entry != null) {
                            entry.values.put(language, value);
                            matched = true;
                        }
                    } else {
                        for (Map<String, LanguageEntry> map : packLanguageEntries.values()) {
                            LanguageEntry entry = map.get(key);
                            if (entry != null) {
                                entry.values.put(language, value);
                                matched = true;
                            }
                        }
                    }
                    // Core entries are updated in both modes, so a key present in a pack and in
                    // the core table changes in both.
                    LanguageEntry coreEntry = LanguageSystem.coreLanguageEntires.get(key);
                    if (coreEntry != null) {
                        coreEntry.values.put(language, value);
                        matched = true;
                    }
                    // An unmatched key becomes a new entry in the given pack's map, or in the core
                    // table when packMap is null.
                    if (!matched) {
                        LanguageEntry newEntry = new LanguageEntry(value);
                        newEntry.values.put(language, value);
                        Objects.requireNonNullElse(packMap, LanguageSystem.coreLanguageEntires)
                                .put(key, newEntry);
                    }
                });
                JalriLor.LOGGER.info("Loaded external language file: {}", langFile.getName());
            }
        } catch (Exception e) {
            JalriLor.LOGGER.error("Failed to parse external language file: {}", langFile.getPath(), e);
        }
    }
}
