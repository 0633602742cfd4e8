package com.bawnorton.jalrilor.compat.legendarysurvivaloverhaul;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHealEvent;

import sfiomn.legendarysurvivaloverhaul.api.bodydamage.BodyDamageUtil;
import sfiomn.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;

/**
 * Legendary Survival Overhaul tracks health per limb; a plain heal only restores the total, so it
 * is spread over the limbs here.
 */
public class LSOCompat {
    /**
     * Nothing to prepare: heals reach simulateLimbHeal through ForgeEventHandler, which is the only
     * subscription.
     */
    public void init() {
    }

    /**
     * Called for every heal of every living entity; only server-side players with a positive heal
     * have limbs to heal.
     */
    public void simulateLimbHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getAmount() <= 0) return;
        BodyPartEnum[] parts = BodyPartEnum.values();
        // Split evenly across all parts, so with six parts a heal of 3 gives 0.5 each. The event
        // is neither changed nor cancelled, so the normal heal still applies too.
        float share = event.getAmount() / parts.length;
        for (BodyPartEnum part : parts) {
            BodyDamageUtil.healBodyPart(player, part, share);
        }
    }
}
