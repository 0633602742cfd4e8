/*
 * Registers a "jalrilor unForceLoadAllChunks" command on the Forge event bus. It acts on every
 * level of the server or, with the dimension argument, on one level. init must run before command
 * registration for register to receive the event. For each level, unloadChunks snapshots the
 * forced chunk set, splits each packed coordinate into x and z, and releases that chunk. It then
 * clears the Hordes compat chunk manager's entries for that dimension when that compat is present,
 * and reports the count and the dimension's name to the command source.
 */
package com.bawnorton.jalrilor.command;

import com.bawnorton.jalrilor.JalriLor;
import com.mojang.brigadier.context.CommandContext;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommandManager {
    public static void init() {
        MinecraftForge.EVENT_BUS.register(CommandManager.class);
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("jalrilor")
            .then(Commands.m_82127_("unForceLoadAllChunks")
                .executes(context -> {
                    MinecraftServer server = context.getSource().m_81377_();
                    for (ServerLevel level : server.m_129785_()) {
                        unloadChunks(context, level);
                    }
                    // Returns 1 however many chunks were released, including none.
                    return 1;
                }).then(Commands.m_82129_("dimension", DimensionArgument.m_88805_()).executes(context -> {
                    ServerLevel level = DimensionArgument.m_88808_(context, "dimension");
                    unloadChunks(context, level);
                    return 1;
                }))
            )
        );
    }

    private static void unloadChunks(CommandContext<CommandSourceStack> context, ServerLevel level) {
        // Copied, since unforcing a chunk changes the level's own set
        LongSet forcedChunks = LongSets.unmodifiable(new LongOpenHashSet(level.m_8902_()));
        for(LongIterator it = forcedChunks.longIterator(); it.hasNext(); ) {
            long packedCoord = it.nextLong();
            // The packed long holds both coordinates, and these ChunkPos helpers split it into x
            // and z.
            int x = ChunkPos.m_45592_(packedCoord);
            int z = ChunkPos.m_45602_(packedCoord);
            level.m_8602_(x, z, false);
        }
        JalriLor.getCompat().getHordesCompat().ifPresent(compat -> compat.getChunkManager().clear(level.m_46472_()));
        // The reported number is the snapshot's size, meaning the chunks processed. The dimension
        // name is looked up through Language by the location's language key, with the location's
        // plain string passed as the second argument.
        context.getSource().m_288197_(() -> Component.m_237110_("commands.jalrilor.un_force_load_all_chunks", new Object[]{
            forcedChunks.size(),
            Language.m_128107_().m_118919_(level.m_46472_().m_135782_().m_214298_(), level.m_46472_().m_135782_().toString())
        }), true);
    }
}
