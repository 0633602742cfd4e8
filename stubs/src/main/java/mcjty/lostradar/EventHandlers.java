// Stand-in for Lost Radar: only what jalrilor uses.
package mcjty.lostradar;

import mcjty.lostradar.setup.ModSetup;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class EventHandlers {
    public void onPlayerCloned(PlayerEvent.Clone event) {
        event.getOriginal().getCapability(ModSetup.PLAYER_KNOWLEDGE).ifPresent(oldStore -> event.getEntity().getCapability(ModSetup.PLAYER_KNOWLEDGE).ifPresent(newStore -> newStore.copyFrom(oldStore)));
    }
}
