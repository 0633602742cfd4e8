// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Properties properties) {
        super(properties);
    }

    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.f_42573_);
        int id = level.m_7354_();
        level.m_142325_("map_" + id, MapItemSavedData.m_164780_(x, z, scale, trackingPosition, unlimitedTracking, level.m_46472_()));
        stack.m_41784_().m_128405_("map", id);
        return stack;
    }

    public static void m_42897_(ServerLevel level, ItemStack stack) {
        MapItemSavedData data = stack.m_150930_(Items.f_42573_) ? level.m_7489_("map_" + stack.m_41784_().m_128451_("map")) : null;
        if (data != null) data.m_77762_();
    }
}
