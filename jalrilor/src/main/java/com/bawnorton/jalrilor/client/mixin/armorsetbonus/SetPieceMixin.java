/*
 * Adds gun awareness to the armor set piece tooltip for the generic gun item key. Each gun ID in
 * the piece's tag data becomes its own key, of the form
 * tacz:modern_kinetic_gun:<namespace>:<path>. jalrilor$nameGuns builds these keys while the list
 * is filled. jalrilor$accountForGuns renders such keys by gun name instead of building an item
 * stack. The two hand checks return a green line when the player's held gun has the same GunId.
 * These injectors share no state; they are linked only by that key format.
 */
package com.bawnorton.jalrilor.client.mixin.armorsetbonus;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Definitions;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.client.resource.index.ClientGunIndex;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uk.co.dotcode.asb.ComponentManager;
import uk.co.dotcode.asb.config.SetPiece;
import uk.co.dotcode.asb.config.TagData;

@IfModLoaded({"spacecatasb", "tacz"})
@Mixin(value = SetPiece.class, remap = false)
abstract class SetPieceMixin {
    // Source of the SNBT strings that jalrilor$nameGuns reads, one candidate gun ID per string.
    @Shadow public TagData tagData;

    /**
     * For hand slots, replaces the plain <b>tacz:modern_kinetic_gun</b> key with one
     * <b>tacz:modern_kinetic_gun:&lt;GunId&gt;</b> entry per gun ID found in the piece's tag data.
     * <p>Falls back to the original key when the list ends up empty.
     */
    @WrapOperation(
            method = "toolTipText",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/ArrayList;add(Ljava/lang/Object;)Z"
            )
    )
    private <E> boolean jalrilor$nameGuns(ArrayList<String> instance, E unsureKey, Operation<Boolean> original, Player player, int armorSlot, boolean nextStage) {
        // Any slot other than -1 or -2, or a non-String element, is added unchanged.
        if((armorSlot != -1 && armorSlot != -2) || !(unsureKey instanceof String itemKey)) return original.call(instance, unsureKey);
        if(!"tacz:modern_kinetic_gun".equals(itemKey)) return original.call(instance, unsureKey);
        // Tracks whether at least one expanded key was added; it becomes the wrapped add's return
        // value.
        boolean anyAdded = false;
        // Strings that fail to parse are logged and skipped, so one bad entry does not stop the
        // rest.
        for(String snbt : tagData.tags) {
            try {
                CompoundTag tag = TagParser.m_129359_(snbt);
                if(tag.m_128441_("GunId")) {
                    String gunId = tag.m_128461_("GunId");
                    // An ID without ':' could not be split back into a namespace and path later,
                    // so it is logged and dropped.
                    if(gunId.indexOf(':') == -1) {
                        JalriLor.LOGGER.warn("Armor set gun ID '{}' bonus missing ':'", gunId);
                    } else {
                        // For example, GunId tacz:ak47 is added as
                        // tacz:modern_kinetic_gun:tacz:ak47. Adding one entry per gun lets each
                        // gun get its own tooltip line.
                        original.call(instance, "tacz:modern_kinetic_gun:%s".formatted(tag.m_128461_("GunId")));
                        anyAdded = true;
                    }
                }
            } catch(CommandSyntaxException e) {
                JalriLor.LOGGER.warn("Error parsing SNBT for an armor set gun bonus: {}", e.getMessage());
                e.fillInStackTrace();
            }
        }
        // When the list is still empty after the loop, the plain key is added so the piece still
        // shows a line.
        if(instance.isEmpty()) {
            JalriLor.LOGGER.warn("Armor set piece for slot {} is missing gun IDs!", armorSlot);
            return original.call(instance, unsureKey);
        }
        // Returns anyAdded, which is false if the loop added nothing and the list already held
        // entries.
        return anyAdded;
    }

    /**
     * Shows the gun's name for keys that carry a gun ID instead of building an item stack from them.
     * <p>
     * For example, <b>tacz:modern_kinetic_gun:tacz:ak47</b> is displayed by the name of the <b>tacz:ak47</b> gun.
     */
    @Inject(
            method = "toolTipText",
            at = @At("MIXINEXTRAS:EXPRESSION"),
            cancellable = true
    )
    @Definitions(
            {
                    @Definition(id = "ItemStack", type = ItemStack.class),
                    @Definition(
                            id = "currentString",
                            local = @Local(
                                    type = String.class,
                                    name = "currentString"
                            )
                    )
            }
    )
    @Expression("new ItemStack(?(currentString))")
    void jalrilor$accountForGuns(Player player, int armorSlot, boolean nextStage, CallbackInfoReturnable<MutableComponent> cir, @Local(name = "currentString") String currentString, @Local(name = "extraText") MutableComponent extraText) {
        // Example: tacz:modern_kinetic_gun:tacz:ak47 splits with limit 4 into tacz,
        // modern_kinetic_gun, tacz and ak47. The limit keeps any further ':' inside the last part.
        if(currentString.startsWith("tacz:modern_kinetic_gun:")) {
            String[] split = currentString.split(":", 4);
            // Parts 2 and 3 rebuild the gun's resource location. If the client gun index has no
            // entry, the fixed fallback key is shown instead of a name.
            String nameId = TimelessAPI.getClientGunIndex(ResourceLocation.fromNamespaceAndPath(split[2], split[3])).map(ClientGunIndex::getName).orElse("deceased_expansion.gun.error");
            // Setting the return value cancels the method before the ItemStack is built from the
            // expanded key. extraText is appended only when it is non-null.
            cir.setReturnValue(extraText != null ? ComponentManager.setGray(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(nameId, true), extraText})) : ComponentManager.setGray(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(nameId, true)})));
        }
    }

    @Inject(
            method = "toolTipText",
            at = @At("MIXINEXTRAS:EXPRESSION"),
            cancellable = true
    )
    @Definitions({
            @Definition(id = "getRegistryNameItem", method = "Luk/co/dotcode/asb/ModUtils;getRegistryNameItem(Lnet/minecraft/world/item/Item;)Lnet/minecraft/resources/ResourceLocation;"),
            @Definition(id = "getMainHandItem", method = "Lnet/minecraft/world/entity/player/Player;getMainHandItem()Lnet/minecraft/world/item/ItemStack;", remap = true),
            @Definition(id = "getItem", method = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;", remap = true)
    })
    @Expression("getRegistryNameItem(?.getMainHandItem().getItem())")
    void jalrilor$mainHandGunCheck(Player player, int armorSlot, boolean nextStage, CallbackInfoReturnable<MutableComponent> cir, @Local(name = "s") String s, @Local(name = "extraText") MutableComponent extraText) {
        // Runs where the original compares against the main-hand item's registry name, which would
        // not match the expanded key, and replaces that result.
        if(s.startsWith("tacz:modern_kinetic_gun:")) {
            String[] split = s.split(":", 4);
            // With no player, nothing is set and the original comparison runs.
            if(player != null) {
                CompoundTag itemTag = player.m_21205_().m_41784_();
                // The held stack's GunId must equal namespace:path rebuilt from the key, for
                // example tacz:ak47.
                if(itemTag.m_128441_("GunId") && itemTag.m_128461_("GunId").equals("%s:%s".formatted(split[2], split[3]))) {
                    // The green line marks the matching held gun, built from the same dash, gun
                    // name and fallback as the gray line.
                    cir.setReturnValue(ComponentManager.setGreen(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(TimelessAPI.getClientGunIndex(ResourceLocation.fromNamespaceAndPath(split[2], split[3])).map(ClientGunIndex::getName).orElse("deceased_expansion.gun.error"), true), extraText})));
                }
            }
        }
    }

    @Inject(
            method = "toolTipText",
            at = @At("MIXINEXTRAS:EXPRESSION"),
            cancellable = true
    )
    @Definitions({
            @Definition(id = "getRegistryNameItem", method = "Luk/co/dotcode/asb/ModUtils;getRegistryNameItem(Lnet/minecraft/world/item/Item;)Lnet/minecraft/resources/ResourceLocation;"),
            @Definition(id = "getOffhandItem", method = "Lnet/minecraft/world/entity/player/Player;getOffhandItem()Lnet/minecraft/world/item/ItemStack;", remap = true),
            @Definition(id = "getItem", method = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;", remap = true)
    })
    @Expression("getRegistryNameItem(?.getOffhandItem().getItem())")
    void jalrilor$offHandGunCheck(Player player, int armorSlot, boolean nextStage, CallbackInfoReturnable<MutableComponent> cir, @Local(name = "s") String s, @Local(name = "extraText") MutableComponent extraText) {
        // Mirrors the main-hand check. Here the expression targets the getOffhandItem comparison,
        // and the GunId is read from the player's other held stack.
        if(s.startsWith("tacz:modern_kinetic_gun:")) {
            String[] split = s.split(":", 4);
            if(player != null) {
                CompoundTag itemTag = player.m_21206_().m_41784_();
                if(itemTag.m_128441_("GunId") && itemTag.m_128461_("GunId").equals("%s:%s".formatted(split[2], split[3]))) {
                    cir.setReturnValue(ComponentManager.setGreen(ComponentManager.mergeComponents(new Component[]{ComponentManager.dash, ComponentManager.createComponent(TimelessAPI.getClientGunIndex(ResourceLocation.fromNamespaceAndPath(split[2], split[3])).map(ClientGunIndex::getName).orElse("deceased_expansion.gun.error"), true), extraText})));
                }
            }
        }
    }
}
