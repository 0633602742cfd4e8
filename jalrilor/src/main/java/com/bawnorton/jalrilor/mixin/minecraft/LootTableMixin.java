/*
 * Post-processes LootTable.shuffleAndSplitItems and changes the passed list in place. If
 * JalriLorEarlyConfig.NO_SPLIT is set, the stacks are only shuffled; otherwise vanilla's method
 * runs. With MERGE set, matching stacks are then combined. Finally jalrilor$pity appends a
 * PITY_SLIP item when no stack other than an m_41619_ one remains.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.config.JalriLorEarlyConfig;
import com.bawnorton.jalrilor.items.JalriLorItems;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.Util;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LootTable.class)
abstract class LootTableMixin {
    @WrapMethod(method = "shuffleAndSplitItems")
    private void jalrilor$cancelSplitAndMerge(ObjectArrayList<ItemStack> stacks, int emptySlotsCount, RandomSource random, Operation<Void> original) {
        if(JalriLorEarlyConfig.NO_SPLIT) {
            // they still vanilla shuffle the loot table, so grouping doesn't make it less random
            Util.m_214673_(stacks, random);
        } else {
            original.call(stacks, emptySlotsCount, random);
        }

        if(JalriLorEarlyConfig.MERGE) {
            jalrilor$merge(stacks);
        }

        // Pity runs on every call, after merging, so it sees the final list.
        jalrilor$pity(stacks);
    }

    @Unique
    void jalrilor$pity(ObjectArrayList<ItemStack> stacks) {
        // An empty list and a list of only m_41619_ stacks each get exactly one slip appended.
        if(!stacks.isEmpty()) {
            boolean found = false;
            for(ItemStack item : stacks) {
                if(!item.m_41619_()) {
                    found = true;
                    break;
                }
            }
            if(!found) {
                stacks.add(JalriLorItems.PITY_SLIP.get().m_7968_());
            }
        } else {
            stacks.add(JalriLorItems.PITY_SLIP.get().m_7968_());
        }
    }

    @Unique
    void jalrilor$merge(ObjectArrayList<ItemStack> stacks) {
        for (int index = 0; index < stacks.size(); index++) {
            ItemStack merged = stacks.get(index);
            if (!merged.m_41619_()) {
                for (int i = 0; i < stacks.size(); i++) {
                    if (i == index) continue;

                    ItemStack stackAt = stacks.get(i);
                    // Targets that are m_41619_ or already at their m_41741_ limit are skipped;
                    // merged itself is not checked against a limit.
                    if (stackAt.m_41619_() || stackAt.m_41613_() >= stackAt.m_41741_()) continue;

                    if (ItemStack.m_41656_(merged, stackAt) && ItemStack.m_150942_(merged, stackAt)) {
                        // merged absorbs stackAt up to stackAt's limit. With 10 in stackAt, 60 in
                        // merged and a limit of 64, setSize is 70, stackAt keeps 6 and merged
                        // becomes 64. With 20 in merged instead, stackAt drops to 0.
                        int setSize = stackAt.m_41613_() + merged.m_41613_();
                        int carryover = Math.max(0, setSize - stackAt.m_41741_());
                        stackAt.m_41764_(carryover);
                        merged.m_41764_(setSize - carryover);
                    }
                }
            }
            stacks.set(index, merged);
        }
        // Emptied stacks are removed only after the full pass, so indices stay stable while the
        // loops run.
        stacks.removeIf(stack -> stack.m_41619_() || stack.m_41613_() == 0);
    }
}
