// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_144231_ = SoundEvent.m_262824_(ResourceLocation.parse("item.spyglass.use"));
    public static final SoundEvent f_144232_ = SoundEvent.m_262824_(ResourceLocation.parse("item.spyglass.stop_using"));
}
