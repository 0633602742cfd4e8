/*
 * Replaces MTS ConfigSystem.initOverrides with a split crafting-override layout, one file per item
 * at configDirectory/mts/craftingoverrides/<packID>/<systemName>.json. It first migrates a
 * monolithic craftingFile into that layout. It then either writes fresh files for every pack item,
 * plus language dumps and default external damage overrides, when generateOverrideConfigs is set,
 * or reads the per-item files back onto the loaded pack definitions and loads the external damage
 * overrides. Both branches iterate PackParser.getAllPackItems(), so items not yet parsed are
 * neither written nor overridden.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import minecrafttransportsimulator.items.components.AItemPack;
import minecrafttransportsimulator.items.components.AItemSubTyped;
import minecrafttransportsimulator.items.instances.ItemPartEffector;
import minecrafttransportsimulator.jsondefs.JSONConfigCraftingOverrides;
import minecrafttransportsimulator.jsondefs.JSONConfigExternalDamageOverrides;
import minecrafttransportsimulator.jsondefs.JSONConfigSettings;
import minecrafttransportsimulator.jsondefs.JSONPart;
import minecrafttransportsimulator.jsondefs.JSONSubDefinition;
import minecrafttransportsimulator.packloading.JSONParser;
import minecrafttransportsimulator.packloading.PackParser;
import minecrafttransportsimulator.systems.ConfigSystem;
import minecrafttransportsimulator.systems.LanguageSystem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("mts")
@SuppressWarnings({"unchecked", "rawtypes"})
@Mixin(value = ConfigSystem.class, remap = false)
abstract class ConfigSystemMixin {
    // MTS settings; only generateOverrideConfigs is read here, and it chooses between the write
    // and read branches.
    @Shadow static public JSONConfigSettings settings;

    // Shared damage overrides, replaced by the parsed file or filled by
    // createDefaultExternalDamageOverrides.
    @Shadow static public JSONConfigExternalDamageOverrides externalDamageOverrides;

    // Root folder that holds the craftingoverrides tree and the IVLanguageDumps folder.
    @Shadow private static File configDirectory;

    // Location of the monolithic crafting override file; once migrated it is renamed, so later
    // runs skip migration.
    @Shadow private static File craftingFile;

    // Damage override file, written in generate mode and read otherwise.
    @Shadow private static File externalDamageFile;

    // Shadow stub; calls resolve to ConfigSystem's own method.
    @Shadow private static void createDefaultExternalDamageOverrides() {}

    // Mixin Overwrite: this body fully replaces the target's, so none of the original method runs.
    @Overwrite
    public static void initOverrides() {
        File customCraftingDir = new File(configDirectory, "mts/craftingoverrides");
        // mkdirs also creates the intermediate mts folder.
        if (!customCraftingDir.exists()) {
            customCraftingDir.mkdirs();
        }

        // A directory at that path is not treated as an old config.
        if (craftingFile.exists() && !craftingFile.isDirectory()) {
            try {
                InputStream oldStream = Files.newInputStream(craftingFile.toPath());
                // The outer map is keyed by pack ID and the inner map by item system name,
                // matching the split folder and file names.
                JSONConfigCraftingOverrides oldConfig = JSONParser.parseStream(oldStream, JSONConfigCraftingOverrides.class, null, null);
                if (oldConfig.overrides != null) {
                    for (Map.Entry<String, Map<String, JSONConfigCraftingOverrides.JSONCraftingOverride>> packEntry : oldConfig.overrides.entrySet()) {
                        File packDir = new File(customCraftingDir, packEntry.getKey());
                        packDir.mkdirs();
                        for (Map.Entry<String, JSONConfigCraftingOverrides.JSONCraftingOverride> itemEntry : packEntry.getValue().entrySet()) {
                            File itemFile = new File(packDir, itemEntry.getKey() + ".json");
                            // Each entry becomes packID/systemName.json, the same path the read
                            // branch looks up.
                            JSONParser.exportStream(itemEntry.getValue(), Files.newOutputStream(itemFile.toPath()));
                        }
                    }
                }
                // The old file is renamed rather than deleted and stays in the same folder; this
                // is reached only when every export above succeeded.
                File renamedFile = new File(craftingFile.getParentFile(), "mtscraftingoverrides.json.old");
                craftingFile.renameTo(renamedFile);
                JalriLor.LOGGER.info("Successfully migrated MTS monolithic crafting config to split format.");
            } catch (Exception e) {
                JalriLor.LOGGER.error("ConfigSystem failed to migrate old MTS crafting overrides!", e);
            }
        }

        // Generate mode rebuilds override files from the current definitions instead of applying
        // them.
        if (settings.general.generateOverrideConfigs.value) {
            try {
                // The try wraps the whole loop, so one failing item ends generation for all
                // remaining items.
                for (AItemPack<?> packItem : PackParser.getAllPackItems()) {
                    JSONConfigCraftingOverrides.JSONCraftingOverride override = new JSONConfigCraftingOverrides.JSONCraftingOverride();
                    
                    override.commonMaterialLists = packItem.definition.general.materialLists;
                    // Subtype lists are keyed by subName; extraMaterialLists is stored even when
                    // null, while the repair and returned lists are stored only when present.
                    if (packItem instanceof AItemSubTyped<?> subTypedItem) {
                        JSONSubDefinition subDefinition = subTypedItem.subDefinition;
                        if (override.extraMaterialLists == null) {
                            override.extraMaterialLists = new HashMap<>();
                        }
                        override.extraMaterialLists.put(subDefinition.subName, subDefinition.extraMaterialLists);
                        if (subDefinition.extraRepairMaterialLists != null) {
                            if (override.extraRepairMaterialLists == null) {
                                override.extraRepairMaterialLists = new HashMap<>();
                            }
                            override.extraRepairMaterialLists.put(subDefinition.subName, subDefinition.extraRepairMaterialLists);
                        }
                        if (subDefinition.extraReturnedMaterialLists != null) {
                            if (override.extraReturnedMaterialLists == null) {
                                override.extraReturnedMaterialLists = new HashMap<>();
                            }
                            override.extraReturnedMaterialLists.put(subDefinition.subName, subDefinition.extraReturnedMaterialLists);
                        }
                    }
                    override.repairMaterialLists = packItem.definition.general.repairMaterialLists;
                    override.returnedMaterialLists = packItem.definition.general.returnedMaterialLists;
                    
                    // Autocrafter outputs are copied only if the effector has inputs.
                    if (packItem instanceof ItemPartEffector effectorItem) {
                        if (effectorItem.definition.effector.crafterInputs != null) {
                            override.autocrafterInputs = effectorItem.definition.effector.crafterInputs;
                            override.autocrafterOutputs = effectorItem.definition.effector.crafterOutputs;
                        }
                    }
                    
                    File packDir = new File(customCraftingDir, packItem.definition.packID);
                    packDir.mkdirs();
                    File itemFile = new File(packDir, packItem.definition.systemName + ".json");
                    JSONParser.exportStream(override, Files.newOutputStream(itemFile.toPath()));
                }
            } catch (Exception e) {
                JalriLor.LOGGER.error("ConfigSystem failed to create fresh crafting overrides files.", e);
            }

            // Language dumps are written only in generate mode.
            LanguageSystem.dumpToFolder(new File(configDirectory, "IVLanguageDumps"));

            try {
                // Defaults are built first so that the exported file holds them.
                createDefaultExternalDamageOverrides();
                JSONParser.exportStream(externalDamageOverrides, Files.newOutputStream(externalDamageFile.toPath()));
            } catch (Exception e) {
                JalriLor.LOGGER.error("ConfigSystem failed to create default external damage overrides files.", e);
            }

        } else {
            // Read mode gives each item its own try, so a bad file skips only that item; items
            // without a file keep their pack definitions.
            for (AItemPack<?> packItem : PackParser.getAllPackItems()) {
                File itemFile = new File(customCraftingDir, packItem.definition.packID + "/" + packItem.definition.systemName + ".json");
                if (itemFile.exists()) {
                    try {
                        InputStream inputStream = Files.newInputStream(itemFile.toPath());
                        JSONConfigCraftingOverrides.JSONCraftingOverride override = JSONParser.parseStream(inputStream, JSONConfigCraftingOverrides.JSONCraftingOverride.class, null, null);
                        // Each top-level list replaces the pack value only when the file sets it,
                        // so a file may override just one list.
                        if (override.commonMaterialLists != null) {
                            packItem.definition.general.materialLists = override.commonMaterialLists;
                        }
                        if (override.extraMaterialLists != null) {
                            // The extra maps apply only to subtyped items and are read by this
                            // item's subName; a missing main entry keeps the existing list.
                            if (packItem instanceof AItemSubTyped<?> subTypedItem) {
                                JSONSubDefinition subDefinition = subTypedItem.subDefinition;
                                List<List<String>> extraMaterialLists = override.extraMaterialLists.get(subDefinition.subName);
                                if (extraMaterialLists != null) {
                                    subDefinition.extraMaterialLists = extraMaterialLists;
                                }
                                // Unlike extraMaterialLists, these take the looked-up value
                                // directly, so a map without this subName sets the subdefinition
                                // list to null.
                                if (override.extraRepairMaterialLists != null) {
                                    subDefinition.extraRepairMaterialLists = override.extraRepairMaterialLists.get(subDefinition.subName);
                                }
                                if (override.extraReturnedMaterialLists != null) {
                                    subDefinition.extraReturnedMaterialLists = override.extraReturnedMaterialLists.get(subDefinition.subName);
                                }
                            }
                        }
                        if (override.repairMaterialLists != null) {
                            packItem.definition.general.repairMaterialLists = override.repairMaterialLists;
                        }
                        if (override.returnedMaterialLists != null) {
                            packItem.definition.general.returnedMaterialLists = override.returnedMaterialLists;
                        }
                        // Autocrafter inputs and outputs are replaced only where the definition
                        // already has them, and they take the file's value even when that value is
                        // null.
                        if (packItem instanceof ItemPartEffector effectorItem) {
                            if (effectorItem.definition.effector.crafterInputs != null) {
                                effectorItem.definition.effector.crafterInputs = override.autocrafterInputs;
                            }
                            if (effectorItem.definition.effector.crafterOutputs != null) {
                                effectorItem.definition.effector.crafterOutputs = override.autocrafterOutputs;
                            }
                        }
                    } catch (Exception e) {
                        JalriLor.LOGGER.error("ConfigSystem failed to parse split crafting override JSON: {}", itemFile.getName(), e);
                    }
                }
            }
            
            // With no file, or a file that fails to parse, defaults are used instead.
            if (externalDamageFile.exists()) {
                try {
                    InputStream inputStream = Files.newInputStream(externalDamageFile.toPath());
                    externalDamageOverrides = JSONParser.parseStream(inputStream, JSONConfigExternalDamageOverrides.class, null, null);
                } catch (Exception e) {
                    JalriLor.LOGGER.error("ConfigSystem failed to parse external damage overrides; defaults are used.", e);
                    createDefaultExternalDamageOverrides();
                }
            } else {
                createDefaultExternalDamageOverrides();
            }
        }
    }
}
