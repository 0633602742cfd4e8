/*
 * Wraps ClassInstanceMultiMap.find so that an IllegalArgumentException from the original lookup
 * becomes an empty list. Callers can then iterate the result without handling the failure.
 */
package com.bawnorton.jalrilor.client.mixin.minecraft;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.util.ClassInstanceMultiMap;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ClassInstanceMultiMap.class)
abstract class ClassInstanceMultiMapMixin {
    @WrapMethod(method = "find")
    private <S> Collection<S> jalrilor$findSafely(Class<S> type, Operation<Collection<S>> original) {
        // Exceptions of any other type still propagate unchanged.
        try {
            return original.call(type);
        } catch (IllegalArgumentException e) {
            // a type the map cannot search for yields no results instead of failing
            return Collections.emptyList();
        }
    }
}
