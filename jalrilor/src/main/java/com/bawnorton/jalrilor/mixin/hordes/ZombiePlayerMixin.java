/*
 * Gives the zombie, husk and drowned player entities a Death record from the corpse mod. The
 * record is saved with and loaded from the entity's NBT under the jalrilor$death key, and can be
 * read or replaced through PlayerZombieExtender. It applies only when both hordes and corpse are
 * loaded, and PlayerZombieMixin uses the getter and setter to carry the record across copyFrom.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.extensions.corpse.PlayerZombieExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import de.maxhenkel.corpse.corelib.death.Death;

import net.minecraft.nbt.CompoundTag;
import net.smileycorp.hordes.common.entities.DrownedPlayer;
import net.smileycorp.hordes.common.entities.HuskPlayer;
import net.smileycorp.hordes.common.entities.ZombiePlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded({"hordes", "corpse"})
@Mixin({ZombiePlayer.class, HuskPlayer.class, DrownedPlayer.class})
abstract class ZombiePlayerMixin implements PlayerZombieExtender {
    // Null until the setter or a saved tag supplies a death.
    @Unique
    private Death jalrilor$death;

    @Inject(
            method = "addAdditionalSaveData",
            at = @At("TAIL")
    )
    private void jalrilor$saveDeath(CompoundTag compound, CallbackInfo ci) {
        // With no death, nothing is written, so the key is absent from the save.
        if(this.jalrilor$death == null) return;
        compound.m_128365_("jalrilor$death", this.jalrilor$death.toNBT());
    }

    @Inject(
            method = "readAdditionalSaveData",
            at = @At("TAIL")
    )
    private void jalrilor$readDeath(CompoundTag compound, CallbackInfo ci) {
        CompoundTag deathTag = compound.m_128469_("jalrilor$death");
        // When the m_128456_ check on the tag holds, the field is left as it was instead of being
        // replaced.
        if (deathTag.m_128456_()) return;

        this.jalrilor$death = Death.fromNBT(deathTag);
    }

    @Override
    public Death jalrilor$getDeath() {
        return this.jalrilor$death;
    }

    @Override
    public void jalrilor$setDeath(Death death) {
        this.jalrilor$death = death;
    }
}
