// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.infection.data;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class InfectionData {
    public static final InfectionData INSTANCE = new InfectionData();

    public boolean canCauseInfection(Entity entity) {
        // Hard-coded to zombies; Hordes reads infecting mobs from data.
        return entity instanceof Zombie;
    }

    public boolean canBeInfected(Entity entity) {
        return entity instanceof Player;
    }
}
