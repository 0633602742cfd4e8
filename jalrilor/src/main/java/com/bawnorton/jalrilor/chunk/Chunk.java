/*
 * Holds a chunk's x and z coordinates as a value record.
 */
package com.bawnorton.jalrilor.chunk;

public record Chunk(int x, int z) { }
