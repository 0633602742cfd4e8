// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb.event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import uk.co.dotcode.asb.ModUtils;
import uk.co.dotcode.asb.config.ArmorSet;

public class TooltipEvent {
    public static void modifyTooltip(Player player, Item item, List<Component> tooltip) {
        String itemKey = String.valueOf(ModUtils.getRegistryNameItem(item));
        for (ArmorSet as : ArmorSet.SETS) {
            if (!as.isPartOfSet(itemKey)) continue;
            if (as.mainHand != null) tooltip.add(as.mainHand.toolTipText(player, -1, false));
            if (as.offHand != null) tooltip.add(as.offHand.toolTipText(player, -2, false));
        }
    }
}
