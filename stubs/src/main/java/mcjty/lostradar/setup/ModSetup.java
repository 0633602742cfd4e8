// Stand-in for Lost Radar: only what jalrilor uses.
package mcjty.lostradar.setup;

import mcjty.lostradar.data.PlayerMapKnowledge;

import net.minecraftforge.common.capabilities.Capability;

public class ModSetup {
    public static final Capability<PlayerMapKnowledge> PLAYER_KNOWLEDGE = new Capability<>(PlayerMapKnowledge::new);
}
