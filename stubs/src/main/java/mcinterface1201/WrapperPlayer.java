// Stand-in for Immersive Vehicles: only what jalrilor uses.
package mcinterface1201;

import java.util.Map;
import java.util.WeakHashMap;

import minecrafttransportsimulator.mcinterface.IWrapperPlayer;
import net.minecraft.world.entity.player.Player;

public class WrapperPlayer extends WrapperEntity implements IWrapperPlayer {
    private static final Map<Player, WrapperPlayer> playerWrappers = new WeakHashMap<>();

    protected WrapperPlayer(Player player) {
        super(player);
    }

    public static WrapperPlayer getWrapperFor(Player player) {
        return player != null ? playerWrappers.computeIfAbsent(player, WrapperPlayer::new) : null;
    }
}
