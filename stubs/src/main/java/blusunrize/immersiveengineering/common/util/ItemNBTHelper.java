// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.common.util;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ItemNBTHelper {
    public static void setLore(ItemStack stack, Component... lore) {
        ListTag list = new ListTag();
        for (Component line : lore) {
            list.add(StringTag.m_129297_(Component.Serializer.m_130703_(line)));
        }
        stack.m_41698_("display").m_128365_("Lore", list);
    }
}
