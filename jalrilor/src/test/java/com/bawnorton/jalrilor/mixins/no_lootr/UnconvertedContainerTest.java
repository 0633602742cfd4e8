/*
 * Checks, across seven container block entity classes from different mods, that opening a
 * container with a loot table set moves LootTable and LootTableSeed under a deceased_lootr
 * compound on save, and that a second load and save keeps them there. It also checks that an
 * unopened container saves its table at the top level, that FridgeBlock.use opens a FridgeGUIMenu
 * bound to the block entity only when the block is placed, and that several storage block classes
 * implement IInteractable.
 */
package com.bawnorton.jalrilor.mixins.no_lootr;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.extensions.lootr.IInteractable;

import java.util.function.Supplier;
import java.util.stream.Stream;

import net.mcreator.apocalypsenow.block.entity.AcaciacrateBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import zombie_extreme.block.FridgeBlock;
import zombie_extreme.world.inventory.FridgeGUIMenu;

/**
 * With CONVERT off, looted containers remember their table and the blocks stay plain.
 */
class UnconvertedContainerTest {
    /**
     * Each supplier builds a fresh instance per get(), so the reload step starts from a new
     * object; Named puts the mod name into the test report. All are built at the origin with a
     * null block state, apart from AcaciacrateBlockEntity, which uses its no-argument constructor.
     */
    static Stream<Named<Supplier<RandomizableContainerBlockEntity>>> families() {
        BlockPos pos = BlockPos.f_121853_;
        return Stream.of(
                Named.of("zombie_extreme", () -> new zombie_extreme.block.entity.FridgeBlockEntity(pos, null)),
                Named.of("redeco", () -> new com.delta.redeco.block.entity.custom.DrawersBlockEntity(pos, null)),
                Named.of("apocalypsenow", AcaciacrateBlockEntity::new),
                Named.of("refurbished_furniture", () -> new com.mrcrayfish.furniture.refurbished.blockentity.BasicLootBlockEntity(pos, null)),
                Named.of("cfm", () -> new com.mrcrayfish.furniture.tileentity.BasicLootBlockEntity(pos, null)),
                Named.of("farmersdelight", () -> new vectorwing.farmersdelight.common.block.entity.CabinetBlockEntity(pos, null)),
                Named.of("another_furniture", () -> new com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity(pos, null))
        );
    }

    @ParameterizedTest
    @MethodSource("families")
    void aLootedContainerSavesItsTableAsDeceasedLootr(Supplier<RandomizableContainerBlockEntity> family) {
        ServerLevel level = TestServer.get().m_129783_();
        RandomizableContainerBlockEntity be = family.get();
        // The level is attached before loading and opening; aNeverLootedContainerKeepsItsLiveTable
        // skips this step and so covers a block entity with no level.
        be.m_142339_(level);
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("LootTable", "jalrilor:test/looted");
        tag.m_128356_("LootTableSeed", 9L);
        be.load(tag);

        // Opening the container as a player is what makes it count as looted; the never-looted
        // test skips this step and keeps its table at the top level.
        new ServerPlayer(level).m_5893_(be);
        CompoundTag saved = be.saveWithoutMetadata();

        // The table must be gone from the top level so a reload cannot see it as a live table.
        assertFalse(saved.m_128441_("LootTable"));
        CompoundTag dead = saved.m_128469_("deceased_lootr");
        assertEquals("jalrilor:test/looted", dead.m_128461_("LootTable"));
        assertEquals(9L, dead.m_128454_("LootTableSeed"));

        // A second fresh instance, with no level attached, loads the saved tag; the deceased_lootr
        // data must pass through load and save unchanged and must not move back to LootTable.
        RandomizableContainerBlockEntity reloaded = family.get();
        reloaded.load(saved);
        CompoundTag savedAgain = reloaded.saveWithoutMetadata();
        assertFalse(savedAgain.m_128441_("LootTable"));
        assertEquals("jalrilor:test/looted", savedAgain.m_128469_("deceased_lootr").m_128461_("LootTable"));
        assertEquals(9L, savedAgain.m_128469_("deceased_lootr").m_128454_("LootTableSeed"));
    }

    @Test
    void aNeverLootedContainerKeepsItsLiveTable() {
        // Takes the first family, the zombie_extreme fridge, with no level attached.
        RandomizableContainerBlockEntity be = families().findFirst().orElseThrow().getPayload().get();
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("LootTable", "jalrilor:test/unlooted");
        be.load(tag);

        CompoundTag saved = be.saveWithoutMetadata();

        assertEquals("jalrilor:test/unlooted", saved.m_128461_("LootTable"));
        // No seed was loaded, so none may be written, and nothing may be moved under
        // deceased_lootr when the container was never opened.
        assertFalse(saved.m_128441_("LootTableSeed"));
        assertFalse(saved.m_128441_("deceased_lootr"));
    }

    @Test
    void aZombieExtremeBlockOpensItsBlockEntitysMenu() {
        ServerLevel level = TestServer.get().m_129783_();
        FridgeBlock block = new FridgeBlock();
        BlockPos pos = new BlockPos(-9, 70, 9);
        // The last assertion compares against what m_7702_ returns for pos, so placing the block
        // here must leave an object at pos for the menu to bind to.
        level.m_7731_(pos, block.m_49966_(), 3);
        ServerPlayer player = new ServerPlayer(level);

        InteractionResult result = block.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());

        assertEquals(InteractionResult.CONSUME, result);
        FridgeGUIMenu menu = assertInstanceOf(FridgeGUIMenu.class, player.f_36096_);
        // The menu's first slot must read from the very object the level holds at pos, compared by
        // identity.
        assertSame(level.m_7702_(pos), menu.f_38839_.get(0).f_40218_);
    }

    @Test
    void aZombieExtremeBlockWithoutMenuOpensNothing() {
        ServerLevel level = TestServer.get().m_129783_();
        ServerPlayer player = new ServerPlayer(level);

        // A null state and a position where nothing was placed (x -11, not the -9 used above): use
        // still answers CONSUME, but f_36096_ must stay null, so no menu is opened.
        InteractionResult result = new FridgeBlock().use(null, level, new BlockPos(-11, 70, 9), player, InteractionHand.MAIN_HAND, new BlockHitResult());

        assertEquals(InteractionResult.CONSUME, result);
        assertNull(player.f_36096_);
    }

    @Test
    void theStorageBlocksAreInteractable() {
        // assertAll runs every class check and names each failing class, instead of stopping at
        // the first failure.
        assertAll(Stream.of(
                zombie_extreme.block.VendingMachineBlock.class,
                com.starfish_studios.another_furniture.block.DrawerBlock.class,
                vectorwing.farmersdelight.common.block.CabinetBlock.class,
                com.delta.redeco.block.custom.TrashBinBlock.class,
                com.mrcrayfish.furniture.block.DeskCabinetBlock.class,
                com.mrcrayfish.furniture.refurbished.block.MailboxBlock.class,
                noobanidus.mods.lootr.block.LootrBarrelBlock.class
        ).map(block -> () -> assertTrue(IInteractable.class.isAssignableFrom(block), block.getName())));
    }
}
