// Stand-in for Nameless Trinkets: only what jalrilor uses.
package com.cozary.nameless_trinkets.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class NewCapabilities {
    public static final Capability<ITrinketsData> TRINKETS_DATA = new Capability<>(ITrinketsData::new);

    public static LazyOptional<ITrinketsData> getCapability(Entity entity) {
        return entity.getCapability(TRINKETS_DATA);
    }

    public static class ITrinketsData {
        public CompoundTag data = new CompoundTag();

        public void copyFrom(ITrinketsData source) {
            data = source.data.m_6426_();
        }
    }

    public static class CapabilityEvents {
        public void onPlayerDeath(PlayerEvent.Clone evt) {
            getCapability(evt.getEntity()).ifPresent(data -> getCapability(evt.getOriginal()).ifPresent(data::copyFrom));
        }
    }
}
