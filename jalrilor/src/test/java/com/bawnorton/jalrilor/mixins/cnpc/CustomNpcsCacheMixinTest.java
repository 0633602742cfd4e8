/*
 * Checks the cnpc cacheData switch in JalriLorConfig. While it is on, ScriptController gives one
 * shared engine per language and ServerCloneController gives back the stored clone tag itself.
 * When it is turned off, lookups give new objects again. Tests flip this shared flag partway
 * through, so restore sets it back to true after each test and later tests start on the caching
 * path.
 */
package com.bawnorton.jalrilor.mixins.cnpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.bawnorton.jalrilor.TestServer;
import com.bawnorton.jalrilor.config.JalriLorConfig;

import java.lang.reflect.Proxy;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;

import net.minecraft.nbt.CompoundTag;
import noppes.npcs.controllers.ScriptController;
import noppes.npcs.controllers.ServerCloneController;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CustomNpcsCacheMixinTest {
    // Every call of getScriptEngine makes a new engine, like a real factory.
    private static ScriptEngineFactory factory() {
        ClassLoader loader = CustomNpcsCacheMixinTest.class.getClassLoader();
        // The outer proxy answers every factory method, not only getScriptEngine, with a new inner
        // ScriptEngine proxy whose methods all return null. Any two lookups that reach the factory
        // therefore give distinct objects, so assertSame can pass only if the controller reuses an
        // engine.
        return (ScriptEngineFactory) Proxy.newProxyInstance(loader, new Class<?>[] {ScriptEngineFactory.class},
                (factory, method, args) -> Proxy.newProxyInstance(loader, new Class<?>[] {ScriptEngine.class}, (engine, m, a) -> null));
    }

    @AfterEach
    void restore() {
        JalriLorConfig.get().performance.cnpc.cacheData = true;
    }

    @Test
    void oneScriptEnginePerLanguageWhileCaching() {
        TestServer.get();
        ScriptController controller = new ScriptController();
        // The factory is stored under lower-case "ecmascript", but the lookups use "ECMAScript".
        // The assertNotSame below can only pass if the mixed-case name still reaches this entry.
        controller.factories.put("ecmascript", factory());

        assertSame(controller.getEngineByName("ECMAScript"), controller.getEngineByName("ECMAScript"));
        // A name with no registered factory gives null.
        assertNull(controller.getEngineByName("lua"));

        JalriLorConfig.get().performance.cnpc.cacheData = false;
        assertNotSame(controller.getEngineByName("ECMAScript"), controller.getEngineByName("ECMAScript"));
    }

    @Test
    void oneCloneTagPerCloneWhileCaching() {
        TestServer.get();
        ServerCloneController clones = new ServerCloneController();
        CompoundTag zombie = new CompoundTag();
        zombie.m_128359_("Name", "Zombie");
        clones.saveClone(1, "zombie", zombie);

        // With caching on, getCloneData returns the very tag given to saveClone. A lookup with
        // another number gives null, and after removeClone the same key gives null too.
        assertSame(zombie, clones.getCloneData(null, "zombie", 1));
        assertNull(clones.getCloneData(null, "zombie", 2));
        clones.removeClone("zombie", 1);
        assertNull(clones.getCloneData(null, "zombie", 1));

        JalriLorConfig.get().performance.cnpc.cacheData = false;
        // With the switch off, the clone is saved again, and each lookup gives a tag equal to the
        // original but a distinct object every time.
        clones.saveClone(1, "zombie", zombie);
        CompoundTag first = clones.getCloneData(null, "zombie", 1);
        assertEquals(zombie, first);
        assertNotSame(first, clones.getCloneData(null, "zombie", 1));
    }
}
