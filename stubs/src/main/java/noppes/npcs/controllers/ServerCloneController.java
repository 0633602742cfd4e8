// Stand-in for Custom NPCs: only what jalrilor uses.
package noppes.npcs.controllers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;

public class ServerCloneController {
    /**
     * Clones are held only in memory here; Custom NPCs saves them to files on disk.
     */
    private final Map<String, CompoundTag> files = new HashMap<>();

    public CompoundTag getCloneData(CommandSourceStack player, String name, int tab) {
        CompoundTag file = files.get(tab + "/" + name);
        return file == null ? null : file.m_6426_();
    }

    public void saveClone(int tab, String name, CompoundTag compound) {
        files.put(tab + "/" + name, compound.m_6426_());
    }

    public boolean removeClone(String name, int tab) {
        return files.remove(tab + "/" + name) != null;
    }
}
