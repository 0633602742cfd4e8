/*
 * Checks how TACZCompat scales ammo box capacity by the configured per-tier stack counts, through
 * both the box-item and the box-level entry points. An ammo index built with 60 turns a count n
 * into 60 times n. A tier left at -1, or ammo missing from AMMO_INDEX, keeps the capacity passed
 * in.
 */
package com.bawnorton.jalrilor.compat.tacz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.tacz.guns.api.item.IAmmoBox;
import com.tacz.guns.resource.CommonGunPackLoader;
import com.tacz.guns.resource.index.CommonAmmoIndex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TACZCompatTest {
    /**
     * Shared config object; restore resets what the tests change.
     */
    private final JalriLorConfig.Gameplay.TACZ config = JalriLorConfig.get().gameplay.tacz;
    private final TACZCompat compat = new TACZCompat();

    @AfterEach
    void restore() {
        // Resetting all three counts to -1 leaves every tier unmodified for the next test.
        config.ironAmmoBoxStackCount = config.goldAmmoBoxStackCount = config.diamondAmmoBoxStackCount = -1;
    }

    @Test
    void eachBoxTierHoldsItsConfiguredStacks() {
        TestServer.get();
        ResourceLocation ammo = ResourceLocation.fromNamespaceAndPath("tacz", "9mm");
        CommonGunPackLoader.AMMO_INDEX.put(ammo, new CommonAmmoIndex(60));
        IAmmoBox box = stack -> ammo;
        config.ironAmmoBoxStackCount = 2;
        config.goldAmmoBoxStackCount = 4;
        config.diamondAmmoBoxStackCount = 8;

        // The box and stack are the same each time, but capacities 180, 360 and 540 pick iron,
        // gold and diamond, giving 2, 4 and 8 times 60.
        assertEquals(120, compat.getModifiedAmmoStackSize(180, box, ItemStack.f_41583_));
        assertEquals(240, compat.getModifiedAmmoStackSize(360, box, ItemStack.f_41583_));
        assertEquals(480, compat.getModifiedAmmoStackSize(540, box, ItemStack.f_41583_));
        // Box levels 1, 2 and 3 map to the same three tiers.
        assertEquals(120, compat.getModifiedAmmoStackSizeFromBoxLevel(180, 1, new CommonAmmoIndex(60)));
        assertEquals(240, compat.getModifiedAmmoStackSizeFromBoxLevel(360, 2, new CommonAmmoIndex(60)));
        assertEquals(480, compat.getModifiedAmmoStackSizeFromBoxLevel(540, 3, new CommonAmmoIndex(60)));
    }

    @Test
    void unsetTiersAndUnknownAmmoKeepTheOriginalCapacity() {
        TestServer.get();
        config.ironAmmoBoxStackCount = 2;
        IAmmoBox unknown = stack -> ResourceLocation.fromNamespaceAndPath("tacz", "unknown");

        // This ammo was never put in AMMO_INDEX, so the iron count of 2 has nothing to multiply
        // and 180 stays.
        assertEquals(180, compat.getModifiedAmmoStackSize(180, unknown, ItemStack.f_41583_));
        assertEquals(360, compat.getModifiedAmmoStackSizeFromBoxLevel(360, 2, new CommonAmmoIndex(60)));
        assertEquals(540, compat.getModifiedAmmoStackSizeFromBoxLevel(540, 3, new CommonAmmoIndex(60)));
    }
}
