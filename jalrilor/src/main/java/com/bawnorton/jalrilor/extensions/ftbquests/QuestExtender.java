/*
 * Holds a task title and a rewards title as raw strings, with a second getter for each that
 * returns a chat Component instead of the raw String.
 */
package com.bawnorton.jalrilor.extensions.ftbquests;

import net.minecraft.network.chat.Component;

public interface QuestExtender {
    void jalrilor$setTaskTitle(String taskTitle);
    String jalrilor$getRawTaskTitle();
    Component jalrilor$getTaskTitle();
    void jalrilor$setRewardsTitle(String rewardsTitle);
    String jalrilor$getRawRewardsTitle();
    Component jalrilor$getRewardsTitle();
}
