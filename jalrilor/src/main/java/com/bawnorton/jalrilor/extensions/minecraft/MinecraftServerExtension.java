/*
 * Declares one method that maps a dimension's ResourceKey<Level> to a filesystem Path.
 */
package com.bawnorton.jalrilor.extensions.minecraft;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface MinecraftServerExtension {
    Path jalrilor$getDimensionSavePath(ResourceKey<Level> dimensionKey);
}
