// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.LootTableTrigger;

public class CriteriaTriggers {
    public static final LootTableTrigger f_10563_ = new LootTableTrigger();
}
