// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22277_ = new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
}
