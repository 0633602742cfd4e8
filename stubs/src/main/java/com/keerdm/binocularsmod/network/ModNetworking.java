// Stand-in for Binoculars: only what jalrilor uses.
package com.keerdm.binocularsmod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("binocularsmod", "main"), () -> "1", "1"::equals, "1"::equals);

    static {
        // The handler drops every message, whereas the real channel acts on received animation
        // messages.
        INSTANCE.registerMessage(0, BinocularsAnimationMessage.class, BinocularsAnimationMessage::encode, BinocularsAnimationMessage::new, (msg, ctx) -> {});
    }

    public static <MSG> void sendToAll(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }

    public record BinocularsAnimationMessage(int entityId, boolean start, float speed) {
        public BinocularsAnimationMessage(FriendlyByteBuf buf) {
            this(buf.m_130242_(), buf.readBoolean(), buf.readFloat());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.m_130130_(entityId).writeBoolean(start).writeFloat(speed);
        }
    }
}
