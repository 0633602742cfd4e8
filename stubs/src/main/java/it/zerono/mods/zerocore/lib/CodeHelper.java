// Stand-in for ZeroCore: only what jalrilor uses.
package it.zerono.mods.zerocore.lib;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;

public class CodeHelper {
    public static void addResourceReloadListener(PreparableReloadListener listener) {
        if (Minecraft.m_91087_().m_91098_() instanceof ReloadableResourceManager manager) manager.m_7217_(listener);
    }
}
