/*
 * Handles a list of string ids, keeping only entries that pass the ResourceLocation check and
 * offering the registered block entity type keys as dropdown choices.
 */
package com.bawnorton.jalrilor.config.handler;

import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.DropdownStringControllerBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityTypeIdListOptionHandler extends StringListOptionHandler {
    public BlockEntityTypeIdListOptionHandler(FieldReference<List<String>> fieldReference, Object enclosingObject, List<String> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    protected String parseElement(JsonElement element) {
        String id = super.parseElement(element);
        // An id that fails the ResourceLocation check becomes null, which makes the base list
        // parse return null for the whole array.
        if(!ResourceLocation.m_135830_(id)) return null;
        return id;
    }

    @Override
    protected JsonElement serializeElement(String element) {
        // Returning JsonNull here stops serialization of the whole list in the base class.
        if(!ResourceLocation.m_135830_(element)) return JsonNull.INSTANCE;
        return super.serializeElement(element);
    }

    @Override
    public ControllerBuilder<String> getController(Option<String> option) {
        // The choices are the Forge block entity type registry keys, turned into strings each time
        // a controller is built.
        return DropdownStringControllerBuilder.create(option)
                .values(ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys().stream().map(ResourceLocation::toString).toList());
    }
}
