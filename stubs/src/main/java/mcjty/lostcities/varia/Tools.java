// Stand-in for Lost Cities: only what jalrilor uses.
package mcjty.lostcities.varia;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Tools {
    public static BlockState stringToState(String s) {
        int properties = s.indexOf('[');
        // Any bracketed properties are cut off in this stub and the block's default state is
        // returned, unlike Lost Cities, which parses them into the state.
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(properties < 0 ? s : s.substring(0, properties))).m_49966_();
    }
}
