/*
 * Gives every Minecraft Entity a slot holding an MTS IWrapperEntity, read and written through
 * EntityExtender. It is applied only when mts is loaded.
 */
package com.bawnorton.jalrilor.mixin.immersive_vehicles;

import com.bawnorton.jalrilor.client.extend.EntityExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import minecrafttransportsimulator.mcinterface.IWrapperEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("mts")
@Mixin(Entity.class)
abstract class EntityMixin implements EntityExtender {
    /**
     * Null until jalrilor$setWrapper is called; setting it again replaces the previous wrapper.
     */
    @Unique private IWrapperEntity jalrilor$wrapper;

    @Override
    public IWrapperEntity jalrilor$getWrapper() {
        return jalrilor$wrapper;
    }

    @Override
    public void jalrilor$setWrapper(IWrapperEntity wrapper) {
        jalrilor$wrapper = wrapper;
    }
}
