// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    private boolean spectator;
    private float luck;
    private Component lastMessage;
    private boolean lastMessageOnActionBar;

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    public ItemEntity m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        // No pickup delay or throw motion, unlike Minecraft.
        if (stack.m_41619_()) return null;
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public void m_5661_(Component message, boolean actionBar) {
        this.lastMessage = message;
        this.lastMessageOnActionBar = actionBar;
    }

    public Component lastMessage() {
        return lastMessage;
    }

    public boolean lastMessageOnActionBar() {
        return lastMessageOnActionBar;
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public float m_36336_() {
        // Always 0 here, as nothing sets it; Minecraft reads the luck attribute.
        return luck;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }
}
