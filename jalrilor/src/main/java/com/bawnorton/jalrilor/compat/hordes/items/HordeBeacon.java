/*
 * A single-use item that, on the server, moves the holder's horde clock forward by one full horde
 * interval and forces a new horde attempt. It adds hordeSpawnDays × dayLength ticks both to the
 * player's Playtime value and to a vanilla custom stat. It then stops any running horde and asks
 * the HordeEvent to start again. Finally it plays a sound, sends a red chat message and consumes
 * one item.
 */
package com.bawnorton.jalrilor.compat.hordes.items;

import com.bawnorton.jalrilor.JalriLor;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.Playtime;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;

public class HordeBeacon extends Item {
    public HordeBeacon(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // The effects run only when m_5776_ is false and the user is a ServerPlayer. Any other
        // call goes to the final return, which passes m_5776_ as the result flag.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            int hordeInterval = HordeEventConfig.hordeSpawnDays.get();
            int dayLength = HordeEventConfig.dayLength.get();
            // Widening to long before multiplying keeps the product from overflowing int, e.g. 10
            // days × 24000 ticks = 240000.
            long ticksToAdd = hordeInterval * (long) dayLength;
            // The cast assumes the ServerPlayer also implements Playtime; otherwise it throws
            // ClassCastException.
            Playtime playtime = (Playtime) serverPlayer;
            playtime.setPlaytime(playtime.getPlaytime() + ticksToAdd);
            int currentStat = serverPlayer.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_144255_));
            serverPlayer.m_8951_().m_6085_(serverPlayer, Stats.f_12988_.m_12902_(Stats.f_144255_), (int) (currentStat + ticksToAdd));
            HordeSavedData data = HordeSavedData.getData((ServerLevel) level);
            HordeEvent horde = data.getEvent(serverPlayer);
            if (horde != null) {
                // An active horde is stopped first so that tryStartEvent can begin a fresh one
                // straight away.
                if (horde.isActive()) horde.stopEvent(serverPlayer, true);
                horde.tryStartEvent(serverPlayer, 12000, true);
            }
            SoundEvent radarSound = ForgeRegistries.SOUND_EVENTS.getValue(JalriLor.dcRl("misc.survivor_radar"));
            // If the sound is not registered, only the sound is skipped and the rest still runs.
            if (radarSound != null) {
                level.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), radarSound, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            serverPlayer.m_213846_(Component.m_237110_("jalrilor.horde.mutation", hordeInterval).m_130940_(ChatFormatting.RED));
            serverPlayer.m_21011_(usedHand, true);
            // The stack shrinks by one unless the abilities flag f_35937_ is set.
            if (!serverPlayer.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResultHolder.m_19092_(stack, false);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
