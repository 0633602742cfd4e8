/*
 * Declares two boolean queries: client Ctrl state and enchantability.
 */
package com.bawnorton.jalrilor.extensions;

public interface IPortableDrillProxy {
    boolean jalrilor$isClientCtrlDown();
    boolean jalrilor$isEnchantable();
}
