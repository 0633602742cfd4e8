/*
 * Pairs a task kind with its codec. It also holds the registry that maps ids to these types, so
 * saved tasks can record their type and be decoded again.
 */
package com.bawnorton.jalrilor.chunk;

import com.bawnorton.jalrilor.JalriLor;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Lifecycle;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public record ChunkLoadTaskType<T extends ChunkLoadTask>(Codec<T> codec) {
    public static final Registry<ChunkLoadTaskType<?>> REGISTRY = new MappedRegistry<>(ResourceKey.m_135788_(JalriLor.rl("chunk_load_task_type")), Lifecycle.stable());
}
