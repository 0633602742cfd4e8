// Stand-in for Create: Central Kitchen: only what jalrilor uses.
package plus.dragons.createcentralkitchen.content.contraptions.blazeStove;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class BlazeStoveBlockEntity extends BlazeBurnerBlockEntity {
    private final ItemStackHandler inventory = new ItemStackHandler(9);

    public BlazeStoveBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public void dropAll() {
    }
}
