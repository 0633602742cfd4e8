/*
 * Checks that find on a ClassInstanceMultiMap bounded by Number returns the matching elements for
 * a subtype and an empty result for String, a type outside Number.
 */
package com.bawnorton.jalrilor.client.mixins.minecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.util.ClassInstanceMultiMap;
import org.junit.jupiter.api.Test;

class ClassInstanceMultiMapMixinTest {
    @Test
    void findOfAnUnsupportedTypeGivesAnEmptyList() {
        ClassInstanceMultiMap<Number> map = new ClassInstanceMultiMap<>(Number.class);
        map.add(1);
        map.add(2.5);
        // Only the Integer 1 matches Integer.class; the Double 2.5 is left out.
        assertEquals(List.of(1), List.copyOf(map.find(Integer.class)));
        assertTrue(map.find(String.class).isEmpty());
    }
}
