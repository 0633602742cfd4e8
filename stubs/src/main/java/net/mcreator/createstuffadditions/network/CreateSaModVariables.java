// Stand-in for Create Stuff & Additions: only what jalrilor uses.
package net.mcreator.createstuffadditions.network;

import net.minecraft.world.level.LevelAccessor;

public class CreateSaModVariables {
    public static class MapVariables {
        private static final MapVariables SAVED = new MapVariables();
        public double gadgetCapacity;

        public static MapVariables get(LevelAccessor world) {
            return SAVED;
        }
    }
}
