// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42676_ = new Item(new Item.Properties());
    public static final Item f_42573_ = new MapItem(new Item.Properties());
}
