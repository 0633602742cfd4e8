// Stand-in for Forge 47: only what jalrilor uses.
package net.minecraftforge.common.extensions;

public interface IForgeBlockEntity {
    /**
     * No-op, unlike Forge.
     */
    default void requestModelDataUpdate() {
    }
}
