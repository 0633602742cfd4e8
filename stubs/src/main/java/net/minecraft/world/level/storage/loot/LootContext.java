// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final LootParams params;

    public LootContext(LootParams params) {
        this.params = params;
    }

    public ServerLevel m_78952_() {
        return params.level();
    }

    public <T> T m_78953_(LootContextParam<T> param) {
        return params.param(param);
    }
}
