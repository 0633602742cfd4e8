// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());
    private final List<ItemStack> entries;

    public LootTable(List<ItemStack> entries) {
        this.entries = entries;
    }

    /**
     * The params argument is ignored in this stub and each call places copies of the fixed entry
     * list, unlike Minecraft, which rolls the table's pools and item functions in a context built
     * from the params.
     */
    public void m_287188_(Container container, LootParams params, long seed) {
        RandomSource random = RandomSource.m_216327_(seed);
        ObjectArrayList<ItemStack> stacks = new ObjectArrayList<>();
        for (ItemStack entry : entries) stacks.add(entry.m_41777_());
        ObjectArrayList<Integer> slots = new ObjectArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            if (container.m_8020_(i).m_41619_()) slots.add(i);
        }
        Util.m_214673_(slots, random);
        shuffleAndSplitItems(stacks, slots.size(), random);
        for (ItemStack stack : stacks) {
            if (slots.isEmpty()) return;
            container.m_6836_(slots.remove(slots.size() - 1), stack.m_41619_() ? ItemStack.f_41583_ : stack);
        }
    }

    private void shuffleAndSplitItems(ObjectArrayList<ItemStack> stacks, int emptySlotsCount, RandomSource random) {
        List<ItemStack> splittable = new ArrayList<>();
        for (Iterator<ItemStack> iterator = stacks.iterator(); iterator.hasNext(); ) {
            ItemStack stack = iterator.next();
            if (stack.m_41619_()) {
                iterator.remove();
            } else if (stack.m_41613_() > 1) {
                splittable.add(stack);
                iterator.remove();
            }
        }
        while (emptySlotsCount - stacks.size() - splittable.size() > 0 && !splittable.isEmpty()) {
            ItemStack stack = splittable.remove(random.m_216332_(0, splittable.size() - 1));
            ItemStack split = stack.m_41620_(random.m_216332_(1, stack.m_41613_() / 2));
            for (ItemStack part : List.of(stack, split)) {
                if (part.m_41613_() > 1 && random.m_188499_()) splittable.add(part);
                else stacks.add(part);
            }
        }
        stacks.addAll(splittable);
        Util.m_214673_(stacks, random);
    }
}
