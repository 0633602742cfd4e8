// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    class Serializer {
        /**
         * Omits siblings and other style the game's JSON carries.
         */
        public static String m_130703_(Component component) {
            return component instanceof MutableComponent mutable ? mutable.toJson().toString() : m_237113_(component.getString()).toJson().toString();
        }
    }
}
