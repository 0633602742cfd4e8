// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.infection.network;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class InfectionPacketHandler {
    public static final SimpleChannel NETWORK_INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("hordes", "infection"), () -> "1", "1"::equals, "1"::equals);

    static {
        NETWORK_INSTANCE.registerMessage(0, InfectMessage.class, InfectMessage::write, InfectMessage::new, (message, context) -> context.get().setPacketHandled(true));
    }

    public static void sendTo(InfectMessage message, ServerPlayer player) {
        NETWORK_INSTANCE.send(new PacketDistributor.PacketTarget(() -> List.of(player)), message);
    }
}
