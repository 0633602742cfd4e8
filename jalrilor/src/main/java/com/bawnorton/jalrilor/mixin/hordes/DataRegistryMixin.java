/*
 * Registers an extra Hordes data-condition type named player_day, whose JSON is turned into a
 * condition by PlayerDayCondition::deserialize. The registration is appended at the tail of
 * registerConditionDeserializers and goes through the shadowed registerConditionDeserializer.
 */
package com.bawnorton.jalrilor.mixin.hordes;

import com.bawnorton.jalrilor.compat.hordes.PlayerDayCondition;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.google.gson.JsonElement;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.smileycorp.hordes.common.Constants;
import net.smileycorp.hordes.common.data.DataRegistry;
import net.smileycorp.hordes.common.data.conditions.Condition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("hordes")
@Mixin(value = DataRegistry.class, remap = false)
abstract class DataRegistryMixin {
    @Shadow
    public static void registerConditionDeserializer(ResourceLocation name, Function<JsonElement, Condition> serializer) {
        // Never runs, because the shadow binds calls to the target class's static method; this
        // body only satisfies the compiler.
        throw new AssertionError();
    }

    @Inject(
            method = "registerConditionDeserializers",
            at = @At("TAIL")
    )
    private static void jalrilor$registerPlayerDayCondition(CallbackInfo ci) {
        registerConditionDeserializer(Constants.loc("player_day"), PlayerDayCondition::deserialize);
    }
}
