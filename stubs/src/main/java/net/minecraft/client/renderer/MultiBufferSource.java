// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
    }
}
