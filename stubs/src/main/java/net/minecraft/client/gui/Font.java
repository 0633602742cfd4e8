// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;
}
