// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.excavator;

import net.minecraft.resources.ResourceLocation;

public class MineralMix {
    private final ResourceLocation id;

    public MineralMix(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public String getTranslationKey() {
        String path = id.m_135815_();
        return "desc.immersiveengineering.info.mineral." + path.substring(path.lastIndexOf('/') + 1);
    }
}
