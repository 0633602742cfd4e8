/*
 * Recomputes an ammo box's stack size from config. The result is the chosen tier's configured
 * count multiplied by the ammo's own stack size from its common index; a count of -1 keeps the
 * original size. The two methods differ only in how they pick the tier.
 */
package com.bawnorton.jalrilor.compat.tacz;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAmmoBox;
import com.tacz.guns.resource.index.CommonAmmoIndex;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class TACZCompat {

    /**
     * If the box's ammo has no common index, the original size is returned unchanged. An original
     * size of 360 selects the gold setting, 540 selects diamond, and any other value selects iron.
     * For example, a gold count of 4 with an ammo stack size of 60 gives 240.
     */
    public int getModifiedAmmoStackSize(int originalStackSize, IAmmoBox item, ItemStack ammoBoxItemStack){
        ResourceLocation ammoId = item.getAmmoId(ammoBoxItemStack);
        Optional<CommonAmmoIndex> commonAmmoIndex = TimelessAPI.getCommonAmmoIndex(ammoId);
        if (commonAmmoIndex.isEmpty()) return originalStackSize;

        CommonAmmoIndex index = commonAmmoIndex.get();

        return switch (originalStackSize) {
            case 360 -> JalriLorConfig.get().gameplay.tacz.goldAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.goldAmmoBoxStackCount * index.getStackSize();

            case 540 -> JalriLorConfig.get().gameplay.tacz.diamondAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.diamondAmmoBoxStackCount * index.getStackSize();

            default -> JalriLorConfig.get().gameplay.tacz.ironAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.ironAmmoBoxStackCount * index.getStackSize();
        };
    }

    /**
     * Level 2 selects gold and level 3 diamond; every other level falls back to iron. Unlike the
     * method above, the index is used without a presence check.
     */
    public int getModifiedAmmoStackSizeFromBoxLevel(int originalStackSize, int ammoBoxLevel, CommonAmmoIndex index){
        return switch (ammoBoxLevel) {
            case 2 -> JalriLorConfig.get().gameplay.tacz.goldAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.goldAmmoBoxStackCount * index.getStackSize();

            case 3 -> JalriLorConfig.get().gameplay.tacz.diamondAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.diamondAmmoBoxStackCount * index.getStackSize();

            default -> JalriLorConfig.get().gameplay.tacz.ironAmmoBoxStackCount == -1
                    ? originalStackSize
                    : JalriLorConfig.get().gameplay.tacz.ironAmmoBoxStackCount * index.getStackSize();
        };
    }
}
