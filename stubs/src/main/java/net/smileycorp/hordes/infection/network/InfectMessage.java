// Stand-in for Hordes: only what jalrilor uses.
package net.smileycorp.hordes.infection.network;

import net.minecraft.network.FriendlyByteBuf;

public class InfectMessage {
    private final boolean prevented;

    public InfectMessage(boolean prevented) {
        this.prevented = prevented;
    }

    public InfectMessage(FriendlyByteBuf buf) {
        this(buf.readByte() != 0);
    }

    public void write(FriendlyByteBuf buf) {
        buf.writeByte(prevented ? 1 : 0);
    }
}
