/*
 * Checks that apocalypsenow's night vision key mapping carries a translation key in this mod's
 * namespace. The field is named NIGTHVISIONKEYBIND as it stands.
 */
package com.bawnorton.jalrilor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.apocalypsenow.init.ApocalypsenowModKeyMappings;

import org.junit.jupiter.api.Test;

class ApocalypsenowKeyMappingTest {
    @Test
    void nightVisionKeyUsesTheModsOwnTranslationKey() {
        assertEquals("jalrilor.apocalypsenow.night_vision_keybind", ApocalypsenowModKeyMappings.NIGTHVISIONKEYBIND.getName());
    }
}
