// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb.forge;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import uk.co.dotcode.asb.event.TooltipEvent;

public class EventHandler {
    public void itemToolTip(ItemTooltipEvent event) {
        TooltipEvent.modifyTooltip(event.getEntity(), event.getItemStack().getItem(), event.getToolTip());
    }
}
