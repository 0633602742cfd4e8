package com.bawnorton.jalrilor.client.compat.armorsetbonus;

import net.minecraft.world.item.ItemStack;

/**
 * Carries the hovered stack from EventHandlerMixin to TooltipEventMixin.
 */
public final class ArmorSetBonusCompat {
    /**
     * A single static slot shared by both mixins; null until first set.
     */
    public static ItemStack currentItem;
}
