// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.resource;

import com.tacz.guns.resource.index.CommonAmmoIndex;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class CommonGunPackLoader {
    /**
     * Filled by hand here, whereas TACZ fills it from loaded gun packs.
     */
    public static final Map<ResourceLocation, CommonAmmoIndex> AMMO_INDEX = new HashMap<>();

    public static Optional<CommonAmmoIndex> getAmmoIndex(ResourceLocation registryName) {
        return Optional.ofNullable(AMMO_INDEX.get(registryName));
    }
}
