// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib.client.gui.sprite;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class AtlasSpriteSupplier extends SimplePreparableReloadListener<Object> {
    public static final AtlasSpriteSupplier INSTANCE = new AtlasSpriteSupplier();

    @Override
    protected Object m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
        return null;
    }

    @Override
    protected void m_5787_(Object prepared, ResourceManager resourceManager, ProfilerFiller profiler) {
    }
}
