// Stand-in for Immersive Engineering: only what jalrilor uses.
package blusunrize.immersiveengineering.api.multiblocks.blocks.env;

public interface IMultiblockContext<State> {
    State getState();
}
