package com.bawnorton.dcsharp.chunk;

/**
 * A chunk coordinate pair.
 */
public record Chunk(int x, int z) { }
