/*
 * Lets JSON files under the game directory's kubejs/mts_overrides folder replace pack item
 * definitions while packs are parsed. Each registerItem call in parseAllPacks is intercepted, and
 * the entry's path inside the pack selects a possible override file. Whichever definition results,
 * the parsed override or the original, is the one passed on to be registered.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import minecrafttransportsimulator.jsondefs.AJSONBase;
import minecrafttransportsimulator.packloading.JSONParser;
import minecrafttransportsimulator.packloading.PackParser;

import net.minecraftforge.fml.loading.FMLPaths;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded(value = "mts")
@Mixin(value = PackParser.class, remap = false)
abstract class PackParserMixin {
    @WrapOperation(
            method = {
                    "parseAllPacks"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lminecrafttransportsimulator/packloading/PackParser;registerItem(Lminecrafttransportsimulator/jsondefs/AJSONBase;)V"
            )
    )
    private static void jalrilor$overrideItemDef(AJSONBase itemDef, Operation<Void> original, @Local(name = "entryFullPath") String entryFullPath) {
        // The first path segment is the top folder: "assets/pack/jsondefs/car.json" gives type
        // "assets" and path "pack/jsondefs/car.json". With no slash, the definition is registered
        // unchanged.
        int firstPartIndex = entryFullPath.indexOf("/");
        if(firstPartIndex == -1) {
            original.call(itemDef);
            return;
        }
        String type = entryFullPath.substring(0, firstPartIndex);
        String path = entryFullPath.substring(firstPartIndex + 1);
        // Only assets and data entries are looked up; any other top folder passes through as is.
        AJSONBase base = switch(type) {
            case "assets", "data" -> jalrilor$processOverrides(type, path, itemDef);
            default -> itemDef;
        };
        original.call(base);
    }

    @Unique
    private static AJSONBase jalrilor$processOverrides(String type, String path, AJSONBase originalDef) {
        File kubejsDir = FMLPaths.GAMEDIR.get().resolve("kubejs").toFile();
        // For the example above, this resolves to
        // kubejs/mts_overrides/assets/pack/jsondefs/car.json under the game directory.
        File overrideFile = new File(kubejsDir, "mts_overrides/" + type + "/" + path);
        if (overrideFile.exists()) {
            try (InputStream stream = new FileInputStream(overrideFile)) {
                // Parsed as the original's concrete class, then the identity fields are copied so
                // the override registers under the same pack, name, classification and folders.
                AJSONBase newDef = JSONParser.parseStream(stream, originalDef.getClass(), originalDef.packID, originalDef.systemName);
                newDef.packID = originalDef.packID;
                newDef.systemName = originalDef.systemName;
                newDef.classification = originalDef.classification;
                newDef.prefixFolders = originalDef.prefixFolders;
                return newDef;
            } catch (Exception e) {
                JalriLor.LOGGER.error("Failed to read overrides file: {}", overrideFile.getName(), e);
            }
        }
        return originalDef;
    }
}
