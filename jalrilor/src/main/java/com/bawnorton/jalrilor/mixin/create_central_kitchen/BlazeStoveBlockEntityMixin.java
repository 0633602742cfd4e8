/*
 * Replaces the stove block entity's dropAll with a version that empties only its own item handler.
 * When the shadowed inventory holds items, they are dropped at the block's position through
 * Farmer's Delight ItemUtils and an update is sent. The wrapped original operation is never
 * called.
 */
package com.bawnorton.jalrilor.mixin.create_central_kitchen;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import plus.dragons.createcentralkitchen.content.contraptions.blazeStove.BlazeStoveBlockEntity;

import vectorwing.farmersdelight.common.utility.ItemUtils;

@IfModLoaded("create_central_kitchen")
@Mixin(BlazeStoveBlockEntity.class)
abstract class BlazeStoveBlockEntityMixin extends BlazeBurnerBlockEntity {
    /**
     * Shadowed handler of the stove's own slots; it is only read here, never replaced.
     */
    @Shadow(remap = false) @Final private ItemStackHandler inventory;

    protected BlazeStoveBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @WrapMethod(method = "dropAll", remap = false)
    private void jalrilor$dropOwnInventory(Operation<Void> original) {
        // With an empty inventory nothing is dropped and no update is sent.
        if (ItemUtils.doesInventoryHaveItems(inventory)) {
            ItemUtils.dropItems(m_58904_(), m_58899_(), inventory);
            // Runs only after items were dropped, so clients learn of the changed inventory.
            notifyUpdate();
        }
    }
}
