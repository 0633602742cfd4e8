// Stand-in for Immersive Vehicles: only what jalrilor uses.
package minecrafttransportsimulator.packloading;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import minecrafttransportsimulator.items.components.AItemPack;
import minecrafttransportsimulator.items.instances.ItemPartEffector;
import minecrafttransportsimulator.items.instances.ItemPartGeneric;
import minecrafttransportsimulator.jsondefs.AJSONBase;
import minecrafttransportsimulator.jsondefs.JSONPart;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;
import minecrafttransportsimulator.packloading.PackResourceLoader.ItemClassification;

public final class PackParser {
    private static final List<File> packJars = new ArrayList<>();
    private static final List<AItemPack<?>> allItems = new ArrayList<>();

    public static void checkJarForPacks(File packJar) {
        packJars.add(packJar);
    }

    public static void parseAllPacks() throws Exception {
        for (File packJar : packJars) {
            try (ZipFile jarFile = new ZipFile(packJar)) {
                for (ZipEntry entry : Collections.list(jarFile.entries())) {
                    String entryFullPath = entry.getName();
                    String[] segments = entryFullPath.split("/");
                    if (!entryFullPath.endsWith(".json") || segments.length < 5 || !segments[2].equals("jsondefs")) continue;
                    ItemClassification classification = ItemClassification.fromDirectory(segments[3]);
                    String packID = segments[1];
                    String systemName = segments[segments.length - 1].substring(0, segments[segments.length - 1].length() - 5);
                    AJSONBase definition = JSONParser.parseStream(jarFile.getInputStream(entry), classification.representingClass, packID, systemName);
                    definition.packID = packID;
                    definition.systemName = systemName;
                    definition.classification = classification;
                    definition.prefixFolders = String.join("/", List.of(segments).subList(4, segments.length - 1));
                    registerItem(definition);
                }
            }
        }
        packJars.clear();
    }

    /**
     * This stub casts every definition to JSONPart and makes only effector or generic part items,
     * whereas Immersive Vehicles builds items for every classification, vehicles and decor among
     * them.
     */
    private static void registerItem(AJSONBase itemDef) {
        JSONPart partDef = (JSONPart) itemDef;
        for (JSONSubDefinition subDefinition : partDef.definitions) {
            allItems.add(partDef.effector != null ? new ItemPartEffector(partDef, subDefinition) : new ItemPartGeneric(partDef, subDefinition));
        }
    }

    public static List<AItemPack<?>> getAllPackItems() {
        return new ArrayList<>(allItems);
    }
}
