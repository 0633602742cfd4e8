// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();
    private boolean capsValid = true;
    public int f_19797_;
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private boolean shiftKeyDown;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private final UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_(uuid.getLeastSignificantBits());

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) {
        // Leaves the bounding box unchanged; Minecraft also rebuilds it from the entity's size.
        m_6034_(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec2 m_20155_() {
        // Always zero; Minecraft returns the entity's pitch and yaw.
        return new Vec2(0.0F, 0.0F);
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public void m_213846_(Component message) {
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this::m_213846_, m_20182_(), m_20155_(), level instanceof ServerLevel serverLevel ? serverLevel : null, 0, m_7755_().getString(), m_5446_(), m_20194_(), this);
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // Saves only subclass data; Minecraft also writes position, motion, rotation and UUID.
        addAdditionalSaveData(tag);
        return tag;
    }

    public CompoundTag serializeNBT() {
        return m_20240_(new CompoundTag());
    }

    public void m_20258_(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public AABB m_20191_() {
        return bb;
    }

    public void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public int m_19879_() {
        return id;
    }

    public Component m_7755_() {
        return Component.m_237115_("entity.minecraft." + type);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL and never silenced; Minecraft uses the entity's own sound source.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        // Creates any capability on first request; Forge gives empty unless a provider attached
        // it.
        return capsValid ? LazyOptional.of((T) capabilities.computeIfAbsent(cap, Capability::create)) : LazyOptional.empty();
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        // Ignores both angles; Minecraft also stores them as yaw and pitch.
        m_6034_(x, y, z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
