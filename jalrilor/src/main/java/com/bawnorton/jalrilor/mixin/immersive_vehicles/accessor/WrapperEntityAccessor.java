package com.bawnorton.jalrilor.mixin.immersive_vehicles.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import mcinterface1201.WrapperEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@IfModLoaded("mts")
@Mixin(value = WrapperEntity.class, remap = false)
public interface WrapperEntityAccessor {
    /**
     * The entity the wrapper stands for.
     */
    @Accessor("entity")
    Entity jalrilor$entity();

    /**
     * Creates a wrapper through its private constructor, without the wrapper's own lookup.
     */
    @Invoker("<init>")
    static WrapperEntity jalrilor$create(Entity entity) {
        throw new AssertionError();
    }
}
