/*
 * Applied only when apocalypsenow is loaded. In the static initializer of
 * ApocalypsenowModKeyMappings, it replaces the string literal
 * 'key.apocalypsenow.nigthvisionkeybind' with a key in the jalrilor namespace.
 */
package com.bawnorton.jalrilor.client.mixin.apocalypsenow;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.mcreator.apocalypsenow.init.ApocalypsenowModKeyMappings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("apocalypsenow")
@Mixin(ApocalypsenowModKeyMappings.class)
abstract class ApocalypsenowModKeyMappingsMixin {
    @ModifyExpressionValue(
            method = "<clinit>",
            at = @At("MIXINEXTRAS:EXPRESSION")
    )
    @Expression("'key.apocalypsenow.nigthvisionkeybind'")
    private static String jalrilor$spellingMoment(String original) {
        // The matched value is ignored and this constant is always returned.
        return "jalrilor.apocalypsenow.night_vision_keybind";
    }
}
