package com.bawnorton.jalrilor.compat.immersive_engineering;

import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

/**
 * Holds the ore vein map function type, registered while the loot function registry bootstraps.
 */
public class IECompat {
    /**
     * Stays null until registerOreVeinMap runs, so getOreVeinMapType returns null before then.
     */
    private LootItemFunctionType oreVeinMapType;

    public void registerOreVeinMap(LootItemFunctionType type) {
        oreVeinMapType = type;
    }

    public LootItemFunctionType getOreVeinMapType() {
        return oreVeinMapType;
    }
}
