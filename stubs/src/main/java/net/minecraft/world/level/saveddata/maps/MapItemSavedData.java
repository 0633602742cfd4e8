// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class MapItemSavedData extends SavedData {
    public final int f_77885_;
    public final int f_77886_;
    public final ResourceKey<Level> f_77887_;
    public final byte f_77890_;

    private MapItemSavedData(int x, int z, byte scale, ResourceKey<Level> dimension) {
        this.f_77885_ = x;
        this.f_77886_ = z;
        this.f_77890_ = scale;
        this.f_77887_ = dimension;
    }

    public static MapItemSavedData m_164780_(double x, double z, byte scale, boolean trackingPosition, boolean unlimitedTracking, ResourceKey<Level> dimension) {
        int size = 128 * (1 << scale);
        int centerX = (int) Math.floor((x + 64.0) / size) * size + size / 2 - 64;
        int centerZ = (int) Math.floor((z + 64.0) / size) * size + size / 2 - 64;
        // trackingPosition and unlimitedTracking are dropped here; Minecraft keeps both flags.
        return new MapItemSavedData(centerX, centerZ, scale, dimension);
    }

    public static void m_77925_(ItemStack stack, BlockPos pos, String id, MapDecoration.Type type) {
        ListTag decorations = stack.m_41784_().m_128437_("Decorations", 10);
        stack.m_41784_().m_128365_("Decorations", decorations);
        CompoundTag decoration = new CompoundTag();
        decoration.m_128344_("type", type.m_77803_());
        decoration.m_128359_("id", id);
        decoration.m_128347_("x", pos.m_123341_());
        decoration.m_128347_("z", pos.m_123343_());
        decoration.m_128347_("rot", 180.0);
        decorations.add(decoration);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Writes only these four keys; Minecraft also saves the colors, the tracking and locked
        // flags, banners and frames.
        tag.m_128359_("dimension", f_77887_.m_135782_().toString());
        tag.m_128405_("xCenter", f_77885_);
        tag.m_128405_("zCenter", f_77886_);
        tag.m_128344_("scale", f_77890_);
        return tag;
    }
}
