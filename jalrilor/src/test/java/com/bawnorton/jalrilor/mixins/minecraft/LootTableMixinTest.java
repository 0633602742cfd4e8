/*
 * Checks two loot table changes: an empty roll yields one pity slip, and two behaviours are
 * switched on by the JVM properties jalrilor.no_split and jalrilor.merge. The fill helper rolls a
 * table into a fresh player inventory with seed 7 and returns the non-empty stacks, and counts
 * turns them into sorted, comma-joined stack sizes. The second test starts a child JVM with both
 * properties, which runs main here and prints its counts, then compares the lines it printed.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.items.JalriLorItems;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class LootTableMixinTest {
    private static List<ItemStack> fill(List<ItemStack> entries) {
        ServerLevel level = TestServer.get().m_129783_();
        Inventory container = new Player(level).m_150109_();
        LootParams params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81460_, new Vec3(0, 64, 0)).m_287235_(LootContextParamSets.f_81411_);
        // The fixed seed of 7 makes the roll repeatable between runs.
        new LootTable(entries).m_287188_(container, params, 7L);
        List<ItemStack> filled = new ArrayList<>();
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            // Skips slots whose stack reports empty, so only the placed stacks are returned.
            if (!container.m_8020_(slot).m_41619_()) filled.add(container.m_8020_(slot));
        }
        return filled;
    }

    private static String counts(List<ItemStack> stacks) {
        // Sorting the counts makes the result independent of which slots the loot landed in.
        return stacks.stream().map(ItemStack::m_41613_).sorted().map(String::valueOf).collect(Collectors.joining(","));
    }

    /** Fills containers in a JVM started with both early flags on and prints the stack counts. */
    public static void main(String[] args) {
        Item stone = new Item(new Item.Properties()), dirt = new Item(new Item.Properties()), sand = new Item(new Item.Properties());
        // The three stacks of 10, 5 and 3 are expected to come out unchanged as "3,5,10", with
        // none split into smaller stacks.
        System.out.println("no_split " + counts(fill(List.of(new ItemStack(stone, 10), new ItemStack(dirt, 5), new ItemStack(sand, 3)))));
        System.out.println("merge " + counts(fill(List.of(new ItemStack(stone, 10), new ItemStack(stone, 60), new ItemStack(dirt, 3)))));
        // Exits with status 0, which the parent test asserts after reading the output.
        System.exit(0);
    }

    @Test
    void anEmptyRollGivesOnePitySlip() {
        // A table with no entries must still fill exactly one stack, and it must be a pity slip.
        List<ItemStack> filled = fill(List.of());
        assertEquals(1, filled.size());
        assertTrue(filled.get(0).m_150930_(JalriLorItems.PITY_SLIP.get()));
    }

    @Test
    void noSplitOnlyShufflesAndMergeJoinsEqualStacks() throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Copies every -javaagent argument of this JVM onto the child's command line.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-javaagent:")).forEach(command::add);
        // Makes each class path entry absolute, because the child runs in a different working
        // directory.
        String classPath = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator)).map(entry -> Path.of(entry).toAbsolutePath().toString()).collect(Collectors.joining(File.pathSeparator));
        command.addAll(List.of("-Djalrilor.no_split=true", "-Djalrilor.merge=true", "-cp", classPath, LootTableMixinTest.class.getName()));
        // The child runs in a new temporary directory under the current one, and its stderr is
        // discarded, so only stdout is read.
        Process process = new ProcessBuilder(command).directory(Files.createTempDirectory(Path.of("").toAbsolutePath(), "loot-child").toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Reads all of stdout before waitFor, so the child cannot block on a full output pipe
        // while the parent is waiting.
        List<String> lines = new String(process.getInputStream().readAllBytes()).lines().toList();
        assertEquals(0, process.waitFor());
        // The supplier prints the child's lines in the failure message when the expected line is
        // missing.
        assertTrue(lines.contains("no_split 3,5,10"), lines::toString);
        // 10 + 60 stone with a stack size of 64 become 64 and 6.
        assertTrue(lines.contains("merge 3,6,64"), lines::toString);
    }
}
