/*
 * Covers two cabinet families, a sideboard and a drawer. Each test places a block at a new x in
 * the shared server level and sets a loot table registered once in setUp. It then opens the block
 * with use and reads the container of the resulting ChestMenu. Checks cover one inventory per
 * opener, the opener set and removal by a sneaking use, the plain menu when no table is set, NBT
 * save and load, item tags without tile id or openers, and tables stored under deceased_lootr.
 */
package com.bawnorton.jalrilor.mixins.lootr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.items.JalriLorItems;
import com.delta.redeco.block.entity.custom.CabinetBlockEntity;
import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;
import de.cristelknight.doapi.common.block.SideBoardBlock;

import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;

import noobanidus.mods.lootr.api.blockentity.ILootBlockEntity;
import noobanidus.mods.lootr.data.SpecialChestInventory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Converted containers give each player their own loot.
 */
class ConvertedContainerTest {
    /**
     * Id of the test loot table. setUp maps it to a table that yields one stack of three loot
     * items.
     */
    static final ResourceLocation TABLE = ResourceLocation.parse("jalrilor:test/converted");
    static ServerLevel level;
    static Item loot;
    /**
     * Next free x. Each place call takes one, so no two blocks share a position in the shared
     * level.
     */
    static int nextX;

    /**
     * toString returns only the name, so parameterized runs are labelled redeco or farmersdelight.
     */
    record Family(String name, Block block, BiFunction<BlockPos, BlockState, BlockEntity> create) {
        @Override
        public String toString() {
            return name;
        }
    }

    static Stream<Family> families() {
        // Each call to families builds new blocks that share one Properties instance, so each test
        // gets its own block objects.
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.m_284310_();
        return Stream.of(
                new Family("redeco", new com.delta.redeco.block.custom.CabinetBlock(properties), CabinetBlockEntity::new),
                new Family("farmersdelight", new vectorwing.farmersdelight.common.block.CabinetBlock(properties), vectorwing.farmersdelight.common.block.entity.CabinetBlockEntity::new)
        );
    }

    @BeforeAll
    static void setUp() {
        level = TestServer.get().m_129783_();
        loot = JalriLorItems.PITY_SLIP.get();
        // Registered before any test runs, because every test that sets TABLE expects three loot
        // items from it.
        TestServer.get().m_278653_().put(TABLE, new LootTable(List.of(new ItemStack(loot, 3))));
    }

    static BlockPos place(Block block) {
        // Blocks go at y 70, z 3 and are placed with flag 3; x advances after each use.
        BlockPos pos = new BlockPos(nextX++, 70, 3);
        level.m_7731_(pos, block.m_49966_(), 3);
        return pos;
    }

    static InteractionResult use(Block block, BlockPos pos, ServerPlayer player) {
        return block.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    static Container openContainer(ServerPlayer player) {
        // assertInstanceOf both checks that the player's open menu is a ChestMenu and returns it
        // cast, so m_39261_ can read its container.
        return assertInstanceOf(ChestMenu.class, player.f_36096_).m_39261_();
    }

    static int count(Container container) {
        int count = 0;
        for (int i = 0; i < container.m_6643_(); i++) {
            // Only the loot item is counted, matched by identity, and stack sizes are summed over
            // every slot.
            if (container.m_8020_(i).m_41720_() == loot) count += container.m_8020_(i).m_41613_();
        }
        return count;
    }

    @ParameterizedTest
    @MethodSource("families")
    void eachPlayerGetsTheirOwnLootAndSneakingForgetsThem(Family family) {
        BlockPos pos = place(family.block());
        ILootBlockEntity be = (ILootBlockEntity) level.m_7702_(pos);
        ((RandomizableContainerBlockEntity) be).setLootTable(TABLE, 11L);
        ServerPlayer first = new ServerPlayer(level);
        ServerPlayer second = new ServerPlayer(level);

        // Both players get CONSUME and each sees a separate SpecialChestInventory with all three
        // items. The block entity's own container gives true from m_7983_, and the m_20148_ values
        // of both players are recorded as openers.
        assertEquals(InteractionResult.CONSUME, use(family.block(), pos, first));
        assertEquals(InteractionResult.CONSUME, use(family.block(), pos, second));

        Container firstLoot = openContainer(first);
        Container secondLoot = openContainer(second);
        assertInstanceOf(SpecialChestInventory.class, firstLoot);
        assertNotSame(firstLoot, secondLoot);
        assertEquals(3, count(firstLoot));
        assertEquals(3, count(secondLoot));
        assertTrue(((Container) be).m_7983_());
        assertEquals(Set.of(first.m_20148_(), second.m_20148_()), be.getOpeners());

        // After m_20260_(true), another use by first removes first from the openers, leaving only
        // second.
        first.m_20260_(true);
        use(family.block(), pos, first);
        assertEquals(Set.of(second.m_20148_()), be.getOpeners());
    }

    @Test
    void withoutATableThePlainMenuOpens() {
        // The redeco cabinet, with no table set, opens a menu whose container is the block entity
        // itself.
        Block block = families().findFirst().orElseThrow().block();
        BlockPos pos = place(block);
        ServerPlayer player = new ServerPlayer(level);

        use(block, pos, player);

        assertSame(level.m_7702_(pos), openContainer(player));
    }

    @ParameterizedTest
    @MethodSource("families")
    void loadRestoresWhatSaveWroteButAnItemCarriesNoIdOrOpeners(Family family) {
        BlockPos pos = place(family.block());
        BlockEntity be = level.m_7702_(pos);
        ((RandomizableContainerBlockEntity) be).setLootTable(TABLE, 11L);
        ServerPlayer player = new ServerPlayer(level);
        use(family.block(), pos, player);
        ((Container) be).m_6836_(4, new ItemStack(loot, 2));

        // Before saving, two loot items were placed directly in slot 4 of the block entity's own
        // container. saved is then loaded into a fresh entity made by family.create.
        BlockEntity loaded = family.create().apply(pos, level.m_8055_(pos));
        CompoundTag saved = be.saveWithoutMetadata();
        loaded.load(saved);

        ILootBlockEntity original = (ILootBlockEntity) be;
        ILootBlockEntity copy = (ILootBlockEntity) loaded;
        assertEquals(TABLE, copy.getTable());
        assertEquals(11L, copy.getSeed());
        assertEquals(original.getTileId(), copy.getTileId());
        // The copy keeps the table, seed 11, the tile id and the single opener.
        assertEquals(Set.of(player.m_20148_()), copy.getOpeners());
        // The shared slots are written beside the table.
        assertEquals(1, saved.m_128437_("Items", 10).size());

        ItemStack stack = new ItemStack(loot);
        // saveToItem writes a BlockEntityTag with the loot table id but with no tileId or
        // LootrOpeners key.
        be.saveToItem(stack);
        CompoundTag itemTag = stack.m_41783_().m_128469_("BlockEntityTag");
        assertEquals(TABLE.toString(), itemTag.m_128461_("LootTable"));
        assertFalse(itemTag.m_128441_("tileId"));
        assertFalse(itemTag.m_128441_("LootrOpeners"));
    }

    @ParameterizedTest
    @MethodSource("families")
    void aTableFromDeceasedLootrIsAdopted(Family family) {
        // The table and seed sit nested under deceased_lootr rather than at the top level, and
        // load lifts them onto the block entity.
        CompoundTag dead = new CompoundTag();
        dead.m_128359_("LootTable", TABLE.toString());
        dead.m_128356_("LootTableSeed", 5L);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("deceased_lootr", dead);
        BlockEntity be = family.create().apply(BlockPos.f_121853_, family.block().m_49966_());

        be.load(tag);

        assertEquals(TABLE, ((ILootBlockEntity) be).getTable());
        assertEquals(5L, ((ILootBlockEntity) be).getSeed());
    }

    @Test
    void aDrawerKeepsItsOwnItemsThroughSaveAndLoad() {
        // A drawer with null state keeps five loot items in slot 2 through saveWithoutMetadata and
        // load into a new drawer, with no loot table involved.
        DrawerBlockEntity drawer = new DrawerBlockEntity(BlockPos.f_121853_, null);
        drawer.m_6836_(2, new ItemStack(loot, 5));

        DrawerBlockEntity loaded = new DrawerBlockEntity(BlockPos.f_121853_, null);
        loaded.load(drawer.saveWithoutMetadata());

        assertEquals(5, loaded.m_8020_(2).m_41613_());
    }

    @Test
    void aSideboardGivesEachPlayerTheirOwnLootThroughTheChestUse() {
        // With table seed 3, a single use gives the player a SpecialChestInventory with three loot
        // items, while the block entity's own container gives true from m_7983_.
        SideBoardBlock block = new SideBoardBlock(BlockBehaviour.Properties.m_284310_());
        BlockPos pos = place(block);
        ((RandomizableContainerBlockEntity) level.m_7702_(pos)).setLootTable(TABLE, 3L);
        ServerPlayer player = new ServerPlayer(level);

        use(block, pos, player);

        Container inventory = assertInstanceOf(SpecialChestInventory.class, openContainer(player));
        assertEquals(3, count(inventory));
        assertTrue(((Container) level.m_7702_(pos)).m_7983_());
    }
}
