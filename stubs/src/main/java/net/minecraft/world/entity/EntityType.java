// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item");
    public static final EntityType<Player> f_20532_ = new EntityType<>("player");
    public static final EntityType<Zombie> f_20501_ = new EntityType<>("zombie");
    private final String id;
    private final EntityFactory<T> factory;
    private final MobCategory category;

    public EntityType(String id) {
        this(id, null, MobCategory.MISC);
    }

    public EntityType(String id, EntityFactory<T> factory, MobCategory category) {
        this.id = id;
        this.factory = factory;
        this.category = category;
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public boolean m_20673_() {
        return category == MobCategory.CREATURE || category == MobCategory.MISC;
    }

    public boolean m_20654_() {
        return true;
    }

    public AABB m_20585_(double x, double y, double z) {
        // A fixed 0.6 by 1.8 box for every type; Minecraft uses each type's own dimensions.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
