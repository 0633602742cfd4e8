/*
 * Builds the YACL config screen with a null parent, finds the Entity Load Distance option in the
 * Hordes group, sets it to 5 and saves. It then checks the live JalriLorConfig instance and the
 * JSON5 file on disk, where the key is written as entity_load_distance.
 */
package com.bawnorton.jalrilor.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.config.JalriLorConfig;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class JalriLorConfigScreenHandlerTest {
    @Test
    void screenEditsAndSavesTheLiveConfig() throws IOException {
        YACLScreen screen = (YACLScreen) JalriLorConfigScreenHandler.generateConfigScreen(null);

        List<ConfigCategory> categories = screen.config.categories();
        assertEquals(java.util.Set.of("Gameplay", "Rendering", "Performance", "Debug"), categories.stream().map(category -> category.name().getString()).collect(java.util.stream.Collectors.toSet()));
        // categories.get(0) is taken as the category holding Hordes, so this depends on list
        // order; the set comparison above does not check order.
        OptionGroup hordes = categories.get(0).groups().stream().filter(group -> group.name().getString().equals("Hordes")).findFirst().orElseThrow();
        @SuppressWarnings("unchecked")
        Option<Integer> loadDistance = (Option<Integer>) hordes.options().stream().filter(option -> option.name().getString().equals("Entity Load Distance")).findFirst().orElseThrow();

        loadDistance.binding().setValue(5);
        screen.finishOrSave();

        assertEquals(5, JalriLorConfig.get().gameplay.hordes.entityLoadDistance);
        // The path is relative to the working directory, so the save must write
        // config/jalrilor.json5 there for this read to find it.
        assertTrue(Files.readString(Path.of("config/jalrilor.json5")).contains("\"entity_load_distance\": 5"));
    }
}
