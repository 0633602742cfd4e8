/*
 * Checks two debug logs. The first is a message for a block queried in a chunk outside the loaded
 * area, printed only when the chunkQuery config flag is set. The second is a DEBUG line when
 * handleDisconnection runs a second time on one connection, printed only when the
 * jalrilor.debug.doubleDisconnect system property is set. The stderrOf helper captures what an
 * action writes to System.err. Each test restores the flag, the property and the logger level in
 * finally.
 */
package com.bawnorton.jalrilor.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import io.netty.channel.embedded.EmbeddedChannel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;

class DebugAidsTest {
    /**
     * Swaps System.err for an autoflushing stream backed by a buffer for the length of the action.
     * It puts the original stream back even if the action throws, then returns the captured text.
     */
    private static String stderrOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return captured.toString();
    }

    @Test
    void chunkQueryOutsideTheLoadedAreaIsLoggedOnlyWithTheDebugFlag() {
        ServerLevel level = TestServer.get().m_129783_();
        // Both block coordinates of 40000 divided by 16 give 2500, which is the chunk named in the
        // expected message.
        BlockPos pos = new BlockPos(40000, 64, 40000);
        boolean flag = JalriLorConfig.get().debug.chunkQuery;
        try {
            JalriLorConfig.get().debug.chunkQuery = false;
            assertFalse(stderrOf(() -> level.getBlockState(pos)).contains("queried outside the loaded area"));
            JalriLorConfig.get().debug.chunkQuery = true;
            assertTrue(stderrOf(() -> level.getBlockState(pos)).contains("Chunk 2500 2500 was queried outside the loaded area from block 40000, 64, 40000"));
            // Even with the flag on, the query at BlockPos.f_121853_ must stay silent.
            assertFalse(stderrOf(() -> level.getBlockState(BlockPos.f_121853_)).contains("queried outside the loaded area"));
        } finally {
            JalriLorConfig.get().debug.chunkQuery = flag;
        }
    }

    @Test
    void repeatedDisconnectIsLoggedWithTheProperty() throws ReflectiveOperationException {
        Connection connection = new Connection();
        // Closing the channel runs the connection's disconnect handling once, so each later
        // handleDisconnection call below is a repeat.
        new EmbeddedChannel(connection).close();
        // slf4j-simple logs at INFO unless told otherwise; the log line is at DEBUG.
        Field level = JalriLor.LOGGER.getClass().getDeclaredField("currentLogLevel");
        level.setAccessible(true);
        Object info = level.get(JalriLor.LOGGER);
        // Writes 10 into slf4j-simple's level field so the DEBUG line is printed; the previous
        // value is saved above and put back in finally.
        level.set(JalriLor.LOGGER, 10);
        try {
            // Without the property the repeated call logs nothing; with the property the message
            // names the Connection instance.
            assertFalse(stderrOf(connection::handleDisconnection).contains("handleDisconnection()"));
            System.setProperty("jalrilor.debug.doubleDisconnect", "true");
            assertTrue(stderrOf(connection::handleDisconnection).contains("handleDisconnection() called TWICE for Connection@"));
        } finally {
            System.clearProperty("jalrilor.debug.doubleDisconnect");
            level.set(JalriLor.LOGGER, info);
        }
    }
}
