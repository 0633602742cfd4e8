// Stand-in for Curios: only what jalrilor uses.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;

/**
 * Only getStack; the Curios interface also has many default hooks.
 */
public interface ICurio {
    ItemStack getStack();
}
