// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.main;

import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) {
        ModLoader.loadMods();
        System.out.println("Client started");
    }
}
