/*
 * Limits chunk tickets added through DistanceManager.addTicket. A ticket whose type passes
 * jalrilor$isTicketTypeAllowed is added normally. Any other ticket is cancelled when the owning
 * level's m_45924_ lookup around the chunk returns null. The owning level is the one whose chunk
 * cache, read through ServerChunkCacheAccessor, holds this DistanceManager.
 */
package com.bawnorton.jalrilor.mixin.minecraft;

import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.mixin.minecraft.accessor.ServerChunkCacheAccessor;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.DistanceManager;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.Ticket;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DistanceManager.class)
abstract class DistanceManagerMixin {
    @Unique
    private static final double jalrilor$NEAREST_PLAYER_RADIUS = 256F;

    @Unique
    private static boolean jalrilor$isTicketTypeAllowed(TicketType<?> ticketType) {
        if(ticketType == TicketType.f_9444_) return true;
        if(ticketType == TicketType.f_9447_) return true;
        if(ticketType == TicketType.f_9448_) return true;
        if(ticketType == TicketType.f_9442_) return true;
        if(ticketType == TicketType.f_9449_) return true;
        if(ticketType == TicketType.f_9443_) return true;
        // Config entries are matched as substrings of the lowercased type text, so an entry
        // matches only when written in lowercase. The first match allows the ticket.
        String contents = ticketType.toString().toLowerCase();
        for(String type : JalriLorConfig.get().performance.allowedTicketTypes) {
            if(contents.contains(type)) {
                return true;
            }
        }
        return false;
    }

    @Inject(
            method = "addTicket(JLnet/minecraft/server/level/Ticket;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void jalrilor$blockTicketIfNoPlayerNearby(long chunkPos, Ticket<?> ticket, CallbackInfo ci) {
        TicketType<?> ticketType = ticket.m_9428_();
        if(jalrilor$isTicketTypeAllowed(ticketType)) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server no level can be found, so the ticket is left to vanilla.
        if(server == null) return;
        for(ServerLevel level : server.m_129785_()) {
            ServerChunkCache chunkSource = level.m_7726_();
            DistanceManager distanceManager = ((ServerChunkCacheAccessor)chunkSource).jalrilor$getDistanceManager();
            // Levels whose cache holds another DistanceManager are skipped; if none matches, the
            // ticket is added.
            if(distanceManager != (DistanceManager)(Object)this) continue;
            ChunkPos pos = new ChunkPos(chunkPos);
            Player serverPlayer = level.m_45924_(pos.m_151390_(), 0, pos.m_151393_(), jalrilor$NEAREST_PLAYER_RADIUS, false);
            if(serverPlayer == null) {
                ci.cancel();
            }
            return;
        }
    }
}
