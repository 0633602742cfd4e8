/*
 * Adds two optional text titles to FTB Quests quests, one for the tasks and one for the rewards.
 * Each title is kept as a raw string that is saved to NBT, read back, sent over the network and
 * offered for editing in the quest's config group. The formatted Component forms are parsed lazily
 * from the raw strings and kept until the quest's clearCachedData runs. Other code reaches these
 * titles through the QuestExtender interface this class implements.
 */
package com.bawnorton.jalrilor.mixin.ftbquests;

import com.bawnorton.jalrilor.extensions.ftbquests.QuestExtender;
import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.util.TextUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@IfModLoaded("ftbquests")
@Mixin(value = Quest.class, remap = false)
abstract class QuestMixin implements QuestExtender {
    /**
     * Starts as the empty string, which writeData treats as no title and leaves out of the tag.
     */
    @Unique
    private String jalrilor$rawTaskTitle = "";

    @Unique
    private String jalrilor$rawRewardsTitle = "";

    /**
     * Parsed form of the raw task title; null means not yet parsed, so the getter parses on its
     * next call.
     */
    @Unique
    private Component jalrilor$cachedTaskTitle;
    @Unique
    private Component jalrilor$cachedRewardsTitle;

    @Override
    public void jalrilor$setTaskTitle(String taskTitle) {
        // Only the raw string changes; jalrilor$getTaskTitle keeps returning any already-parsed
        // Component until clearCachedData clears it.
        this.jalrilor$rawTaskTitle = taskTitle;
    }

    @Override
    public void jalrilor$setRewardsTitle(String rewardsTitle) {
        this.jalrilor$rawRewardsTitle = rewardsTitle;
    }

    @Override
    public String jalrilor$getRawTaskTitle() {
        return this.jalrilor$rawTaskTitle;
    }

    @Override
    public String jalrilor$getRawRewardsTitle() {
        return this.jalrilor$rawRewardsTitle;
    }

    @Inject(
            method = "writeData",
            at = @At("TAIL")
    )
    private void jalrilor$writeAddedFields(CompoundTag nbt, CallbackInfo ci) {
        // Empty titles are left out, so quests without custom titles save no extra keys.
        if(!this.jalrilor$rawTaskTitle.isEmpty()) nbt.m_128359_("jalrilor$task_title", this.jalrilor$rawTaskTitle);
        if(!this.jalrilor$rawRewardsTitle.isEmpty()) nbt.m_128359_("jalrilor$rewards_title", this.jalrilor$rawRewardsTitle);
    }

    @Inject(
            method = "readData",
            at = @At("TAIL")
    )
    private void jalrilor$readAddedFields(CompoundTag nbt, CallbackInfo ci) {
        // Keys with the older dcfixes prefix take priority over jalrilor keys, so existing quest
        // files keep their titles.
        if(nbt.m_128441_("dcfixes$task_title")) {
            this.jalrilor$rawTaskTitle = nbt.m_128461_("dcfixes$task_title");
        } else {
            // Both raw titles are reassigned on every read, from whichever key the check picks, so
            // a value from an earlier load is replaced.
            this.jalrilor$rawTaskTitle = nbt.m_128461_("jalrilor$task_title");
        }

        if(nbt.m_128441_("dcfixes$rewards_title")) {
            this.jalrilor$rawRewardsTitle = nbt.m_128461_("dcfixes$rewards_title");
        } else {
            this.jalrilor$rawRewardsTitle = nbt.m_128461_("jalrilor$rewards_title");
        }
    }

    @Inject(
            method = "writeNetData",
            at = @At("HEAD")
    )
    private void jalrilor$writeNewFields(FriendlyByteBuf buffer, CallbackInfo ci) {
        // Written at the head, before the quest's own fields, and unlike the NBT path, empty
        // titles are still written. readNetData must read the same two strings in the same order,
        // task then rewards, or every later field in the packet is misread. Both writes and both
        // reads pass Short.MAX_VALUE (32767) as the limit.
        buffer.m_130072_(this.jalrilor$rawTaskTitle, Short.MAX_VALUE);
        buffer.m_130072_(this.jalrilor$rawRewardsTitle, Short.MAX_VALUE);
    }

    @Inject(
            method = "readNetData",
            at = @At("HEAD")
    )
    private void jalrilor$readNewFields(FriendlyByteBuf buffer, CallbackInfo ci) {
        this.jalrilor$rawTaskTitle = buffer.m_130136_(Short.MAX_VALUE);
        this.jalrilor$rawRewardsTitle = buffer.m_130136_(Short.MAX_VALUE);
    }

    @Inject(
            method = "fillConfigGroup",
            at = @At(
                    value = "MIXINEXTRAS:EXPRESSION"
            )
    )
    @Definition(id = "getOrCreateSubgroup", method = "Ldev/ftb/mods/ftblibrary/config/ConfigGroup;getOrCreateSubgroup(Ljava/lang/String;)Ldev/ftb/mods/ftblibrary/config/ConfigGroup;")
    @Expression("?.getOrCreateSubgroup('appearance')")
    private void jalrilor$addNewFields(ConfigGroup config, CallbackInfo ci) {
        // The injection point sits just before the call that gets the 'appearance' subgroup, so
        // these two entries go into the group passed to fillConfigGroup itself, with the empty
        // string as default. Each setter lambda writes straight into the raw field.
        config.addString("jalrilor$task_title", this.jalrilor$rawTaskTitle, v -> this.jalrilor$rawTaskTitle = v, "");
        config.addString("jalrilor$rewards_title", this.jalrilor$rawRewardsTitle, v -> this.jalrilor$rawRewardsTitle = v, "");
    }

    @Override
    public Component jalrilor$getTaskTitle() {
        // Parses once with TextUtils.parseRawText and reuses the result until clearCachedData
        // nulls it.
        if (this.jalrilor$cachedTaskTitle == null) {
            this.jalrilor$cachedTaskTitle = TextUtils.parseRawText(this.jalrilor$rawTaskTitle);
        }

        return this.jalrilor$cachedTaskTitle;
    }

    @Override
    public Component jalrilor$getRewardsTitle() {
        if (this.jalrilor$cachedRewardsTitle == null) {
            this.jalrilor$cachedRewardsTitle = TextUtils.parseRawText(this.jalrilor$rawRewardsTitle);
        }

        return this.jalrilor$cachedRewardsTitle;
    }

    @Inject(
            method = "clearCachedData",
            at = @At("TAIL")
    )
    private void jalrilor$clearAddedFields(CallbackInfo ci) {
        // Running at the tail means the quest's own cache reset has already happened; the next
        // getter call reparses the current raw titles.
        this.jalrilor$cachedTaskTitle = null;
        this.jalrilor$cachedRewardsTitle = null;
    }
}
