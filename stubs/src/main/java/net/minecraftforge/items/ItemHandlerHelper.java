// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        // Unlike Forge, no pickup sound is played.
        player.m_150109_().m_36054_(stack);
        if (!stack.m_41619_()) player.m_7197_(stack, false, false);
    }
}
