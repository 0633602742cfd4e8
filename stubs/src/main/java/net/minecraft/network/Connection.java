// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class Connection extends ChannelInboundHandlerAdapter {
    private Channel f_129468_;
    private boolean f_129473_;

    @Override
    public void channelActive(ChannelHandlerContext context) {
        this.f_129468_ = context.channel();
    }

    public void handleDisconnection() {
        // Only sets the handled flag, while Minecraft also notifies the packet listener of the
        // disconnect.
        if (f_129468_ != null && !f_129468_.isOpen()) f_129473_ = true;
    }
}
