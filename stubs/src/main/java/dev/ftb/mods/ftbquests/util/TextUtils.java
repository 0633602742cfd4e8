// Stand-in for FTB Quests: only what jalrilor uses.
package dev.ftb.mods.ftbquests.util;

import net.minecraft.network.chat.Component;

public class TextUtils {
    /**
     * Literal text; FTB parses formatting.
     */
    public static Component parseRawText(String raw) {
        return Component.m_237113_(raw);
    }
}
