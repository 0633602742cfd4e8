/*
 * Checks the extra task and rewards headings added to FTB Quests quests through QuestExtender,
 * along three paths a quest's data takes: NBT save and load, network write and read, and the quest
 * config editor. The quest helper builds a quest with a raw title and both headings set.
 * assertHeadings compares the raw title and both raw headings in one call.
 */
package com.bawnorton.jalrilor.mixins.ftbquests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.extensions.ftbquests.QuestExtender;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class QuestMixinTest {
    private static Quest quest(String title, String tasks, String rewards) {
        Quest quest = new Quest();
        quest.rawTitle = title;
        ((QuestExtender) quest).jalrilor$setTaskTitle(tasks);
        ((QuestExtender) quest).jalrilor$setRewardsTitle(rewards);
        return quest;
    }

    private static void assertHeadings(Quest quest, String title, String tasks, String rewards) {
        QuestExtender headings = (QuestExtender) quest;
        assertEquals(title, quest.rawTitle);
        assertEquals(tasks, headings.jalrilor$getRawTaskTitle());
        assertEquals(rewards, headings.jalrilor$getRawRewardsTitle());
    }

    @Test
    void headingsAreSavedAndReadBack() {
        TestServer.get();
        CompoundTag nbt = new CompoundTag();
        // An empty rewards heading is not written at all, so the saved tag has no
        // jalrilor$rewards_title key.
        quest("Escape", "Gather", "").writeData(nbt);
        assertFalse(nbt.m_128441_("jalrilor$rewards_title"));

        // The reading quest starts with a stale rewards heading. Since the key is absent, readData
        // must clear it to empty rather than keep "stale".
        Quest read = quest("", "", "stale");
        read.readData(nbt);
        assertHeadings(read, "Escape", "Gather", "");
        // The component from jalrilor$getTaskTitle renders as the raw heading.
        assertEquals("Gather", ((QuestExtender) read).jalrilor$getTaskTitle().getString());

        // The tag holds both the dcfixes$task_title and jalrilor$task_title keys, and the expected
        // "Old" shows the dcfixes value wins.
        CompoundTag old = new CompoundTag();
        old.m_128359_("dcfixes$task_title", "Old");
        old.m_128359_("jalrilor$task_title", "New");
        read.readData(old);
        assertEquals("Old", ((QuestExtender) read).jalrilor$getRawTaskTitle());
    }

    @Test
    void headingsTravelOverTheNetwork() {
        TestServer.get();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        quest("Escape", "Gather", "Loot").writeNetData(buf);

        Quest client = new Quest();
        client.readNetData(buf);

        assertHeadings(client, "Escape", "Gather", "Loot");
        // No readable bytes are left, so readNetData consumes exactly what writeNetData wrote,
        // heading fields included.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void headingsAreEditableInTheQuestConfig() {
        TestServer.get();
        Quest quest = quest("Escape", "Gather", "Loot");
        QuestExtender headings = (QuestExtender) quest;
        assertEquals("Gather", headings.jalrilor$getTaskTitle().getString());
        ConfigGroup config = new ConfigGroup();
        quest.fillConfigGroup(config);
        // fillConfigGroup registers the task heading under the key jalrilor$task_title with its
        // current value.
        assertEquals("Gather", config.getValues().get("jalrilor$task_title"));

        config.edit("jalrilor$task_title", "Collect");
        config.edit("jalrilor$rewards_title", "Prizes");
        // After the edits and clearCachedData, both the raw headings and the component from
        // jalrilor$getTaskTitle reflect the new values.
        quest.clearCachedData();

        assertHeadings(quest, "Escape", "Collect", "Prizes");
        assertEquals("Collect", headings.jalrilor$getTaskTitle().getString());
    }
}
