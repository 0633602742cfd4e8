// Stand-in for Create Stuff & Additions: only what jalrilor uses.
package net.mcreator.createstuffadditions.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PortableDrillItem extends Item {
    public PortableDrillItem() {
        super(new Item.Properties().m_41487_(1));
    }

    public boolean m_142305_(ItemStack itemstack, ItemStack clickedItem, Slot slot, ClickAction clickType, Player player, SlotAccess access) {
        return false;
    }

    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    protected void playSound(Player player, SoundEvent sound) {
        player.m_5496_(sound, 1.0F, 1.0F);
    }
}
