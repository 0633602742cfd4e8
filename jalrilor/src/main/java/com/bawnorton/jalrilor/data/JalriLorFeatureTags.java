/*
 * Declares the configured-feature tag key LC_BLOCKED_FEATURES, named "lostcities_blocked_features"
 * through JalriLor.rl.
 */
package com.bawnorton.jalrilor.data;

import com.bawnorton.jalrilor.JalriLor;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class JalriLorFeatureTags {
    public static final TagKey<ConfiguredFeature<?, ?>> LC_BLOCKED_FEATURES = bind("lostcities_blocked_features");

    /**
     * Calling this empty method initializes the class, which creates LC_BLOCKED_FEATURES.
     */
    public static void init() {

    }

    private static TagKey<ConfiguredFeature<?, ?>> bind(String name) {
        return TagKey.m_203882_(Registries.f_256911_, JalriLor.rl(name));
    }
}
