// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.worldgen;

import java.util.Map;

import mcjty.lostcities.worldgen.lost.BuildingInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class LostCityTerrainFeature {
    public final IDimensionInfo provider;
    private final ChunkDriver driver = new ChunkDriver();

    public LostCityTerrainFeature(IDimensionInfo provider) {
        this.provider = provider;
    }

    public void generate(WorldGenLevel world, BuildingInfo info, int oy, Map<BlockPos, BlockState> part, Map<BlockPos, CompoundTag> tags) {
        driver.setPrimer(world, world.m_46865_(info.getRelativePos(0, oy, 0)));
        generatePart(info, world, oy, part, tags);
        driver.actuallyGenerate();
    }

    private void generatePart(BuildingInfo info, WorldGenLevel world, int oy, Map<BlockPos, BlockState> part, Map<BlockPos, CompoundTag> tags) {
        for (Map.Entry<BlockPos, BlockState> entry : part.entrySet()) {
            int rx = entry.getKey().m_123341_();
            int rz = entry.getKey().m_123343_();
            int y = entry.getKey().m_123342_();
            BlockState b = entry.getValue();
            CompoundTag tag = tags.get(entry.getKey());
            if (tag != null) b = handleBlockEntity(info, world, info.getRelativePos(rx, oy + y, rz), b, tag);
            driver.current(rx, oy + y, rz).add(b);
        }
    }

    private BlockState handleBlockEntity(BuildingInfo info, WorldGenLevel world, BlockPos pos, BlockState state, CompoundTag tag) {
        tag.m_128405_("x", pos.m_123341_());
        tag.m_128405_("y", pos.m_123342_());
        tag.m_128405_("z", pos.m_123343_());
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(getTypeForBlock(state));
        if (id != null) tag.putString("id", id.toString());
        info.addPostTodo(pos, () -> world.m_46865_(pos).m_5604_(tag));
        return state;
    }

    private BlockEntityType<?> getTypeForBlock(BlockState state) {
        BlockEntity blockEntity = state.m_60734_() instanceof EntityBlock entityBlock ? entityBlock.m_142194_(BlockPos.f_121853_, state) : null;
        return blockEntity == null ? null : blockEntity.m_58903_();
    }
}
