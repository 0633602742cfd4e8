/*
 * Replaces the binoculars item's use and release methods and implements IBinocularsProxy so that
 * the zoom state is switched through BinocularsZoom.setZooming. When level.f_46443_ is true, use
 * turns zoom on and release turns it off. Otherwise each method broadcasts a
 * BinocularsAnimationMessage carrying the player's id: true on use, false on release. Both methods
 * play a sound on either side.
 */
package com.bawnorton.jalrilor.mixin.binoculars;

import com.bawnorton.jalrilor.extensions.IBinocularsProxy;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.keerdm.binocularsmod.client.BinocularsZoom;
import com.keerdm.binocularsmod.item.BinocularsItem;
import com.keerdm.binocularsmod.network.ModNetworking;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@IfModLoaded("binocularsmod")
@Mixin(BinocularsItem.class)
abstract class BinocularsItemMixin implements IBinocularsProxy {
    @Shadow(remap = false)
    @Final
    private static Logger LOGGER;

    /**
     * On release the zoom is switched off first. The broadcast and the sound happen only when the
     * entity is a Player.
     */
    @Overwrite
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        LOGGER.debug("releaseUsing called. TimeLeft: {}", timeLeft);
        if (level.f_46443_) {
            jalrilor$stopUsingBinoculars();
        }

        if (entity instanceof Player player) {
            if (!level.f_46443_) {
                ModNetworking.sendToAll(new ModNetworking.BinocularsAnimationMessage(player.m_19879_(), false, 1.0f));
            }
            // Pitch is 1.0 plus the difference of two random draws times 0.4; for example, draws
            // of 0.75 and 0.25 give 1.0 + 0.5 × 0.4 = 1.2.
            player.m_5496_(SoundEvents.f_144232_, 0.5F,
                    1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.4F);
        }
    }

    @Overwrite
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        LOGGER.debug("BinocularsItem use() called. Hand: {}, Player: {}", hand, player.m_7755_().getString());
        LOGGER.debug("Current item usage state: {}", player.m_6117_());

        player.m_5496_(SoundEvents.f_144231_, 0.5F,
                1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.4F);

        // Zoom turns on locally when f_46443_ is true. When it is false, the server tells every
        // client to start the animation.
        if (level.f_46443_) {
            LOGGER.debug("Starting binoculars use on client");
            jalrilor$startUsingBinoculars();
        } else {
            LOGGER.debug("Sending network message from server");
            ModNetworking.sendToAll(new ModNetworking.BinocularsAnimationMessage(player.m_19879_(), true, 1.0f));
        }
        // Zoom state and the message are set up before m_6672_(hand) is called and the result is
        // returned through m_19096_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void jalrilor$startUsingBinoculars() {
        BinocularsZoom.setZooming(true);
    }

    @Override
    public void jalrilor$stopUsingBinoculars() {
        BinocularsZoom.setZooming(false);
    }
}
