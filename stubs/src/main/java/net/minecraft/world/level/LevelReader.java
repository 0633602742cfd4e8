// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level;

public interface LevelReader extends BlockAndTintGetter {
}
