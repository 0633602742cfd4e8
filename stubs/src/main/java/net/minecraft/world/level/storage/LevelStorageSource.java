// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class LevelStorageSource {
    public static class LevelStorageAccess {
        private final Path levelDirectory;

        public LevelStorageAccess(Path levelDirectory) {
            this.levelDirectory = levelDirectory;
        }

        public Path m_197394_(ResourceKey<Level> dimension) {
            if (dimension == Level.f_46428_) return levelDirectory;
            if (dimension == Level.f_46429_) return levelDirectory.resolve("DIM-1");
            if (dimension == Level.f_46430_) return levelDirectory.resolve("DIM1");
            return levelDirectory.resolve("dimensions").resolve(dimension.m_135782_().m_135827_()).resolve(dimension.m_135782_().m_135815_());
        }
    }
}
