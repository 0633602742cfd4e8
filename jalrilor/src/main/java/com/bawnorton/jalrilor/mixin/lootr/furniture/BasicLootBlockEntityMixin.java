/*
 * Turns the furniture loot block entity into a per-player Lootr container, keeping the loot table,
 * seed, openers and tile id in its own fields. On load these are read from special, plain and
 * deceased_lootr keys in that priority; on save they are written after the wrapped save. A counter
 * built at construction wraps the shadowed openersCounter and decides whether a player's open menu
 * belongs to this block. The open and close callbacks use that counter.
 */
package com.bawnorton.jalrilor.mixin.lootr.furniture;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mrcrayfish.furniture.tileentity.BasicLootBlockEntity;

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

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@LootrConvert
@IfModLoaded({"cfm", "lootr"})
@Mixin(value = BasicLootBlockEntity.class)
abstract class BasicLootBlockEntityMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
    // The block's own counter, which the wrapping counter receives at construction.
    @Shadow(remap = false) @Final protected ContainerOpenersCounter openersCounter;
    // Opener UUIDs; written under LootrOpeners and rebuilt from it on load.
    @Unique Set<UUID> jalrilor$openers = new HashSet<>();

    @Unique ResourceLocation jalrilor$lootTable;
    // -1 stands for no seed, both when saving and when load decides whether a fallback seed may
    // fill it.
    @Unique long jalrilor$seed = -1L;
    // Set only during jalrilor$saveToItem so item data gets no tileId or opener list.
    @Unique boolean jalrilor$savingToItem;

    // Assigned by getTileId on first use or read from tileId on load.
    @Unique UUID jalrilor$tileId;
    // The counter returned by jalrilor$getCounter; null before the constructor returns.
    @Unique private ContainerOpenersCounter jalrilor$openersCounter;

    @Override
    public ContainerOpenersCounter jalrilor$getCounter() {
        return jalrilor$openersCounter;
    }

    // Injected at constructor return, after openersCounter is assigned, so the wrapper gets the
    // real counter.
    @Inject(method = "<init>", at = @At("RETURN"))
    private void jalrilor$initCounter(CallbackInfo ci) {
        jalrilor$openersCounter = new MixinOpenersCounter(this.openersCounter) {
            // Returns false unless the player's menu exposes a SpecialChestInventory. An
            // IMCreatorMenu container takes precedence over a ChestMenu one.
            protected boolean m_142718_(Player player) {
                AbstractContainerMenu menu = player.f_36096_;
                Container inventory = null;
                if (menu instanceof ChestMenu chestMenu) inventory = chestMenu.m_39261_();
                if (menu instanceof IMCreatorMenu access) inventory = access.jalrilor$getContainer();
                if (inventory == null || !(inventory instanceof SpecialChestInventory data)) return false;
                // With no tile id, this block is matched by identity against the block entity the
                // inventory resolves in the level; otherwise the tile ids are compared.
                if (data.getTileId() == null)
                    return data.getBlockEntity(BasicLootBlockEntityMixin.this.f_58857_) == (Object) BasicLootBlockEntityMixin.this;
                return data.getTileId().equals(BasicLootBlockEntityMixin.this.getTileId());
            }
        };
    }

    @Override
    public UUID getTileId() {
        // The id is generated once and reused by every later save.
        if (jalrilor$tileId == null) jalrilor$tileId = UUID.randomUUID();
        return jalrilor$tileId;
    }

    @Override
    protected void jalrilor$saveToItem(ItemStack stack, Operation<Void> original) {
        // The flag wraps the original call only, so it is false again once item saving finishes.
        jalrilor$savingToItem = true;
        original.call(stack);
        jalrilor$savingToItem = false;
    }

    // Intentionally left without a body; original is not invoked.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {

    }

    @Override
    protected void jalrilor$saveAdditional(CompoundTag tag, Operation<Void> original) {
        // The original save runs before the item list and loot keys are written.
        original.call(tag);
        ContainerHelper.m_18973_(tag, m_7086_());
        if (jalrilor$lootTable != null) {
            tag.m_128359_("LootTable", jalrilor$lootTable.toString());
            // For example, a table with seed 42 writes both keys, while seed -1 writes only
            // LootTable.
            if (jalrilor$seed != -1L) {
                tag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // When neither LootrAPI.shouldDiscard() nor savingToItem holds, the tile id and every
        // opener are written; getTileId may create the id here.
        if (!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            tag.m_128362_("tileId", getTileId());
            ListTag list = new ListTag();
            for (UUID opener : jalrilor$openers) {
                list.add(NbtUtils.m_129226_(opener));
            }
            tag.m_128365_("LootrOpeners", list);
        }
    }

    // A specialLootChest_seed is read even when the table comes from a later key. Fallback keys
    // apply only while the table is still null.
    @Override
    protected void jalrilor$load(CompoundTag tag, Operation<Void> original) {
        // The special keys take priority; 4 is the long tag type.
        if (tag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("specialLootChest_table"));
        }

        if (tag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = tag.m_128454_("specialLootChest_seed");
        }

        if (jalrilor$lootTable == null && tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
            // This only fills a seed still at -1 and never overrides a special seed.
            if (jalrilor$seed == -1L && tag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = tag.m_128454_("LootTableSeed");
            }
        }

        // A nested deceased_lootr tag is the last source; its seed fills only a -1 seed.
        if (jalrilor$lootTable == null && tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            if (jalrilor$seed == -1L && deadTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = deadTag.m_128454_("LootTableSeed");
            }
        }

        if (tag.m_128403_("tileId")) jalrilor$tileId = tag.m_128342_("tileId");
        // Guarantees a non-null id after loading when the tag has none.
        if (jalrilor$tileId == null) jalrilor$tileId = getTileId();

        // Openers are replaced only when the key exists; otherwise the current set is kept.
        if (tag.m_128441_("LootrOpeners")) {
            // 11 is the int array tag type used for UUIDs
            ListTag openers = tag.m_128437_("LootrOpeners", 11);
            jalrilor$openers.clear();
            for (Tag item : openers) {
                jalrilor$openers.add(NbtUtils.m_129233_(item));
            }
        }

        // Empties all slots at the current size first, so items absent from the tag leave those
        // slots empty.
        this.m_6520_(NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(tag, this.m_7086_());
        requestModelDataUpdate();
        // The original load is called only after the fields and items are filled.
        original.call(tag);
    }

    // Ignored when f_58859_ is set or the player's m_5833_ returns true; otherwise it goes through
    // the wrapping counter's m_155452_.
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    // Same guards as m_5856_, but calls m_155468_.
    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155468_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    @Override
    public ResourceLocation getTable() {
        return jalrilor$lootTable;
    }

    public BlockPos getPosition() {
        return this.f_58858_;
    }

    @Override
    public long getSeed() {
        return this.jalrilor$seed;
    }

    // The live set is returned, not a copy.
    public Set<UUID> getOpeners() {
        return jalrilor$openers;
    }

    // Records the table and seed here before the original call, so getTable and getSeed match the
    // newest values.
    @Override
    protected void jalrilor$setLootTable(ResourceLocation lootTable, long seed, Operation<Void> original) {
        this.jalrilor$lootTable = lootTable;
        this.jalrilor$seed = seed;
        original.call(lootTable, seed);
    }

    // Does nothing when f_58857_ is null or f_46443_ is true; otherwise it passes the unchanged
    // state at f_58858_ to m_7260_ as both old and new.
    public void updatePacketViaState() {
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            BlockState blockstate = this.f_58857_.m_8055_(this.f_58858_);
            this.f_58857_.m_7260_(this.f_58858_, blockstate, blockstate, 8);
        }

    }
}
