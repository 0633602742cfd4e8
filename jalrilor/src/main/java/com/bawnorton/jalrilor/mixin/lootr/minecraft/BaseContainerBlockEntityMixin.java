/*
 * Pass-through wraps around BaseContainerBlockEntity's saveAdditional and load, each forwarding
 * its CompoundTag unchanged to the original. Because they sit in the mixin class chain, subclass
 * mixins such as BlockEntitiesMixin can override jalrilor$saveAdditional and jalrilor$load to add
 * their own NBT handling around the original call.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;

@LootrConvert
@Mixin(BaseContainerBlockEntity.class)
public abstract class BaseContainerBlockEntityMixin extends BlockEntityMixin implements Container {
    @WrapMethod(
        method = "saveAdditional"
    )
    protected void jalrilor$saveAdditional(CompoundTag compoundTag, Operation<Void> original) {
        original.call(compoundTag);
    }

    @WrapMethod(
        method = "load"
    )
    protected void jalrilor$load(CompoundTag compoundTag, Operation<Void> original) {
        original.call(compoundTag);
    }
}
