/*
 * Changes several parts of a Hordes horde event. It can start a spark profiler run when an event
 * is tried, reorders how spawned horde mobs are positioned and finalized, sets their follow range
 * from config, and moves the next scheduled day past days already missed. The skip logic shares
 * the shadowed nextDay and HordeSavedData with the event. It runs when a player is set on the
 * event and, through HordeEventHandlerMixin, on player ticks. It does nothing under player-time
 * scheduling or while an event is active.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.extensions.HordeEventExtension;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.smileycorp.hordes.config.HordeEventConfig;
import net.smileycorp.hordes.hordeevent.capability.HordeEvent;
import net.smileycorp.hordes.hordeevent.capability.HordeSavedData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("hordes")
@Mixin(value = HordeEvent.class, remap = false)
abstract class HordeEventMixin implements HordeEventExtension {
    /**
     * Shadow of the event's scheduled horde day; the skip loop advances it in place.
     */
    @Shadow
    private int nextDay;

    /**
     * Supplies the following scheduled day from getNextDay and receives the m_77762_ call after
     * nextDay moves.
     */
    @Shadow
    @Final
    private HordeSavedData data;

    @Shadow
    public abstract int getCurrentDay(ServerPlayer player);

    @Shadow
    public abstract boolean isActive();

    /**
     * Runs only when the system property jalrilor.sparkLogHordes is true, and only for a real
     * player.
     */
    @Inject(
            method = "tryStartEvent",
            at = @At(
                    value = "HEAD"
            )
    )
    private void jalrilor$sparkLogHorde(ServerPlayer player, int duration, boolean isCommand, CallbackInfo ci) {
        if(player == null || !Boolean.getBoolean("jalrilor.sparkLogHordes")) return;

        // With no server there is nowhere to run the command, so no profile is started.
        MinecraftServer server = player.m_20194_();
        if(server == null) return;
        // Runs the command at permission level 4 with the player's position, rotation and name.
        // Because this sits at the head, it is issued before tryStartEvent does any of its own
        // work.
        server.m_129892_().m_230957_(new CommandSourceStack(
                        player.m_20203_().f_81288_,
                        player.m_20182_(),
                        player.m_20155_(),
                        player.m_284548_(),
                        4,
                        player.m_5446_().getString(),
                        player.m_5446_(),
                        server,
                        null
                ),
                "spark profiler --timeout 300"
        );
    }

    @WrapOperation(
            method = "loadEntity",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Mob;finalizeSpawn(Lnet/minecraft/world/level/ServerLevelAccessor;Lnet/minecraft/world/DifficultyInstance;Lnet/minecraft/world/entity/MobSpawnType;Lnet/minecraft/world/entity/SpawnGroupData;Lnet/minecraft/nbt/CompoundTag;)Lnet/minecraft/world/entity/SpawnGroupData;",
                    remap = true
            )
    )
    private SpawnGroupData jalrilor$fixInvocationOrderAndUseForgeEvent(Mob instance, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag, Operation<SpawnGroupData> original, @Local(argsOnly = true) Vec3 pos) {
        instance.m_146884_(pos); // move to position before the spawn is finalized
        // The original finalizeSpawn is never invoked; Forge's onFinalizeSpawn runs in its place.
        // It always passes MobSpawnType.EVENT instead of the reason loadEntity supplied.
        return ForgeEventFactory.onFinalizeSpawn(instance, level, difficulty, MobSpawnType.EVENT, spawnData, dataTag);
    }

    /**
     * Pairs with the finalizeSpawn wrapper above: that wrapper already moves the mob, so the later
     * setPos in loadEntity is skipped. Removing one without the other changes where or when the
     * mob is positioned.
     */
    @WrapWithCondition(
            method = "loadEntity",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Mob;setPos(DDD)V",
                    remap = true
            )
    )
    private boolean jalrilor$ignoreSecondSetPos(Mob instance, double x, double y, double z) { // position is already set before finalizeSpawn
        return false;
    }

    @ModifyExpressionValue(
            method = "finalizeEntity",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definitions({
            @Definition(id = "AttributeModifier", type = AttributeModifier.class),
            @Definition(id = "FOLLOW_RANGE_MODIFIER", field = "Lnet/smileycorp/hordes/hordeevent/capability/HordeEvent;FOLLOW_RANGE_MODIFIER:Ljava/util/UUID;")
    })
    @Expression("new AttributeModifier(FOLLOW_RANGE_MODIFIER, ?, @(?), ?)")
    private double jalrilor$configureFollowRange(double original) {
        // Targets the marked second constructor argument, the modifier amount, and replaces it
        // with entityFollowDistance from config; the amount finalizeEntity computed is ignored.
        return JalriLorConfig.get().gameplay.hordes.entityFollowDistance;
    }

    @WrapOperation(
            method = "setPlayer",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "setNextDay", method = "Lnet/smileycorp/hordes/hordeevent/capability/HordeEvent;setNextDay(Lnet/minecraft/server/level/ServerPlayer;)V")
    @Expression("?.setNextDay(?)")
    private void jalrilor$skipMissedDays(HordeEvent instance, ServerPlayer player, Operation<Void> original) {
        // The original setNextDay runs first, so nextDay holds a fresh schedule before missed days
        // are skipped. The time is the level's time value modulo dayLength: for example, 50000
        // with a dayLength of 24000 gives 2000. The end time here is hordeStartTime alone, without
        // the start buffer the public overload adds.
        original.call(instance, player);
        jalrilor$skipMissedServerEvents(
                getCurrentDay(player),
                (int) (player.m_9236_().m_46468_() % HordeEventConfig.dayLength.get()),
                HordeEventConfig.hordeStartTime.get()
        );
    }

    /**
     * adds all missed server events from start time to skip to tomorrow
     * ignored if event by player time is enabled
     */
    @Override
    @Unique
    public void jalrilor$skipMissedServerEvents(int currentDay, int currentTime) {
        // On the tick path, a day counts as missed once the current time passes hordeStartTime
        // plus hordeStartBuffer.
        jalrilor$skipMissedServerEvents(currentDay, currentTime, HordeEventConfig.hordeStartTime.get() + HordeEventConfig.hordeStartBuffer.get());
    }

    @Unique
    private void jalrilor$skipMissedServerEvents(int currentDay, int currentTime, int endTime) {
        // Player-time scheduling and a running event both leave nextDay untouched.
        if (HordeEventConfig.hordeEventByPlayerTime.get() || isActive()) return;
        boolean changed = false;
        // Advances until nextDay is a later day, or is today with the time not yet past endTime.
        // Example: nextDay 3, currentDay 5, time 8000, endTime 6000. Steps are taken while nextDay
        // is below 5, and if one lands on 5, another is taken because 8000 > 6000.
        while(nextDay < currentDay || (nextDay == currentDay && currentTime > endTime)) {
            nextDay = data.getNextDay(nextDay);
            changed = true;
        }
        // Only a moved nextDay leads to the m_77762_ call on the saved data.
        if(changed) data.m_77762_();
    }
}
