/*
 * Extends the copyFrom method of the Hordes PlayerZombie interface. After its own copying, the
 * corpse Death attached to the source entity is copied to this one. The copy only happens when
 * both sides implement PlayerZombieExtender, which ZombiePlayerMixin adds to the zombie, husk and
 * drowned player classes.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.extensions.corpse.PlayerZombieExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.world.entity.Mob;
import net.smileycorp.hordes.common.entities.PlayerZombie;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("hordes")
@Mixin(value = PlayerZombie.class, remap = false)
interface PlayerZombieMixin {
    @Inject(
            method = "copyFrom",
            at = @At("TAIL")
    )
    default <U extends Mob & PlayerZombie<U>> void jalrilor$copyAdditionalInfo(U entity, CallbackInfo ci) {
        // A null Death on the source is copied over as null.
        if(entity instanceof PlayerZombieExtender extender && this instanceof PlayerZombieExtender self) {
            self.jalrilor$setDeath(extender.jalrilor$getDeath());
        }
    }
}
