package com.bawnorton.jalrilor.mixin.cnpc;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.extensions.cnpc.Key;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;

import noppes.npcs.controllers.ServerCloneController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("customnpcs")
@Mixin(value = ServerCloneController.class, remap = false)
abstract class ServerCloneControllerMixin {
    /**
     * The key is clone name plus tab. The requesting player is not part of it, so every caller
     * gets the tag loaded first.
     */
    @Unique private final Map<Key, CompoundTag> jalrilor_cnpc$cloneDataCache = new HashMap<>();

    @WrapMethod(method = "getCloneData")
    private CompoundTag jalrilor_cnpc$cacheCloneData(CommandSourceStack player, String name, int tab, Operation<CompoundTag> original) {
        if (JalriLorConfig.get().performance.cnpc.cacheData) {
            // A null result is not cached, so a missing clone is read again on every call.
            return jalrilor_cnpc$cloneDataCache.computeIfAbsent(new Key(name, tab), k -> original.call(player, name, tab));
        }
        return original.call(player, name, tab);
    }

    @WrapMethod(method = "saveClone")
    private void jalrilor_cnpc$setCacheOnSave(int tab, String name, CompoundTag compound, Operation<Void> original) {
        // The save runs first, and the cache updates only after it returns. A save that throws
        // leaves the previous entry in place.
        original.call(tab, name, compound);
        if (JalriLorConfig.get().performance.cnpc.cacheData) {
            jalrilor_cnpc$cloneDataCache.put(new Key(name, tab), compound);
        }
    }

    @WrapMethod(method = "removeClone")
    private boolean jalrilor_cnpc$clearCachedValue(String name, int tab, Operation<Boolean> original) {
        boolean didRemoveFile = original.call(name, tab);
        // The entry is dropped only when the file was removed; a failed removal keeps the cached
        // tag.
        if (JalriLorConfig.get().performance.cnpc.cacheData && didRemoveFile) {
            jalrilor_cnpc$cloneDataCache.remove(new Key(name, tab));
        }
        return didRemoveFile;
    }
}
