// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item");
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");
    public static final EntityType<Zombie> f_20501_ = new EntityType<>("zombie");
    private final String id;

    public EntityType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
