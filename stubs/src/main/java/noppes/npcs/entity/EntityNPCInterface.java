// Stand-in for Custom NPCs: only what jalrilor uses.
package noppes.npcs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import noppes.npcs.controllers.data.Faction;

public class EntityNPCInterface extends Mob {
    private final Faction faction;

    public EntityNPCInterface(EntityType<? extends Mob> type, Level level, Faction faction) {
        super(type, level);
        this.faction = faction;
    }

    public Faction getFaction() {
        return faction;
    }
}
