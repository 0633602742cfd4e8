/*
 * Makes the redeco side table, drawers, cabinet and trash bin block classes implement
 * IInteractable. By name they mirror the four block entity classes targeted by BlockEntitiesMixin,
 * and they share its redeco condition.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.redeco;

import com.bawnorton.jalrilor.extensions.lootr.IInteractable;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.delta.redeco.block.custom.CabinetBlock;
import com.delta.redeco.block.custom.DrawersBlock;
import com.delta.redeco.block.custom.SideTableBlock;
import com.delta.redeco.block.custom.TrashBinBlock;

import org.spongepowered.asm.mixin.Mixin;

@IfModLoaded("redeco")
@Mixin({
        SideTableBlock.class,
        DrawersBlock.class,
        CabinetBlock.class,
        TrashBinBlock.class,
})
@LootrConvert(false)
abstract class BlocksMixin implements IInteractable { }
