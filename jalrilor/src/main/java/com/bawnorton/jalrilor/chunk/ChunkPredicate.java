/*
 * A Predicate over Chunk values, given its own type name.
 */
package com.bawnorton.jalrilor.chunk;

import java.util.function.Predicate;

public interface ChunkPredicate extends Predicate<Chunk> { }
