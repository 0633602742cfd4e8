/*
 * Gives the redeco trash bin, cabinet, drawers and side table block entities the loot table, seed,
 * tile UUID and opener set that ILootrBE reads. Loading collects the table and seed from any of
 * three NBT layouts, and the unpack step is suppressed so the table stays stored. Saving writes
 * them back. A replacement openers counter, built when each constructor returns, matches players
 * by the SpecialChestInventory in their open menu, and m_5856_ and m_5785_ route through it.
 */
package com.bawnorton.jalrilor.mixin.lootr.redeco;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.delta.redeco.block.entity.custom.CabinetBlockEntity;
import com.delta.redeco.block.entity.custom.DrawersBlockEntity;
import com.delta.redeco.block.entity.custom.SideTableBlockEntity;
import com.delta.redeco.block.entity.custom.TrashBinBlockEntity;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;

import noobanidus.mods.lootr.api.LootrAPI;
import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@LootrConvert
@IfModLoaded({"redeco", "lootr"})
@Mixin({TrashBinBlockEntity.class, CabinetBlockEntity.class, DrawersBlockEntity.class, SideTableBlockEntity.class})
abstract class BlockEntitiesMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
    // Replaces redeco's own counter for this block. It wraps the shadowed openersCounter and stays
    // null until the constructor injection runs.
    @Unique ContainerOpenersCounter jalrilor$openersCounter;

    @Override
    public ContainerOpenersCounter jalrilor$getCounter() {
        return jalrilor$openersCounter;
    }

    @Inject(
        method = "<init>",
        at = @At("RETURN"),
        remap = false
    )
    void jalrilor$initCounter(CallbackInfo ci) {
        jalrilor$openersCounter = new MixinOpenersCounter(openersCounter) {
            @Override
            protected boolean m_142718_(Player player) {
                // The container comes from a ChestMenu through m_39261_ or from an IMCreatorMenu,
                // and the latter wins when a menu is both. Only a SpecialChestInventory can match.
                // With no tile id, it matches by identity of the block entity it resolves in this
                // level. Otherwise it matches by equal tile ids.
                AbstractContainerMenu menu = player.f_36096_;
                Container inventory = null;
                if (menu instanceof ChestMenu chestMenu) {
                    inventory = chestMenu.m_39261_();
                }
                if (menu instanceof IMCreatorMenu access) {
                    inventory = access.jalrilor$getContainer();
                }
                if (inventory != null && inventory instanceof SpecialChestInventory data) {
                    if (data.getTileId() == null) {
                        return data.getBlockEntity(BlockEntitiesMixin.this.f_58857_) == (Object) BlockEntitiesMixin.this;
                    }
                    return data.getTileId().equals(BlockEntitiesMixin.this.getTileId());
                }
                return false;
            }
        };
    }

    // Per-block UUID used for that tile id match. getTileId assigns a random one on its first
    // call, so it never returns null.
    @Unique
    UUID jalrilor$tileId;
    @Override
    public UUID getTileId() {
        if(jalrilor$tileId == null) {
            jalrilor$tileId = UUID.randomUUID();
        }
        return jalrilor$tileId;
    }

    @Override
    protected void jalrilor$saveToItem(ItemStack itemStack, Operation<Void> original) {
        // The flag is true only while the original saveToItem runs, so any saveAdditional during
        // it leaves out tileId and LootrOpeners.
        jalrilor$savingToItem = true;
        original.call(itemStack);
        jalrilor$savingToItem = false;
    }

    @Unique
    ResourceLocation jalrilor$lootTable;
    // -1 marks an unset seed. Load fills it from a fallback key only while it is still -1, and
    // save writes LootTableSeed only when it is not -1.
    @Unique
    long jalrilor$seed = -1;
    @Unique
    boolean jalrilor$savingToItem;

    @Shadow(remap = false) private ContainerOpenersCounter openersCounter;
    // Overrides the hook without calling original, so the table stays in jalrilor$lootTable and
    // jalrilor$seed for getTable and getSeed.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {
        // Skip the vanilla loot unpacking.
    }

    @Override
    protected void jalrilor$saveAdditional(CompoundTag compoundTag, Operation<Void> original) {
        original.call(compoundTag);
        ContainerHelper.m_18973_(compoundTag, m_7086_());
        if (jalrilor$lootTable != null) {
            compoundTag.m_128359_("LootTable", jalrilor$lootTable.toString());
            if (jalrilor$seed != -1) {
                compoundTag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // tileId and LootrOpeners are skipped when LootrAPI.shouldDiscard() is true or while
        // saveToItem runs. Calling getTileId here assigns a UUID if none exists yet.
        if (!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            compoundTag.m_128362_("tileId", getTileId());
            ListTag listNBT = new ListTag();
            for (UUID uuid : jalrilor$openers) {
                listNBT.add(NbtUtils.m_129226_(uuid));
            }
            compoundTag.m_128365_("LootrOpeners", listNBT);
        }
    }

    @Override
    protected void jalrilor$load(CompoundTag compoundTag, Operation<Void> original) {
        // Table sources are tried in the order specialLootChest_table, LootTable, then the nested
        // deceased_lootr tag, and each later one only while the table is still null. For example,
        // on a fresh block entity whose tag holds specialLootChest_table without
        // specialLootChest_seed, plus LootTable and LootTableSeed 7, the first table is kept and
        // the seed stays -1, because the LootTable branch is never entered.
        if (compoundTag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(compoundTag.m_128461_("specialLootChest_table"));
        }
        if (compoundTag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = compoundTag.m_128454_("specialLootChest_seed");
        }
        if (jalrilor$lootTable == null && compoundTag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(compoundTag.m_128461_("LootTable"));
            // The seed here is only read while jalrilor$seed is still -1, so a specialLootChest
            // seed read above is kept.
            if (jalrilor$seed == -1 && compoundTag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = compoundTag.m_128454_("LootTableSeed");
            }
        }
        if (jalrilor$lootTable == null && compoundTag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = compoundTag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            if (jalrilor$seed == -1 && deadTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = deadTag.m_128454_("LootTableSeed");
            }
        }

        if (compoundTag.m_128403_("tileId")) {
            jalrilor$tileId = compoundTag.m_128342_("tileId");
        }
        if (jalrilor$tileId == null) {
            getTileId();
        }
        // The opener set is replaced only when LootrOpeners is present; otherwise the current
        // entries remain. Each element is decoded with NbtUtils.m_129233_, matching the m_129226_
        // call used when saving.
        if (compoundTag.m_128441_("LootrOpeners")) {
            ListTag openerNBT = compoundTag.m_128437_("LootrOpeners", 11);
            jalrilor$openers.clear();
            for (Tag value : openerNBT) {
                jalrilor$openers.add(NbtUtils.m_129233_(value));
            }
        }
        // A new list of m_6643_() entries, each ItemStack.f_41583_, is handed to m_6520_ before
        // ContainerHelper.m_18980_ reads the saved items into m_7086_(). The original load runs
        // last.
        m_6520_(NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(compoundTag, m_7086_());
        requestModelDataUpdate();

        original.call(compoundTag);
    }

    // Hands the player, level, position and current state to the replacement counter's m_155452_
    // (m_5785_ uses m_155468_). Nothing happens when f_58859_ is true or player.m_5833_() returns
    // true.
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }

    }

    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155468_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }

    }

    // A set, so a repeated UUID is stored only once. getOpeners returns this same mutable set.
    @Unique
    Set<UUID> jalrilor$openers = new HashSet<>();

    @Override
    public ResourceLocation getTable() {
        return jalrilor$lootTable;
    }

    public BlockPos getPosition() {
        return f_58858_;
    }

    @Override
    public long getSeed() {
        return jalrilor$seed;
    }

    public Set<UUID> getOpeners() {
        return jalrilor$openers;
    }

    @Override
    protected void jalrilor$setLootTable(ResourceLocation resourceLocation, long seed, Operation<Void> original) {
        jalrilor$lootTable = resourceLocation;
        jalrilor$seed = seed;
        original.call(resourceLocation, seed);
    }

    public void updatePacketViaState() {
        // Acts only when a level is present and its f_46443_ flag is false. It calls m_7260_ with
        // the current state as both old and new state at this position, passing 8.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            BlockState state = f_58857_.m_8055_(f_58858_);
            f_58857_.m_7260_(f_58858_, state, state, 8);
        }
    }
}
