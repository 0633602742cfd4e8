// Stand-in for TACZ: only what jalrilor uses.
package com.tacz.guns.client.resource;

import com.tacz.guns.client.resource.index.ClientGunIndex;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class ClientGunPackLoader {
    /**
     * Filled by hand here, whereas TACZ fills it from loaded gun packs.
     */
    public static final Map<ResourceLocation, ClientGunIndex> GUN_INDEX = new HashMap<>();

    public static Optional<ClientGunIndex> getGunIndex(ResourceLocation registryName) {
        return Optional.ofNullable(GUN_INDEX.get(registryName));
    }
}
