// Stand-in for FTB Quests: only what jalrilor uses.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class Quest {
    public String rawTitle = "";
    public String icon = "";

    /**
     * Only the title is saved and synced, so the icon set through the config is lost, unlike the
     * real quest, which stores it too.
     */
    public void writeData(CompoundTag nbt) {
        if (!rawTitle.isEmpty()) nbt.m_128359_("title", rawTitle);
    }

    public void readData(CompoundTag nbt) {
        rawTitle = nbt.m_128461_("title");
    }

    public void writeNetData(FriendlyByteBuf buffer) {
        buffer.m_130072_(rawTitle, Short.MAX_VALUE);
    }

    public void readNetData(FriendlyByteBuf buffer) {
        rawTitle = buffer.m_130136_(Short.MAX_VALUE);
    }

    public void fillConfigGroup(ConfigGroup config) {
        config.addString("title", rawTitle, v -> rawTitle = v, "");
        config.getOrCreateSubgroup("appearance").addString("icon", icon, v -> icon = v, "");
    }

    public void clearCachedData() {
    }
}
