/*
 * Checks how vehicle-mod items pick up their overrides. loadPack writes a pack jar into a
 * temporary directory and has PackParser load it, and item finds a loaded item by pack and name.
 * The first test generates one crafting-override file per item, edits it, and reloads it into the
 * definitions. The second converts an old single override file into per-item files. The third
 * shows a definition file placed under the game directory's kubejs folder replacing the pack's own
 * definition when the pack loads.
 */
package com.bawnorton.jalrilor.compat.immersive_vehicles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import minecrafttransportsimulator.items.components.AItemPack;
import minecrafttransportsimulator.items.components.AItemSubTyped;
import minecrafttransportsimulator.items.instances.ItemPartEffector;
import minecrafttransportsimulator.packloading.PackParser;
import minecrafttransportsimulator.systems.ConfigSystem;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackOverridesTest {
    @TempDir
    Path dir;

    /**
     * Each map entry becomes one part definition at assets/<packID>/jsondefs/part/<name>.json
     * inside the jar. Both parser calls run afterwards, so items exist before the assertions look
     * for them.
     */
    private void loadPack(String packID, Map<String, String> parts) throws Exception {
        File jar = dir.resolve(packID + ".jar").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar.toPath()))) {
            for (Map.Entry<String, String> part : parts.entrySet()) {
                zip.putNextEntry(new ZipEntry("assets/" + packID + "/jsondefs/part/" + part.getKey() + ".json"));
                zip.write(part.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        PackParser.checkJarForPacks(jar);
        PackParser.parseAllPacks();
    }

    /**
     * Matches by packID and systemName together, since different packs can reuse a part name.
     * orElseThrow fails the test when no item matches.
     */
    private static AItemPack<?> item(String packID, String systemName) {
        return PackParser.getAllPackItems().stream().filter(i -> i.definition.packID.equals(packID) && i.definition.systemName.equals(systemName)).findFirst().orElseThrow();
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void craftingOverridesAreOneFilePerItemWrittenThenRead() throws Exception {
        loadPack("ivcraft", Map.of(
                "wheel", "{general: {materialLists: [['iron:4']], repairMaterialLists: [['nugget:2']]}, definitions: [{subName: '_red', extraMaterialLists: [['red_dye:1']]}]}",
                "crafter", "{general: {materialLists: [['stone:8']]}, definitions: [{subName: ''}], effector: {crafterInputs: ['log'], crafterOutputs: ['planks']}}"));
        // Configuration is loaded from the temporary directory first; the generate flag is set
        // afterwards and initOverrides writes the files.
        ConfigSystem.loadFromDisk(dir.toFile(), false);
        ConfigSystem.settings.general.generateOverrideConfigs.value = true;
        ConfigSystem.initOverrides();

        Path wheelFile = dir.resolve("mts/craftingoverrides/ivcraft/wheel.json");
        JsonObject wheel = read(wheelFile);
        // Generated files use their own field names: materialLists becomes commonMaterialLists,
        // the extra lists are keyed by subName (here _red), and crafterInputs becomes
        // autocrafterInputs.
        assertEquals("[[\"iron:4\"]]", wheel.get("commonMaterialLists").toString());
        assertEquals("{\"_red\":[[\"red_dye:1\"]]}", wheel.get("extraMaterialLists").toString());
        assertEquals("[\"log\"]", read(dir.resolve("mts/craftingoverrides/ivcraft/crafter.json")).get("autocrafterInputs").toString());

        Files.writeString(wheelFile, "{commonMaterialLists: [['gold:1']], extraMaterialLists: {_red: [['blue_dye:2']]}, returnedMaterialLists: [['scrap:1']]}");
        Files.writeString(dir.resolve("mts/craftingoverrides/ivcraft/crafter.json"), "{autocrafterInputs: ['stick'], autocrafterOutputs: ['torch']}");
        // With generation off, initOverrides reads the edited files back into the loaded
        // definitions instead of writing them.
        ConfigSystem.settings.general.generateOverrideConfigs.value = false;
        ConfigSystem.initOverrides();
        AItemSubTyped<?> wheelItem = (AItemSubTyped<?>) item("ivcraft", "wheel");
        assertEquals(List.of(List.of("gold:1")), wheelItem.definition.general.materialLists);
        assertEquals(List.of(List.of("blue_dye:2")), wheelItem.subDefinition.extraMaterialLists);
        // repairMaterialLists is missing from the edited file and keeps the pack's nugget:2, while
        // returnedMaterialLists is set from the file. Fields a file leaves out are therefore left
        // as the pack defined them.
        assertEquals(List.of(List.of("nugget:2")), wheelItem.definition.general.repairMaterialLists);
        assertEquals(List.of(List.of("scrap:1")), wheelItem.definition.general.returnedMaterialLists);
        ItemPartEffector crafter = (ItemPartEffector) item("ivcraft", "crafter");
        assertEquals(List.of("stick"), crafter.definition.effector.crafterInputs);
        assertEquals(List.of("torch"), crafter.definition.effector.crafterOutputs);
        // The crafter file lists no material lists, so the pack's stone:8 survives while the
        // effector inputs and outputs are replaced.
        assertEquals(List.of(List.of("stone:8")), crafter.definition.general.materialLists);
    }

    @Test
    void oldSingleFileIsSplitRenamedAndApplied() throws Exception {
        loadPack("ivold", Map.of("seat", "{general: {materialLists: [['wool:1']]}, definitions: [{subName: ''}]}"));
        // The old layout keeps every override in one file, nested as overrides, then pack, then
        // item.
        Files.writeString(dir.resolve("mtscraftingoverrides.json"), "{overrides: {ivold: {seat: {commonMaterialLists: [['leather:3']]}}}}");
        ConfigSystem.loadFromDisk(dir.toFile(), false);
        ConfigSystem.initOverrides();

        // After loading, the old file exists only under the .old name, its seat entry has been
        // written to the per-item file, and the value is applied to the item.
        assertFalse(Files.exists(dir.resolve("mtscraftingoverrides.json")));
        assertTrue(Files.exists(dir.resolve("mtscraftingoverrides.json.old")));
        assertEquals("[[\"leather:3\"]]", read(dir.resolve("mts/craftingoverrides/ivold/seat.json")).get("commonMaterialLists").toString());
        assertEquals(List.of(List.of("leather:3")), item("ivold", "seat").definition.general.materialLists);
    }

    @Test
    void kubejsDefinitionReplacesThePacksAtRegistration() throws Exception {
        // The override tree is written under the real game directory from FMLPaths rather than the
        // temporary directory, which is why the finally block removes it again.
        Path overrides = FMLPaths.GAMEDIR.get().resolve("kubejs/mts_overrides/assets/ivkube");
        Path override = overrides.resolve("jsondefs/part/door.json");
        Files.createDirectories(override.getParent());
        Files.writeString(override, "{general: {name: 'Kube door'}, definitions: [{subName: '_oak'}]}");
        try {
            loadPack("ivkube", Map.of(
                    "door", "{general: {name: 'Pack door'}, definitions: [{subName: '_oak'}]}",
                    "gate", "{general: {name: 'Pack gate'}, definitions: [{subName: ''}]}"));
        } finally {
            // Reverse path order deletes files before their directories. The loop then removes the
            // now-empty parent folders up to the game directory; File.delete leaves non-empty
            // folders in place.
            try (Stream<Path> files = Files.walk(overrides)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
            for (Path parent = overrides.getParent(); !parent.equals(FMLPaths.GAMEDIR.get()); parent = parent.getParent()) {
                parent.toFile().delete();
            }
        }
        // These checks run after the override files are gone, so the replacement must already have
        // happened when the pack was loaded.
        AItemPack<?> door = item("ivkube", "door");
        // The replacing definition still reports the pack's packID and systemName, the gate
        // without an override keeps its pack name, and no item named Pack door remains.
        assertEquals("Kube door", door.definition.general.name);
        assertEquals("ivkube", door.definition.packID);
        assertEquals("door", door.definition.systemName);
        assertEquals("Pack gate", item("ivkube", "gate").definition.general.name);
        assertNull(PackParser.getAllPackItems().stream().filter(i -> "Pack door".equals(i.definition.general.name)).findFirst().orElse(null));
    }
}
