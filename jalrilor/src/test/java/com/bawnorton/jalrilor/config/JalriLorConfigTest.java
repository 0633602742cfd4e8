/*
 * Exercises loading and saving of config/jalrilor.json5 through JalriLorConfig.HANDLER. A first
 * run writes every category with descriptions, and hand edits in JSON5 syntax are read back. Keys
 * of the old flat layout land in their categories. A value of the wrong type falls back to its
 * default without stopping its neighbours from loading.
 */
package com.bawnorton.jalrilor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JalriLorConfigTest {
    private static final Path FILE = Path.of("config/jalrilor.json5");

    /**
     * Overwrites the file and reloads it.
     */
    private static void load(String json5) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json5);
        JalriLorConfig.HANDLER.load();
    }

    @AfterEach
    void restoreDefaults() throws IOException {
        // Categories missing from the file come back as fresh defaults.
        load("{schemaVersion: 1}");
    }

    @Test
    void firstRunWritesTheDefaultsWithDescriptions() throws Exception {
        // Resetting the private static initialized flag and deleting the file makes the next get()
        // act as a first run and write the file anew.
        Field initialized = JalriLorConfig.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Files.deleteIfExists(FILE);

        assertEquals(8, JalriLorConfig.get().gameplay.hordes.entityLoadDistance);
        String written = Files.readString(FILE);
        assertTrue(written.contains("\"schemaVersion\": 1"));
        for (String category : List.of("gameplay", "rendering", "performance", "debug")) {
            assertTrue(written.contains("\"" + category + "\": {"), category);
        }
        assertTrue(written.contains("// Distance in chunks from a player within which horde mobs keep their chunks loaded."));
        assertFalse(written.contains("Missing translation"));
    }

    @Test
    void editedValuesAreReadBack() throws IOException {
        // Saving first puts the current values into the file, with the quoted keys the
        // replacements below look for.
        JalriLorConfig.HANDLER.save();
        // Keys are rewritten unquoted and single-quoted; the regex matches the quoted key and its
        // list up to the first closing bracket.
        load(Files.readString(FILE)
                .replace("\"entity_load_distance\": 8", "entity_load_distance: 12")
                .replaceFirst("\"resistance_levels\": \\[[^]]*]", "'resistance_levels': [0.1, 0.3]"));

        assertEquals(12, JalriLorConfig.get().gameplay.hordes.entityLoadDistance);
        assertEquals(List.of(0.1, 0.3), JalriLorConfig.get().gameplay.resistanceLevels);
    }

    @Test
    void oldFlatFileIsMigrated() throws IOException {
        // The sol_carrot_ and iv_ prefixes of flat keys map to the solCarrot and iv subcategories.
        load("{resistance_levels: [0.5], sol_carrot_forget_foods: false, iv_min_tire_grip: 0.7}");

        assertEquals(List.of(0.5), JalriLorConfig.get().gameplay.resistanceLevels);
        assertFalse(JalriLorConfig.get().gameplay.solCarrot.forgetFoods);
        assertEquals(0.7, JalriLorConfig.get().gameplay.iv.minTireGrip);
    }

    @Test
    void badValueKeepsItsDefault() throws IOException {
        // The string 'far' cannot fill a number, so entity_load_distance keeps 8 while force_load
        // is still read.
        load("{schemaVersion: 1, gameplay: {hordes: {entity_load_distance: 'far', force_load: false}}}");

        assertEquals(8, JalriLorConfig.get().gameplay.hordes.entityLoadDistance);
        assertFalse(JalriLorConfig.get().gameplay.hordes.forceLoad);
    }
}
