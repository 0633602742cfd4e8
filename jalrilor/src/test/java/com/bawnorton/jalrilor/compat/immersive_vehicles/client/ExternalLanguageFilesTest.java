/*
 * Checks that language files in config/mts/lang under the game directory are merged into the
 * vehicle mod's entries when populateNames runs. The first test loads two packs whose parts are
 * named after themselves, so en_us holds the part name. It writes a per-pack file, a root file and
 * an unparsable file, then checks which entries gain which languages. The second test shows
 * populateNames creating the lang folder when it is missing. InterfaceManager.gameDirectory is
 * pointed at the temporary directory before each populateNames call.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import minecrafttransportsimulator.mcinterface.InterfaceManager;
import minecrafttransportsimulator.packloading.PackParser;
import minecrafttransportsimulator.systems.LanguageSystem;
import minecrafttransportsimulator.systems.LanguageSystem.LanguageEntry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExternalLanguageFilesTest {
    @TempDir
    Path gameDir;

    private void loadPack(String packID, String... parts) throws Exception {
        File jar = gameDir.resolve(packID + ".jar").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar.toPath()))) {
            for (String part : parts) {
                zip.putNextEntry(new ZipEntry("assets/" + packID + "/jsondefs/part/" + part + ".json"));
                // Every generated part's general name is its own part name, which is why
                // wheel.name reads wheel in en_us.
                zip.write(("{general: {name: '" + part + "'}, definitions: [{subName: ''}]}").getBytes(StandardCharsets.UTF_8));
            }
        }
        PackParser.checkJarForPacks(jar);
        PackParser.parseAllPacks();
    }

    private void write(String path, String json) throws Exception {
        Path file = gameDir.resolve("config/mts/lang").resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    @Test
    void externalLanguageFilesAreMergedAfterNamesArePopulated() throws Exception {
        loadPack("ivlang", "wheel", "seat");
        loadPack("ivother", "wheel");
        LanguageSystem.coreLanguageEntires.put("gui.ivlang.title", new LanguageEntry("Title"));
        // A file in a pack-named folder applies only to that pack: it adds de_de to ivlang's
        // wheel, never to ivother's, and it can create the new key extra.key.
        write("ivlang/de_de.json", "{entries: {'wheel.name': 'Rad', 'extra.key': 'Extra'}}");
        // A root-level file applies across packs and to core entries: it gives fr_fr to both
        // wheels, to the existing core title and to the new core key loose.key.
        write("fr_fr.json", "{entries: {'wheel.name': 'Roue', 'gui.ivlang.title': 'Titre', 'loose.key': 'Libre'}}");
        // The truncated JSON must not stop the other files from being merged.
        write("broken.json", "{entries: ");
        InterfaceManager.gameDirectory = gameDir.toString();

        LanguageSystem.populateNames();

        LanguageEntry wheel = LanguageSystem.getPackEntry("ivlang", "wheel.name");
        assertEquals("wheel", wheel.values.get("en_us"));
        assertEquals("Rad", wheel.values.get("de_de"));
        assertEquals("Roue", wheel.values.get("fr_fr"));
        assertEquals("Roue", LanguageSystem.getPackEntry("ivother", "wheel.name").values.get("fr_fr"));
        assertFalse(LanguageSystem.getPackEntry("ivother", "wheel.name").values.containsKey("de_de"));
        assertEquals("seat", LanguageSystem.getPackEntry("ivlang", "seat.name").values.get("en_us"));
        assertEquals("Extra", LanguageSystem.getPackEntry("ivlang", "extra.key").values.get("de_de"));
        assertEquals("Titre", LanguageSystem.coreLanguageEntires.get("gui.ivlang.title").values.get("fr_fr"));
        assertEquals("Libre", LanguageSystem.coreLanguageEntires.get("loose.key").values.get("fr_fr"));
    }

    @Test
    void missingLanguageFolderIsCreated() {
        InterfaceManager.gameDirectory = gameDir.toString();
        LanguageSystem.populateNames();
        assertTrue(Files.isDirectory(gameDir.resolve("config/mts/lang")));
    }
}
