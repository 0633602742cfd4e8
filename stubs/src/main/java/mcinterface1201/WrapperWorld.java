// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import java.util.HashMap;
import java.util.Map;

import minecrafttransportsimulator.mcinterface.AWrapperWorld;
import net.minecraft.world.level.Level;

public class WrapperWorld extends AWrapperWorld {
    private static final Map<Level, WrapperWorld> worldWrappers = new HashMap<>();
    private final Level world;

    private WrapperWorld(Level world) {
        this.world = world;
    }

    public static WrapperWorld getWrapperFor(Level world) {
        return world != null ? worldWrappers.computeIfAbsent(world, WrapperWorld::new) : null;
    }
}
