/*
 * Gives every ModelPart a settable ModelLayerLocation through ModelPartExtender, applied only when
 * physicsmod is loaded. The getter returns whatever the setter last stored, or null if the setter
 * was never called.
 */
package com.bawnorton.jalrilor.client.mixin.physics_mod;

import com.bawnorton.jalrilor.client.extend.ModelPartExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@IfModLoaded("physicsmod")
@Mixin(ModelPart.class)
abstract class ModelPartMixin implements ModelPartExtender {
    @Unique
    private ModelLayerLocation jalrilor$location;

    @Override
    public void jalrilor$setLocation(ModelLayerLocation location) {
        this.jalrilor$location = location;
    }

    @Override
    public ModelLayerLocation jalrilor$getLocation() {
        return this.jalrilor$location;
    }
}
