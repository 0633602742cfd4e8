/*
 * Runs jalrilor unForceLoadAllChunks through the server dispatcher and checks which levels'
 * m_8902_ sets it empties and what it replies. With a dimension argument, only that level is
 * cleared. Without one, the overworld's two entries are cleared as well. An unknown dimension id
 * raises CommandSyntaxException. Replies are collected as strings through the source's message
 * callback.
 */
package com.bawnorton.jalrilor.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bawnorton.jalrilor.TestServer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class CommandManagerTest {
    @Test
    void unForcesChunksOfOneDimensionOrAll() throws CommandSyntaxException {
        MinecraftServer server = TestServer.get();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        // Two overworld chunks and one nether chunk are passed to m_8602_ with true; the sizes
        // asserted below show them as entries in each level's m_8902_ set.
        overworld.m_8602_(5, 5, true);
        overworld.m_8602_(-6, 7, true);
        nether.m_8602_(1, 1, true);
        List<String> replies = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(message -> replies.add(message.getString()), overworld, server);

        server.m_129892_().m_82094_().execute("jalrilor unForceLoadAllChunks minecraft:the_nether", source);
        assertEquals(0, nether.m_8902_().size());
        assertEquals(2, overworld.m_8902_().size());
        assertEquals(List.of("Unforced 1 chunks in minecraft:the_nether"), replies);

        server.m_129892_().m_82094_().execute("jalrilor unForceLoadAllChunks", source);
        assertEquals(0, overworld.m_8902_().size());
        // Only the second reply is checked here, so replies for other levels in the no-argument
        // run are not pinned down.
        assertEquals("Unforced 2 chunks in minecraft:overworld", replies.get(1));

        assertThrows(CommandSyntaxException.class, () -> server.m_129892_().m_82094_().execute("jalrilor unForceLoadAllChunks minecraft:nowhere", source));
    }
}
