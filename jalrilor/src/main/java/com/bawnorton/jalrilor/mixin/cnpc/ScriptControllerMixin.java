package com.bawnorton.jalrilor.mixin.cnpc;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;

import noppes.npcs.controllers.ScriptController;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("customnpcs")
@Mixin(value = ScriptController.class, remap = false)
abstract class ScriptControllerMixin {
    /**
     * One engine per language name, kept for the controller's lifetime and never evicted. Lookups
     * made while caching is off are not stored.
     */
    @Unique private final Map<String, ScriptEngine> jalrilor_cnpc$engineCache = new HashMap<>();

    @WrapMethod(method = "getEngineByName")
    private ScriptEngine jalrilor_cnpc$cacheEngines(String language, Operation<ScriptEngine> original) {
        if (JalriLorConfig.get().performance.cnpc.cacheData) {
            // The original lookup runs only on a miss. A null engine is not stored, so an unknown
            // language is looked up again each time.
            return jalrilor_cnpc$engineCache.computeIfAbsent(language, original::call);
        }
        return original.call(language);
    }
}
