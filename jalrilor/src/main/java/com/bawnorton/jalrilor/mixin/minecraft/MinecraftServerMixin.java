/*
 * Lets code that casts the server to MinecraftServerExtension call jalrilor$getDimensionSavePath,
 * which returns whatever m_197394_ on the shadowed f_129744_ storage access gives for the
 * dimension key.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.extensions.minecraft.MinecraftServerExtension;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(MinecraftServer.class)
abstract class MinecraftServerMixin implements MinecraftServerExtension {
    @Shadow
    @Final
    protected LevelStorageSource.LevelStorageAccess f_129744_;

    @Override
    public Path jalrilor$getDimensionSavePath(ResourceKey<Level> dimensionKey) {
        return this.f_129744_.m_197394_(dimensionKey);
    }
}
