// Stand-in for Lootr: only what jalrilor uses.
package noobanidus.mods.lootr.block;

public class LootrTrappedChestBlock extends LootrChestBlock {
    public LootrTrappedChestBlock(Properties properties) {
        super(properties);
    }
}
