/*
 * Gives subclass mixins ChestBlockEntity's final ContainerOpenersCounter field f_155324_ through
 * jalrilor$getChestCounter, which returns the shadowed field as is. @Unique keeps that method from
 * merging with any same-named member of the target.
 */
package com.bawnorton.jalrilor.mixin.lootr.minecraft;

import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@LootrConvert
@Mixin(ChestBlockEntity.class)
public abstract class ChestBlockEntityMixin extends RandomizableContainerBlockEntityMixin {
    @Unique
    protected ContainerOpenersCounter jalrilor$getChestCounter() {
        return f_155324_;
    }

    @Shadow @Final private ContainerOpenersCounter f_155324_;
}
