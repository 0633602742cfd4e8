/*
 * Checks that a ConcurrentReportingLinkedHashSet built from a collection keeps first-insertion
 * order and drops repeats: input b, a, b iterates as b, a.
 */
package com.bawnorton.jalrilor.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConcurrentReportingLinkedHashSetTest {
    @Test
    void aSetBuiltFromACollectionHoldsItsElementsInOrder() {
        ConcurrentReportingLinkedHashSet<String> set = new ConcurrentReportingLinkedHashSet<>(List.of("b", "a", "b"));

        assertEquals(List.of("b", "a"), List.copyOf(set));
    }
}
