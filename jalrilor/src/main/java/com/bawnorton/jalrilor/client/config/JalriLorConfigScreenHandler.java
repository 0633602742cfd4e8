/*
 * Builds a YACL config screen by reflecting over JalriLorConfig. Each field marked YaclCategory
 * becomes a category. Inside it, fields marked YaclOptionGroup become collapsed groups and fields
 * marked YaclOption become options. Each option's handler class comes from its annotation and is
 * built reflectively from a field reference, the live enclosing object, the matching default value
 * and the joined args. Translation keys nest category, group and option names.
 */
package com.bawnorton.jalrilor.client.config;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.config.JalriLorConfig;
import com.bawnorton.jalrilor.config.annotation.YaclCategory;
import com.bawnorton.jalrilor.config.annotation.YaclOption;
import com.bawnorton.jalrilor.config.annotation.YaclOptionGroup;
import com.bawnorton.jalrilor.config.handler.AbstractListOptionHandler;
import com.bawnorton.jalrilor.config.handler.AbstractSimpleOptionHandler;
import com.bawnorton.jalrilor.config.handler.OptionHandler;
import com.bawnorton.jalrilor.reflection.FieldReference;
import com.google.gson.FieldNamingPolicy;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JalriLorConfigScreenHandler {
    /**
     * Generates a configuration screen for the {@link JalriLorConfig} class.
     *
     * @param parent the parent screen to return to when the configuration screen is closed
     * @return the generated configuration screen
     */
    public static Screen generateConfigScreen(Screen parent) {
        // A runtime or reflection error is logged and the parent screen is returned, so the
        // exception does not reach the caller.
        try {
            return generateConfigScreenInternal(parent);
        } catch (RuntimeException | ReflectiveOperationException e) {
            JalriLor.LOGGER.error("Failed to create config screen", e);
            return parent;
        }
    }

    private static Screen generateConfigScreenInternal(Screen parent) throws ReflectiveOperationException {
        YetAnotherConfigLib.Builder yaclBuilder = YetAnotherConfigLib.createBuilder()
                .title(Component.m_237115_("config.jalrilor.title"))
                .save(JalriLorConfig::save);
        // Live values and defaults come from two instances walked with the same Field objects, so
        // both must have the same nested structure.
        JalriLorConfig configInstance = JalriLorConfig.get();
        JalriLorConfig defaultConfig = JalriLorConfig.defaults();

        // Only fields declared on JalriLorConfig itself are scanned, and reflection gives no fixed
        // order, so category order follows what the JVM returns.
        for (Field categoryField : JalriLorConfig.class.getDeclaredFields()) {
            if (!categoryField.isAnnotationPresent(YaclCategory.class)) {
                continue;
            }
            // Needed to read non-public fields; without it get throws IllegalAccessException,
            // which is caught as a ReflectiveOperationException.
            categoryField.setAccessible(true);
            Object categoryObj = categoryField.get(configInstance);
            Object defaultCategoryObj = categoryField.get(defaultConfig);
            // A null category in either the live or the default instance skips that category
            // instead of failing.
            if (categoryObj == null || defaultCategoryObj == null) {
                continue;
            }

            String categoryName = getCategoryName(categoryField);
            // Translation keys are nested: for example category "general" gives
            // config.jalrilor.category.general, with ".description" added for the tooltip.
            String categoryKey = "config.jalrilor.category.%s".formatted(categoryName);
            ConfigCategory.Builder categoryBuilder = ConfigCategory.createBuilder()
                    .name(Component.m_237115_(categoryKey))
                    .tooltip(Component.m_237115_("%s.description".formatted(categoryKey)));

            // A field marked as a group is handled as a group even if it is also marked as an
            // option; fields with neither mark are ignored.
            for (Field groupOrOptionField : categoryObj.getClass().getDeclaredFields()) {
                groupOrOptionField.setAccessible(true);
                if (groupOrOptionField.isAnnotationPresent(YaclOptionGroup.class)) {
                    Object groupObj = groupOrOptionField.get(categoryObj);
                    Object defaultGroupObj = groupOrOptionField.get(defaultCategoryObj);
                    if (groupObj == null || defaultGroupObj == null) {
                        continue;
                    }
                    String groupName = getOptionGroupName(groupOrOptionField);
                    // For example, group "render" in category "general" gives
                    // config.jalrilor.category.general.render.
                    String groupKey = "%s.%s".formatted(categoryKey, groupName);
                    OptionGroup.Builder groupBuilder = OptionGroup.createBuilder()
                            .name(Component.m_237115_(groupKey))
                            .description(OptionDescription.of(Component.m_237115_("%s.description".formatted(groupKey))))
                            .collapsed(true);

                    // Only one level of nesting is read, so a group field inside a group is
                    // ignored.
                    for (Field optionField : groupObj.getClass().getDeclaredFields()) {
                        if (optionField.isAnnotationPresent(YaclOption.class)) {
                            optionField.setAccessible(true);
                            buildAndAppendOption(optionField, groupObj, defaultGroupObj, groupBuilder, categoryBuilder, groupKey);
                        }
                    }

                    categoryBuilder.group(groupBuilder.build());
                } else if (groupOrOptionField.isAnnotationPresent(YaclOption.class)) {
                    buildAndAppendOption(groupOrOptionField, categoryObj, defaultCategoryObj, null, categoryBuilder, categoryKey);
                }
            }

            yaclBuilder.category(categoryBuilder.build());
        }

        return yaclBuilder.build().generateScreen(parent);
    }

    /**
     * Creates the handler for one option field and adds the built option. List handlers become a
     * ListOption on the category. Other handlers become a plain Option, placed in the group when a
     * group builder is passed and otherwise in the category. The unchecked casts assume the
     * handler's value type matches the field.
     */
    @SuppressWarnings("unchecked")
    private static void buildAndAppendOption(
            Field field,
            Object enclosingObj,
            Object defaultEnclosingObj,
            OptionGroup.Builder groupBuilder,
            ConfigCategory.Builder categoryBuilder,
            String key
    ) throws ReflectiveOperationException {
        YaclOption annotation = field.getAnnotation(YaclOption.class);
        Class<?> handlerClass = annotation.value();
        // Args are joined with commas, so {"0","10"} reaches the handler as "0,10".
        String args = String.join(",", annotation.args());
        FieldReference<?> fieldRef = FieldReference.ofInstance(enclosingObj.getClass(), field.getName(), field.getType());
        Object defaultValue = field.get(defaultEnclosingObj);
        // Takes the first public constructor, so a handler class needs one public constructor
        // taking (field reference, enclosing object, default value, args string); otherwise
        // newInstance throws, and the error is caught in generateConfigScreen.
        Constructor<?> constructor = handlerClass.getConstructors()[0];
        OptionHandler<?> handler = (OptionHandler<?>) constructor.newInstance(fieldRef, enclosingObj, defaultValue, args);

        // Build option
        String optionName = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
        // For example, field maxCount under config.jalrilor.category.general gives
        // config.jalrilor.category.general.max_count.
        String translatableKey = "%s.%s".formatted(key, optionName);
        Component nameComponent = Component.m_237115_(translatableKey);
        OptionDescription description = OptionDescription.of(Component.m_237115_("%s.description".formatted(translatableKey)));

        // The branch depends on the annotation's handler class, so every handler that is not a
        // list handler must extend AbstractSimpleOptionHandler for the cast below to succeed.
        if (AbstractListOptionHandler.class.isAssignableFrom(handlerClass)) {
            AbstractListOptionHandler<Object> listHandler = (AbstractListOptionHandler<Object>) handler;
            Object initialElement = listHandler.getInitialValue();
            ListOption.Builder<Object> listBuilder = ListOption.createBuilder()
                    .name(nameComponent)
                    .description(description)
                    .binding(listHandler.getBinding())
                    .controller(listHandler::getController)
                    .initial(initialElement)
                    .collapsed(true);
            // A ListOption is added as a group of its own, so a list field inside an option group
            // appears beside that group, not inside it.
            categoryBuilder.group(listBuilder.build());
        } else {
            AbstractSimpleOptionHandler<Object> simpleHandler = (AbstractSimpleOptionHandler<Object>) handler;
            Option.Builder<Object> optionBuilder = Option.createBuilder()
                    .name(nameComponent)
                    .description(description)
                    .binding(simpleHandler.getBinding())
                    .controller(simpleHandler::getController);

            if (groupBuilder != null) {
                groupBuilder.option(optionBuilder.build());
            } else {
                categoryBuilder.option(optionBuilder.build());
            }
        }
    }

    /**
     * A non-empty annotation value wins; otherwise the field name is lower-cased with underscores,
     * so renderSettings becomes render_settings.
     */
    private static String getCategoryName(Field field) {
        YaclCategory category = field.getAnnotation(YaclCategory.class);
        if (category != null && !category.value().isEmpty()) {
            return category.value();
        }
        return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
    }

    /**
     * Same naming rule as getCategoryName, applied to the group annotation.
     */
    private static String getOptionGroupName(Field field) {
        YaclOptionGroup optionGroup = field.getAnnotation(YaclOptionGroup.class);
        if (optionGroup != null && !optionGroup.value().isEmpty()) {
            return optionGroup.value();
        }
        return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
    }
}
