/*
 * Applied only under the IfModLoaded("zerocore") annotation, this mixin wraps the call in
 * ClientProxy's onClientInit that passes a PreparableReloadListener to
 * CodeHelper.addResourceReloadListener, so that registration does not happen.
 */
package com.bawnorton.jalrilor.client.mixin.zerocore;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import it.zerono.mods.zerocore.internal.proxy.ClientProxy;

import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@IfModLoaded("zerocore")
@Mixin(value = ClientProxy.class, remap = false)
abstract class ClientProxyMixin {
    @WrapWithCondition(method = "onClientInit", at = @At(value = "INVOKE", target = "Lit/zerono/mods/zerocore/lib/CodeHelper;addResourceReloadListener(Lnet/minecraft/server/packs/resources/PreparableReloadListener;)V"))
    private boolean jalrilor$skipReloadListener(PreparableReloadListener listener) {
        // Returning false makes MixinExtras skip the wrapped call every time; the listener
        // parameter is taken only to match the target call's argument list.
        return false;
    }
}
