/*
 * Applies the same loot-table persistence to each listed container block entity. The inherited
 * table field can be cleared, but a private copy of the last table and seed is kept and written
 * under a separate nested key. Loading reads a top-level table into both the live fields and the
 * copies and returns true; a nested copy goes back into the copies alone and returns false. Saving
 * mirrors this, so load and save must agree on key names and on 0 meaning no seed.
 */
package com.bawnorton.jalrilor.mixin.no_lootr.apocalypsenow;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;

import net.mcreator.apocalypsenow.block.entity.AcaciaPlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.AcaciacrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.BirchPlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.BirchcrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.BlackpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.BluepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.BrownpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CarboardboxBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CherryPlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CherrycrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CokevendingmachineBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CorpseclothBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CorpsesackBlockEntity;
import net.mcreator.apocalypsenow.block.entity.CyanpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.DarkPlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.DarkcrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.DesertmilitarystorageBlockEntity;
import net.mcreator.apocalypsenow.block.entity.EmptymarketshelvesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.GraypetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.GreenpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.IceBlockEntity;
import net.mcreator.apocalypsenow.block.entity.IroncrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.IronlockerBlockEntity;
import net.mcreator.apocalypsenow.block.entity.IronsafeBlockEntity;
import net.mcreator.apocalypsenow.block.entity.JunglePlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.JunglecrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.LargeshelvesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.LargeshelvesfillBlockEntity;
import net.mcreator.apocalypsenow.block.entity.LightbluepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.LigthgraypetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.LimepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MagazineBoxesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MagentapetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MangrovePlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MangrovecrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MarketfridgeBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MarketshelvesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MechanicsToolChestBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MedicalBoxBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MedicalStorageBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MedicineboxesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetalShelvesBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetalShevelstwoBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetalshelvesfiveBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetalshelvesoneBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetalshelvesthreeBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MetelshelvesfourBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MilitaryboxBlockEntity;
import net.mcreator.apocalypsenow.block.entity.MilitarystorageBlockEntity;
import net.mcreator.apocalypsenow.block.entity.OakPlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.OrangepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.PalletStorageBlockEntity;
import net.mcreator.apocalypsenow.block.entity.PetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.PinkpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.PorpsivendingmachineBlockEntity;
import net.mcreator.apocalypsenow.block.entity.PurplepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.RainCollectorBlockEntity;
import net.mcreator.apocalypsenow.block.entity.RedpetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.SedexboxBlockEntity;
import net.mcreator.apocalypsenow.block.entity.SprucePlanksStashBlockEntity;
import net.mcreator.apocalypsenow.block.entity.SprucecrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.Trashcan1BlockEntity;
import net.mcreator.apocalypsenow.block.entity.TrashcanBlockEntity;
import net.mcreator.apocalypsenow.block.entity.TrashcannBlockEntity;
import net.mcreator.apocalypsenow.block.entity.WashingmachineBlockEntity;
import net.mcreator.apocalypsenow.block.entity.WhitepetrolbarrelBlockEntity;
import net.mcreator.apocalypsenow.block.entity.WoodencrateBlockEntity;
import net.mcreator.apocalypsenow.block.entity.YellowpetrolbarrelBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@LootrConvert(false)
@IfModLoaded("apocalypsenow")
@Mixin(
        value = {
            AcaciacrateBlockEntity.class,
            AcaciaPlanksStashBlockEntity.class,
            BirchcrateBlockEntity.class,
            BirchPlanksStashBlockEntity.class,
            BlackpetrolbarrelBlockEntity.class,
            BluepetrolbarrelBlockEntity.class,
            BrownpetrolbarrelBlockEntity.class,
            CarboardboxBlockEntity.class,
            CherrycrateBlockEntity.class,
            CherryPlanksStashBlockEntity.class,
            CokevendingmachineBlockEntity.class,
            CorpseclothBlockEntity.class,
            CorpsesackBlockEntity.class,
            CyanpetrolbarrelBlockEntity.class,
            DarkcrateBlockEntity.class,
            DarkPlanksStashBlockEntity.class,
            DesertmilitarystorageBlockEntity.class,
            EmptymarketshelvesBlockEntity.class,
            GraypetrolbarrelBlockEntity.class,
            GreenpetrolbarrelBlockEntity.class,
            IceBlockEntity.class,
            IroncrateBlockEntity.class,
            IronlockerBlockEntity.class,
            IronsafeBlockEntity.class,
            JunglecrateBlockEntity.class,
            JunglePlanksStashBlockEntity.class,
            LargeshelvesBlockEntity.class,
            LargeshelvesfillBlockEntity.class,
            LightbluepetrolbarrelBlockEntity.class,
            LigthgraypetrolbarrelBlockEntity.class,
            LimepetrolbarrelBlockEntity.class,
            MagazineBoxesBlockEntity.class,
            MagentapetrolbarrelBlockEntity.class,
            MangrovecrateBlockEntity.class,
            MangrovePlanksStashBlockEntity.class,
            MarketfridgeBlockEntity.class,
            MarketshelvesBlockEntity.class,
            MechanicsToolChestBlockEntity.class,
            MedicalBoxBlockEntity.class,
            MedicalStorageBlockEntity.class,
            MedicineboxesBlockEntity.class,
            MetalShelvesBlockEntity.class,
            MetalshelvesfiveBlockEntity.class,
            MetalshelvesoneBlockEntity.class,
            MetalshelvesthreeBlockEntity.class,
            MetalShevelstwoBlockEntity.class,
            MetelshelvesfourBlockEntity.class,
            MilitaryboxBlockEntity.class,
            MilitarystorageBlockEntity.class,
            OakPlanksStashBlockEntity.class,
            OrangepetrolbarrelBlockEntity.class,
            PalletStorageBlockEntity.class,
            PetrolbarrelBlockEntity.class,
            PinkpetrolbarrelBlockEntity.class,
            PorpsivendingmachineBlockEntity.class,
            PurplepetrolbarrelBlockEntity.class,
            RainCollectorBlockEntity.class,
            RedpetrolbarrelBlockEntity.class,
            SedexboxBlockEntity.class,
            SprucecrateBlockEntity.class,
            SprucePlanksStashBlockEntity.class,
            Trashcan1BlockEntity.class,
            TrashcanBlockEntity.class,
            TrashcannBlockEntity.class,
            WashingmachineBlockEntity.class,
            WhitepetrolbarrelBlockEntity.class,
            WoodencrateBlockEntity.class,
            YellowpetrolbarrelBlockEntity.class
        }
)
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntity {
    // Copy of the most recently loaded table; it is only ever assigned a parsed value in this
    // class, so once set it survives the live field being cleared.
    @Unique
    private ResourceLocation jalrilor$savedLootTable;
    // Seed paired with the copy above; 0 is the default and also what save treats as no seed.
    @Unique
    private long jalrilor$savedSeed;

    // Exists only to satisfy the base class constructor so this abstract class compiles.
    protected BlockEntitiesMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }

    // Order matters: the live key wins, and the nested key is consulted only when no string table
    // is present, so a tag carrying both restores the live table and ignores the nested copy.
    @Override
    protected boolean m_59631_(CompoundTag tag) {
        // NBT type 8 is string, so a missing key, or one of another type, leaves the live fields
        // unchanged and returns false.
        if (tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            // The chained assignment sets the live field and the copy to the same parsed location;
            // for example, a tag with LootTable "a:b" leaves both holding a:b.
            jalrilor$savedLootTable = f_59605_ = ResourceLocation.parse(tag.m_128461_("LootTable"));
            // A missing seed key leaves both seed fields as they were, so reloading into an entity
            // that had seed 5 keeps 5 rather than resetting it to 0.
            if (tag.m_128441_("LootTableSeed")) {
                jalrilor$savedSeed = f_59606_ = tag.m_128454_("LootTableSeed");
            }
            // True signals that a live table was found, as opposed to the false returned for both
            // the nested case and the empty case.
            return true;
        }
        // A looted container's kept table is read back into the saved copy only.
        if (tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            // Parsed into the copy only, leaving the live table field untouched; for a freshly
            // created entity, whose live field starts null, the next save takes the null-table
            // branch again and rewrites the same nested tag.
            jalrilor$savedLootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            // If the nested seed was omitted because it was 0, reading the missing long gives 0
            // back, so a zero seed round-trips without a key.
            jalrilor$savedSeed = deadTag.m_128454_("LootTableSeed");
        }
        // Reached with no live table, whether or not a nested copy was read.
        return false;
    }

    // Writes either the live pair at the top level or the saved copy nested, never both, and
    // returns true only for the live pair.
    @Override
    protected boolean m_59634_(CompoundTag tag) {
        // Checked first because the live field takes priority; while it is set, the copies are not
        // written at all.
        if (f_59605_ == null) {
            // Loot table is gone; write the last loaded one under "deceased_lootr"
            if (jalrilor$savedLootTable != null) {
                CompoundTag deadTag = new CompoundTag();
                deadTag.m_128359_("LootTable", jalrilor$savedLootTable.toString());
                // A zero seed is skipped, matching the top-level rule below; for example, copy a:b
                // with seed 0 writes only a LootTable entry of "a:b" inside the nested tag.
                if (jalrilor$savedSeed != 0L) {
                    deadTag.m_128356_("LootTableSeed", jalrilor$savedSeed);
                }
                // Nested under its own key rather than top-level "LootTable", so the load method
                // above reads it back into the copies only, not as a live table.
                tag.m_128365_("deceased_lootr", deadTag);
            }
            // False here even when a nested copy was written, since no live table is present.
            return false;
        }
        // The live table is written under the same top-level keys that the load method's first
        // branch reads.
        tag.m_128359_("LootTable", f_59605_.toString());
        // Seed 0 is left out, so on reload the seed fields keep their prior values instead of
        // being set to 0.
        if (f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", f_59606_);
        }
        return true;
    }
}
