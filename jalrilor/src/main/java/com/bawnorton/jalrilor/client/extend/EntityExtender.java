/*
 * Getter and setter pair for an IWrapperEntity kept on the implementing object.
 */
package com.bawnorton.jalrilor.client.extend;

import minecrafttransportsimulator.mcinterface.IWrapperEntity;

public interface EntityExtender {
    IWrapperEntity jalrilor$getWrapper();

    void jalrilor$setWrapper(IWrapperEntity wrapper);
}
