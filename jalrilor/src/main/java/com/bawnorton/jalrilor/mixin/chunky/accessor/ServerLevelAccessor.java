package com.bawnorton.jalrilor.mixin.chunky.accessor;

import com.bawnorton.jalrilor.mixin_extensions.annotation.IfModLoaded;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.PersistentEntitySectionManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ServerLevel.class)
@IfModLoaded("chunky")
public interface ServerLevelAccessor {
    /**
     * Exposes ServerLevel's entityManager so housekeeping can tick it for each level. The manager
     * stays owned by the level and is not closed here.
     */
    @Accessor("entityManager")
    PersistentEntitySectionManager<Entity> jalrilor$entityManager();
}
