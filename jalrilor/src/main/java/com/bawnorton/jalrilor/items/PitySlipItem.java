/*
 * Defines an item that, when used, gives the player one money item picked at random and then calls
 * m_41774_(1) on the held stack. A failure message is sent when the money cannot be inserted into
 * the inventory. The tooltip adds two translated description lines.
 */
package com.bawnorton.jalrilor.items;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.apocalypsenow.init.ApocalypsenowModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class PitySlipItem extends Item {
    public PitySlipItem() {
        // The item's properties are built from Rarity.UNCOMMON and the value 64.
        super(new Properties().m_41497_(Rarity.UNCOMMON).m_41487_(64));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Any roll below 10 gives MONEY and any other roll gives MONEY_BLOCK, so only the top
            // value of the range yields the block.
            int rand = level.m_213780_().m_216332_(1, 10);
            ItemStack money;
            if (rand < 10) {
                money = ApocalypsenowModItems.MONEY.get().m_7968_();
            } else {
                money = ApocalypsenowModItems.MONEY_BLOCK.get().m_7968_();
            }

            // If the inventory call returns false, the stack goes to m_7197_ and the player sees
            // the dark red failure message, so the reward is handed over either way.
            if (!player.m_150109_().m_36054_(money)) {
                player.m_7197_(money, false, false);
                player.m_5661_(Component.m_237115_("item.deceased_expansion.pity_slip.use.fail").m_130940_(ChatFormatting.DARK_RED), true);
            }
            // This runs on both insertion outcomes, but only when level.f_46443_ is false.
            stack.m_41774_(1);
        }
        // The same level.f_46443_ flag that gates the reward logic is passed as the result's
        // second argument.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // These two lines are added before the super call, so any lines that super appends come
        // after them.
        tooltip.add(Component.m_237115_("item.deceased_expansion.pity_slip.desc").m_130940_(ChatFormatting.DARK_GRAY).m_130940_(ChatFormatting.ITALIC));
        tooltip.add(Component.m_237115_("item.deceased_expansion.pity_slip.desc.use").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
