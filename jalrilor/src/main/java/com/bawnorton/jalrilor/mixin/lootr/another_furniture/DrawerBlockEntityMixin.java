package com.bawnorton.jalrilor.mixin.lootr.another_furniture;

import com.bawnorton.jalrilor.compat.lootr.MixinOpenersCounter;
import com.bawnorton.jalrilor.extensions.lootr.ILootrBE;
import com.bawnorton.jalrilor.extensions.lootr.IMCreatorMenu;
import com.bawnorton.jalrilor.mixin.lootr.minecraft.RandomizableContainerBlockEntityMixin;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.bawnorton.jalrilor.mixin_extensions.annotation.LootrConvert;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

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

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@LootrConvert
@IfModLoaded({"another_furniture", "lootr"})
@Mixin(value = DrawerBlockEntity.class)
abstract class DrawerBlockEntityMixin extends RandomizableContainerBlockEntityMixin implements ILootrBE {
    @Unique ContainerOpenersCounter jalrilor$openersCounter;
    @Unique Set<UUID> jalrilor$openers = new HashSet<>();
    @Unique ResourceLocation jalrilor$lootTable;
    // -1 means no seed: saveAdditional writes LootTableSeed only when the seed differs from -1.
    @Unique long jalrilor$seed = -1L;
    // True only while saveToItem's original call runs, so saveAdditional leaves tileId and openers
    // out of item data.
    @Unique boolean jalrilor$savingToItem;
    @Unique UUID jalrilor$tileId;

    @Shadow(remap = false) private ContainerOpenersCounter openersCounter;

    @Override
    public ContainerOpenersCounter jalrilor$getCounter() {
        return jalrilor$openersCounter;
    }

    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    void jalrilor$initCounter(CallbackInfo ci) {
        // Wraps the drawer's own counter. A player counts as an opener only if their open menu's
        // container is a SpecialChestInventory belonging to this drawer.
        jalrilor$openersCounter = new MixinOpenersCounter(openersCounter) {
            protected boolean m_142718_(@NotNull Player player) {
                AbstractContainerMenu menu = player.f_36096_;
                Container inventory = null;
                if (menu instanceof ChestMenu chestMenu) {
                    inventory = chestMenu.m_39261_();
                }
                // Checked after the ChestMenu case, so an IMCreatorMenu container replaces one
                // found there.
                if (menu instanceof IMCreatorMenu access) {
                    inventory = access.jalrilor$getContainer();
                }
                if (inventory != null && inventory instanceof SpecialChestInventory data) {
                    // Without a tile id, the inventory is matched by block entity identity; with
                    // one, it is matched by id. getTileId() creates this drawer's id if none
                    // exists.
                    if (data.getTileId() == null) {
                        return data.getBlockEntity(f_58857_) == (DrawerBlockEntity) (Object) DrawerBlockEntityMixin.this;
                    } else {
                        return data.getTileId().equals(getTileId());
                    }
                }
                return false;
            }
        };
    }

    @Override
    public UUID getTileId() {
        // Created lazily; once set, only a tileId read in load replaces it.
        if (jalrilor$tileId == null) {
            jalrilor$tileId = UUID.randomUUID();
        }
        return jalrilor$tileId;
    }

    @Override
    protected void jalrilor$saveToItem(ItemStack stack, Operation<Void> original) {
        jalrilor$savingToItem = true;
        original.call(stack);
        jalrilor$savingToItem = false;
    }

    // original is never called, so the wrapped unpack never rolls loot into this drawer.
    @Override
    public void jalrilor$unpackLootTable(Player player, Operation<Void> original) {
        // we already handle loot tables
    }

    @Override
    protected void jalrilor$saveAdditional(CompoundTag tag, Operation<Void> original) {
        original.call(tag);
        ContainerHelper.m_18973_(tag, this.m_7086_());
        if (jalrilor$lootTable != null) {
            tag.m_128359_("LootTable", jalrilor$lootTable.toString());
            if (jalrilor$seed != -1L) {
                tag.m_128356_("LootTableSeed", jalrilor$seed);
            }
        }
        // Skipped when LootrAPI.shouldDiscard() is true or while saving to an item, so item copies
        // never carry this drawer's tileId or openers.
        if (!LootrAPI.shouldDiscard() && !jalrilor$savingToItem) {
            tag.m_128362_("tileId", this.getTileId());
            ListTag list = new ListTag();
            for (UUID opener : jalrilor$openers) {
                list.add(NbtUtils.m_129226_(opener));
            }
            tag.m_128365_("LootrOpeners", list);
        }
    }

    @Override
    protected void jalrilor$load(CompoundTag tag, Operation<Void> original) {
        // NBT type 4 is a long. The specialLootChest keys are read first;
        // LootTable and deceased_lootr apply only while no table has been found.
        if (tag.m_128425_("specialLootChest_table", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("specialLootChest_table"));
        }
        if (tag.m_128425_("specialLootChest_seed", 4)) {
            jalrilor$seed = tag.m_128454_("specialLootChest_seed");
        }
        if (jalrilor$lootTable == null && tag.m_128425_("LootTable", Tag.TAG_STRING)) {
            jalrilor$lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
            if (jalrilor$seed == -1L && tag.m_128425_("LootTableSeed", 4)) {
                jalrilor$seed = tag.m_128454_("LootTableSeed");
            }
        }
        if (jalrilor$lootTable == null && tag.m_128441_("deceased_lootr")) {
            CompoundTag deadTag = tag.m_128469_("deceased_lootr");
            jalrilor$lootTable = ResourceLocation.parse(deadTag.m_128461_("LootTable"));
            if (jalrilor$seed == -1L && deadTag.m_128441_("LootTableSeed")) {
                jalrilor$seed = deadTag.m_128454_("LootTableSeed");
            }
        }
        if (tag.m_128403_("tileId")) {
            jalrilor$tileId = tag.m_128342_("tileId");
        }
        // Every loaded drawer ends up with a tileId, either read from the tag or newly generated.
        if (jalrilor$tileId == null) {
            getTileId();
        }
        if (tag.m_128441_("LootrOpeners")) {
            ListTag openers = tag.m_128437_("LootrOpeners", 11);
            // The opener set is replaced, not merged, and only when the tag has LootrOpeners;
            // otherwise existing openers are kept.
            jalrilor$openers.clear();
            openers.forEach(item -> jalrilor$openers.add(NbtUtils.m_129233_(item)));
        }
        this.m_6520_(NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_));
        ContainerHelper.m_18980_(tag, this.m_7086_());
        this.requestModelDataUpdate();
        original.call(tag);
    }

    // Opening and closing go through jalrilor$getCounter(), so the MixinOpenersCounter filter
    // decides who counts.
    public void m_5856_(@NotNull Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155452_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

    public void m_5785_(@NotNull Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.jalrilor$getCounter().m_155468_(player, this.f_58857_, this.f_58858_, this.m_58900_());
        }
    }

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
    protected void jalrilor$setLootTable(ResourceLocation lootTable, long seed, Operation<Void> original) {
        // Kept in the fields as well, so saveAdditional can write LootTable and LootTableSeed.
        jalrilor$lootTable = lootTable;
        jalrilor$seed = seed;
        original.call(lootTable, seed);
    }

    public void updatePacketViaState() {
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        BlockState state = this.f_58857_.m_8055_(this.f_58858_);
        this.f_58857_.m_7260_(this.f_58858_, state, state, 8);
    }
}
