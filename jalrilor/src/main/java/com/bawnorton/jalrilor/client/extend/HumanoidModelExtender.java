/*
 * Getter and setter pair for a root ModelPart kept on the implementing object.
 */
package com.bawnorton.jalrilor.client.extend;

import net.minecraft.client.model.geom.ModelPart;

public interface HumanoidModelExtender {
    void jalrilor$setRoot(ModelPart root);

    ModelPart jalrilor$getRoot();
}
