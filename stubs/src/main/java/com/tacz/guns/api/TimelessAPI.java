// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.api;

import com.tacz.guns.client.resource.ClientGunPackLoader;
import com.tacz.guns.client.resource.index.ClientGunIndex;
import com.tacz.guns.resource.CommonGunPackLoader;
import com.tacz.guns.resource.index.CommonAmmoIndex;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class TimelessAPI {
    public static Optional<CommonAmmoIndex> getCommonAmmoIndex(ResourceLocation ammoId) {
        return CommonGunPackLoader.getAmmoIndex(ammoId);
    }

    public static Optional<ClientGunIndex> getClientGunIndex(ResourceLocation gunId) {
        return ClientGunPackLoader.getGunIndex(gunId);
    }
}
