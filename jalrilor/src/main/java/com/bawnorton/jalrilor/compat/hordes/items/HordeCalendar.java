/*
 * An item that reports a player's horde schedule: the current playtime day and how many days
 * remain until the next horde. Using the item sends the report on demand. While it sits in the
 * inventory, it also sends the report once per day, at tick 50 of each day. It records the
 * announced day in each calendar's LastAnnouncedDay tag so that several calendars in one inventory
 * produce only one message. It can also carry a Curios capability when that compat is loaded.
 */
package com.bawnorton.jalrilor.compat.hordes.items;

import com.bawnorton.jalrilor.JalriLor;

import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.Playtime;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;

import org.jetbrains.annotations.Nullable;

public class HordeCalendar extends Item {
    public HordeCalendar(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // If the player has no HordeEvent, nothing is sent and the stack is returned through
            // m_19098_.
            HordeEvent horde = HordeSavedData.getData((ServerLevel) level).getEvent(serverPlayer);
            if (horde != null) {
                sendHordeStatusMessage(serverPlayer, horde);
                serverPlayer.m_21011_(usedHand, true);
                return InteractionResultHolder.m_19092_(stack, false);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (!level.m_5776_() && entity instanceof ServerPlayer player) {
            int dayLength = HordeEventConfig.dayLength.get();
            // With dayLength 24000, this matches game times 50, 24050, 48050 and so on, so the
            // check below runs once per day.
            if (level.m_46468_() % dayLength == 50) {
                HordeEvent horde = HordeSavedData.getData((ServerLevel) level).getEvent(player);
                if (horde != null) {
                    int currentDay = horde.getCurrentDay(player);
                    Predicate<ItemStack> isCalendar = s -> s.m_150930_(JalriLor.getCompat().getHordesCompat().orElseThrow().getItems().hordeCalendar.get());
                    // Each calendar stack runs this tick, so the code uses the largest
                    // LastAnnouncedDay across all calendars in the inventory list. Calendars
                    // without a tag count as -1.
                    int maxAnnouncedDay = player.m_150109_().f_35974_.stream()
                            .mapToInt(invStack -> {
                                if(isCalendar.test(invStack)) {
                                    CompoundTag tag = invStack.m_41783_();
                                    if(tag == null) return -1;
                                    return tag.m_128451_("LastAnnouncedDay");
                                }
                                return -1;
                            })
                            .max()
                            .orElse(-1);
                    // Every calendar is stamped before the message goes out, so the next calendar
                    // ticked sees maxAnnouncedDay equal to currentDay and stays silent. For
                    // example, tags 4 and 4 with currentDay 5 give one message, and both tags
                    // become 5.
                    if(maxAnnouncedDay != currentDay) {
                        player.m_150109_().f_35974_.stream()
                                .filter(isCalendar)
                                .forEach(invStack -> {
                                    CompoundTag tag = invStack.m_41784_();
                                    tag.m_128405_("LastAnnouncedDay", currentDay);
                                });
                        sendHordeStatusMessage(player, horde);
                    }
                }
            }
        }
    }

    private void sendHordeStatusMessage(ServerPlayer player, HordeEvent horde) {
        int dayLength = HordeEventConfig.dayLength.get();
        boolean isPlayerTime = HordeEventConfig.hordeEventByPlayerTime.get();
        long playerTicks = ((Playtime) player).getPlaytime();
        // floorDiv turns ticks into whole days, e.g. 50000 ticks with dayLength 24000 gives day 2.
        long playerDay = Math.floorDiv(playerTicks, dayLength);
        player.m_213846_(Component.m_237110_("jalrilor.horde.playtime_day", Component.m_237113_(String.valueOf(playerDay)).m_130940_(ChatFormatting.GREEN)));

        int currentDay = horde.getCurrentDay(player);
        int nextDay = horde.getNextDay();
        // Clamping at zero makes an overdue horde (nextDay 7, currentDay 9) count as a horde day
        // instead of showing a negative count.
        int daysUntilHorde = Math.max(0, nextDay - currentDay);
        boolean isHordeDay = daysUntilHorde == 0 || horde.isActive() || horde.isHordeDay(player);
        if (isHordeDay) {
            player.m_213846_(Component.m_237115_("jalrilor.horde.horde_day_today"));
        } else {
            Component days = Component.m_237113_(String.valueOf(daysUntilHorde)).m_130940_(ChatFormatting.YELLOW);
            // The wording depends on whether hordes follow player time or server time, as set by
            // hordeEventByPlayerTime.
            if (isPlayerTime) {
                player.m_213846_(Component.m_237110_("jalrilor.horde.horde_ingame_day", days));
            } else {
                player.m_213846_(Component.m_237110_("jalrilor.horde.horde_server_day", days));
            }
        }
    }

    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Returns null, meaning no capability, when the Curios compat is absent.
        return JalriLor.getCompat().getCuriosCompat()
                .map(compat -> compat.createCurioProvider(stack))
                .orElse(null);
    }
}
