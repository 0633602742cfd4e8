/*
 * Overwrites two methods of the portable drill item and supplies the proxy interface's two hooks.
 * The larger method handles a secondary click of another stack onto a single drill in a slot.
 * Burnable items add to the tagFuel NBT value and three specific items add to tagWater, both
 * capped at the world's gadgetCapacity. The clicked stack is then shrunk and any returned
 * container is handed back. A control-key hook, read only on the client, switches from taking one
 * item per click to taking the whole stack. The other overwrite answers through the enchantability
 * hook, which always returns true.
 */
package com.bawnorton.jalrilor.mixin.create_sa;

import com.bawnorton.jalrilor.extensions.IPortableDrillProxy;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.mcreator.createstuffadditions.item.PortableDrillItem;
import net.mcreator.createstuffadditions.network.CreateSaModVariables;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("create_sa")
@Mixin(PortableDrillItem.class)
abstract class PortableDrillItemMixin implements IPortableDrillProxy {
    @Shadow(remap = false)
    protected abstract void playSound(Player player, SoundEvent sound);

    @Overwrite
    public boolean m_142305_(ItemStack itemstack, ItemStack clickedItem, Slot slot, ClickAction clickType, Player player, SlotAccess access) {
        // A drill stack of more than one is refused, so fuel and water are never shared across a
        // stack.
        if (itemstack.m_41613_() > 1) return false;
        // Only a secondary click into a slot that passes m_150651_ for this player is handled;
        // every other click returns false.
        if (clickType == ClickAction.SECONDARY && slot.m_150651_(player)) {
            double fuelBonus;
            if (ForgeHooks.getBurnTime(clickedItem, null) > 0) {
                if (itemstack.m_41784_().m_128459_("tagFuel") < CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity) {
                    // Fuel per item is the burn time times 0.005, rounded: a burn time of 1600
                    // gives 8, and any burn time under 100 rounds to 0.
                    fuelBonus = Math.round(ForgeHooks.getBurnTime(clickedItem, null) * 0.005);
                    // The ctrl state is only known on the client side
                    if (player.m_9236_().f_46443_ && jalrilor$isClientCtrlDown()) {
                        // Bulk mode counts the whole stack unless the tank would overflow.
                        int inserted = clickedItem.m_41613_();
                        double totalBonus = fuelBonus * clickedItem.m_41613_();
                        // Worked case: capacity 100, tagFuel 90, bonus 8 and four items give a
                        // total of 32, which overflows, so inserted becomes ceil(10 / 8) = 2 and
                        // the stored value is capped at 100.
                        if (itemstack.m_41784_().m_128459_("tagFuel") + totalBonus > CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity) {
                            // Only the items needed to fill the tank are taken, the last one even
                            // if it fills it only in part.
                            inserted = (int) Math.ceil((CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity - itemstack.m_41784_().m_128459_("tagFuel")) / fuelBonus);
                        }
                        // Stored fuel is capped at gadgetCapacity; the rest of the last item's
                        // fuel is lost.
                        itemstack.m_41784_().m_128347_("tagFuel", Math.min(itemstack.m_41784_().m_128459_("tagFuel") + totalBonus, CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity));
                        // A clicked f_42448_ gives back one f_42446_: it replaces the carried
                        // stack when that was the last item, otherwise it goes into the player's
                        // inventory.
                        if (clickedItem.m_41720_() == Items.f_42448_) {
                            if (clickedItem.m_41613_() == 1)
                                access.m_142104_(new ItemStack(Items.f_42446_));
                            if (clickedItem.m_41613_() > 1)
                                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_42446_));
                        }
                        // Shrinking comes after the container check, because that check reads the
                        // count before it drops.
                        clickedItem.m_41774_(inserted);
                    } else {
                        // Single mode adds one item's bonus, capped at capacity, and takes one
                        // item.
                        itemstack.m_41784_().m_128347_("tagFuel", Math.min(itemstack.m_41784_().m_128459_("tagFuel") + fuelBonus, CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity));
                        if (clickedItem.m_41720_() == Items.f_42448_) {
                            if (clickedItem.m_41613_() == 1)
                                access.m_142104_(new ItemStack(Items.f_42446_));
                            if (clickedItem.m_41613_() > 1)
                                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_42446_));
                        }
                        clickedItem.m_41774_(1);
                    }
                    // The sound is looked up by id in the Forge registry on each click.
                    playSound(player, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.fire.extinguish")));
                    // Returning true tells the caller the click was consumed.
                    return true;
                }
            } else if (clickedItem.m_41720_() == Items.f_42447_ || clickedItem.m_41720_() == Items.f_42589_ || clickedItem.m_41720_() == Items.f_41903_) {
                // A full water tank falls through to the final return false, as does a full fuel
                // tank.
                if (itemstack.m_41784_().m_128459_("tagWater") < CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity) {
                    // From here on, fuelBonus holds the new water total rather than a per-item
                    // bonus; each branch below sets it.
                    fuelBonus = 0;
                    if (player.m_9236_().f_46443_ && jalrilor$isClientCtrlDown()) {
                        // Bulk water mode takes the whole stack whatever the room; the total is
                        // capped only when it is stored.
                        int amount = clickedItem.m_41613_();
                        ItemStack result = new ItemStack(Items.f_41852_);
                        if (clickedItem.m_41720_() == Items.f_42447_) {
                            result = new ItemStack(Items.f_42446_);
                            // Per item, f_42447_ adds 100, f_42589_ adds 25 and the third kind
                            // adds 50; for example, 40 stored plus three f_42589_ gives 115 before
                            // the cap.
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 100 * clickedItem.m_41613_();
                        } else if (clickedItem.m_41720_() == Items.f_42589_) {
                            result = new ItemStack(Items.f_42590_);
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 25 * clickedItem.m_41613_();
                        } else {
                            result = new ItemStack(Items.f_41902_);
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 50 * clickedItem.m_41613_();
                        }
                        // The returned containers are sized to the full count before the clicked
                        // stack is shrunk to empty, and they replace the carried stack.
                        result.m_41764_(clickedItem.m_41613_());
                        access.m_142104_(result);
                        clickedItem.m_41774_(amount);
                    } else {
                        // Single mode returns one container as the fuel branch does and adds one
                        // item's worth.
                        if (clickedItem.m_41720_() == Items.f_42447_) {
                            if (clickedItem.m_41613_() == 1)
                                access.m_142104_(new ItemStack(Items.f_42446_));
                            if (clickedItem.m_41613_() > 1)
                                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_42446_));
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 100;
                        } else if (clickedItem.m_41720_() == Items.f_42589_) {
                            if (clickedItem.m_41613_() == 1)
                                access.m_142104_(new ItemStack(Items.f_42590_));
                            if (clickedItem.m_41613_() > 1)
                                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_42590_));
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 25;
                        } else {
                            if (clickedItem.m_41613_() == 1)
                                access.m_142104_(new ItemStack(Items.f_41902_));
                            if (clickedItem.m_41613_() > 1)
                                ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.f_41902_));
                            fuelBonus = itemstack.m_41784_().m_128459_("tagWater") + 50;
                        }
                        clickedItem.m_41774_(1);
                    }
                    // Both water modes store through this one cap at gadgetCapacity.
                    itemstack.m_41784_().m_128347_("tagWater", Math.min(fuelBonus, CreateSaModVariables.MapVariables.get(player.m_9236_()).gadgetCapacity));
                    playSound(player, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.bucket.empty")));
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Overwrite
    public boolean m_8120_(ItemStack stack) {
        // Answers through the proxy hook, which returns true for every stack.
        return jalrilor$isEnchantable();
    }

    @Override
    public boolean jalrilor$isClientCtrlDown() {
        // Static key-state query on Screen; the click handler consults it only when its world
        // check passes.
        return Screen.m_96637_();
    }

    @Override
    public boolean jalrilor$isEnchantable() {
        return true;
    }
}
