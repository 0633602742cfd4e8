package com.bawnorton.jalrilor.mixin.create;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = IBE.class, remap = false)
@IfModLoaded("create")
public interface IBEMixin {
    /**
     * A null result passes through. Otherwise the entity is kept only if m_155262_ on its
     * m_58903_() accepts its m_58900_(); if not, callers get null.
     */
    @ModifyReturnValue(method = "getBlockEntity", at = @At("RETURN"))
    default BlockEntity jalrilor$onlyIfValid(BlockEntity original) {
        if (original == null) return null;
        return original.m_58903_().m_155262_(original.m_58900_()) ? original : null;
    }
}
