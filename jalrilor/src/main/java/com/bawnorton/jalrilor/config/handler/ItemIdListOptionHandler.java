/*
 * Restricts the string-list option to item ids. Each element is first read by
 * StringListOptionHandler's string parsing and then checked with ResourceLocation.m_135830_. Ids
 * that fail the check become null when read and JsonNull when written. The UI offers a dropdown of
 * every key in the Forge item registry.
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

public class ItemIdListOptionHandler extends StringListOptionHandler {
    public ItemIdListOptionHandler(FieldReference<List<String>> fieldReference, Object enclosingObject, List<String> defaultValue, String args) {
        super(fieldReference, enclosingObject, defaultValue, args);
    }

    @Override
    protected String parseElement(JsonElement element) {
        // Reuses the parent's getAsString read before adding the id check, so only that check
        // differs from StringListOptionHandler.
        String id = super.parseElement(element);
        if(!ResourceLocation.m_135830_(id)) {
            return null;
        }
        return id;
    }

    @Override
    protected JsonElement serializeElement(String element) {
        if (!ResourceLocation.m_135830_(element)) {
            return JsonNull.INSTANCE;
        }
        return super.serializeElement(element);
    }

    @Override
    public ControllerBuilder<String> getController(Option<String> option) {
        // The value list is rebuilt from ForgeRegistries.ITEMS on each call, so it reflects
        // whatever the registry holds at that moment.
        return DropdownStringControllerBuilder.create(option)
                .values(ForgeRegistries.ITEMS.getKeys().stream()
                        .map(ResourceLocation::toString)
                        .toList()
                );
    }
}
