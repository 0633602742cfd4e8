/*
 * Narrows the inherited block-entity-type id list option to a dropdown built from the Forge block
 * entity type registry. The dropdown keeps only keys whose m_135827_() equals "securitycraft".
 * Reading and writing the list are inherited unchanged from BlockEntityTypeIdListOptionHandler.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.DropdownStringControllerBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SecurityCraftBlockEntityTypeIdListOptionHandler extends BlockEntityTypeIdListOptionHandler {
    public SecurityCraftBlockEntityTypeIdListOptionHandler(FieldReference<List<String>> fieldReference, Object enclosingObject, List<String> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    public ControllerBuilder<String> getController(Option<String> option) {
        return DropdownStringControllerBuilder.create(option)
                .values(ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys().stream()
                        .filter(key -> key.m_135827_().equals("securitycraft"))
                        .map(ResourceLocation::toString)
                        .toList()
                );
    }
}
