// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.List;

public class ReloadableResourceManager implements ResourceManager {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    /**
     * Only stored; nothing here runs a reload.
     */
    public void m_7217_(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public List<PreparableReloadListener> listeners() {
        return listeners;
    }
}
