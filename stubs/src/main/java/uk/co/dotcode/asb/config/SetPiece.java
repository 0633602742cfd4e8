// Stand-in for Armor Set Bonus: only what jalrilor uses.
package uk.co.dotcode.asb.config;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import uk.co.dotcode.asb.ComponentManager;
import uk.co.dotcode.asb.ModUtils;

public class SetPiece {
    public String item;
    public TagData tagData;

    public SetPiece(String item, TagData tagData) {
        this.item = item;
        this.tagData = tagData;
    }

    public boolean matches(ItemStack stack, String itemKey) {
        if (!item.equals(itemKey)) return false;
        if (tagData.tags.isEmpty()) return true;
        CompoundTag stackTag = stack.m_41783_();
        if (stackTag == null) return false;
        for (String snbt : tagData.tags) {
            try {
                CompoundTag wanted = TagParser.m_129359_(snbt);
                if (wanted.m_128431_().stream().allMatch(key -> wanted.m_128423_(key).equals(stackTag.m_128423_(key)))) return true;
            } catch (CommandSyntaxException ignored) {
            }
        }
        return false;
    }

    public MutableComponent toolTipText(Player player, int armorSlot, boolean nextStage) {
        ArrayList<String> items = new ArrayList<>();
        items.add(item);
        MutableComponent extraText = nextStage ? ComponentManager.createComponent("asb.tooltip.next_stage", true) : null;
        if (player != null) {
            for (String s : items) {
                // Only -1 (main hand) and -2 (off hand) are checked, so any other armorSlot always
                // gives the gray line; the mod also checks worn armour.
                if (armorSlot == -1 && s.equals(String.valueOf(ModUtils.getRegistryNameItem(player.getMainHandItem().getItem())))
                        || armorSlot == -2 && s.equals(String.valueOf(ModUtils.getRegistryNameItem(player.getOffhandItem().getItem())))) {
                    return ComponentManager.setGreen(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(s, false), extraText}));
                }
            }
        }
        String currentString = items.get(0);
        ItemStack shown = new ItemStack(ModUtils.getItem(currentString));
        return ComponentManager.setGray(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(String.valueOf(ModUtils.getRegistryNameItem(shown.m_41720_())), false), extraText}));
    }
}
