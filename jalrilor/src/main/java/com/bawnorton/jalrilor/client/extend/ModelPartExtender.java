/*
 * Getter and setter pair for a ModelLayerLocation kept on the implementing object.
 */
package com.bawnorton.jalrilor.client.extend;

import net.minecraft.client.model.geom.ModelLayerLocation;

public interface ModelPartExtender {
    void jalrilor$setLocation(ModelLayerLocation location);

    ModelLayerLocation jalrilor$getLocation();
}
