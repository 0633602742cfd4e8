// Stand-in for Nameless Trinkets: only what jalrilor uses.
package com.cozary.nameless_trinkets.items.trinkets;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class Reforger extends Item {
    public static final Stats STATS = new Stats();

    public Reforger(Properties properties) {
        super(properties);
    }

    public static void function(Player player) {
        Stats config = STATS;
        Optional<ItemStack> worn = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() instanceof Reforger).findFirst();
        if (worn.isPresent() && player.f_19797_ % (config.repairSpeedSeconds * 20) == 0) {
            for (ItemStack item : player.m_150109_().f_35974_) {
                if (item.m_41763_()) item.m_41721_(item.m_41773_() - config.repairQuantity);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, level, tooltip, flag);
    }

    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.nameless_trinkets.reforger_1"));
    }

    public static class Stats {
        public int repairSpeedSeconds = 3;
        public int repairQuantity = 1;
    }
}
