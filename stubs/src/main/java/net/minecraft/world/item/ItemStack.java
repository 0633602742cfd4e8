// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An empty stack gives null here, where Minecraft gives the air item.
     */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public int m_41741_() {
        return m_41619_() ? 64 : item.m_41459_();
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        // Minecraft also counts down the stack's pop time here; this stub does not.
        if (!m_41619_()) item.m_6883_(this, level, entity, slot, selected);
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41698_(String key) {
        if (m_41784_().m_128423_(key) instanceof CompoundTag element) return element;
        CompoundTag element = new CompoundTag();
        tag.m_128365_(key, element);
        return element;
    }

    public ItemStack m_41714_(Component name) {
        m_41698_("display").m_128359_("Name", Component.Serializer.m_130703_(name));
        return this;
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack split = m_255036_(taken);
        m_41774_(taken);
        return split;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return Objects.equals(a.m_41720_(), b.m_41720_());
    }

    /**
     * Tags are compared even for two empty stacks, which Minecraft treats as equal regardless of
     * tags, and Forge's capability check is skipped.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return m_41656_(a, b) && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        tag.m_128344_("Count", (byte) count);
        if (this.tag != null) tag.m_128365_("tag", this.tag.m_6426_());
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(tag.m_128461_("id"))), tag.m_128451_("Count"));
        if (tag.m_128441_("tag")) stack.tag = tag.m_128469_("tag");
        return stack;
    }

    public int getCount() {
        return m_41613_();
    }

    public void grow(int amount) {
        m_41769_(amount);
    }

    public ItemStack copy() {
        return m_41777_();
    }

    @Override
    public String toString() {
        return m_41613_() + " " + (m_41619_() ? "air" : item);
    }

    public Item getItem() {
        return m_41720_();
    }

    public void setCount(int count) {
        m_41764_(count);
    }

    public boolean m_41763_() {
        return !m_41619_() && item.m_41462_() > 0;
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public float getXpRepairRatio() {
        return item.getXpRepairRatio(this);
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.m_41462_();
    }

    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) return;
        // The full amount is always added with no Unbreaking rolls, and damage also lands on the
        // client side and for creative players, where Minecraft skips it.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }
}
