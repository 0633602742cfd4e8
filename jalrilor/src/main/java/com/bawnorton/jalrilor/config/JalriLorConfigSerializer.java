/*
 * Saves and loads JalriLorConfig as JSON or JSON5 by walking its fields with reflection. It visits
 * the config's YaclCategory fields, then the YaclOptionGroup or YaclOption fields inside each
 * category, then the YaclOption fields inside each group, which gives nested objects keyed by
 * category, group and option name. Each option value is converted by an OptionHandler class named
 * on the option's annotation, built reflectively from a field reference, the object holding the
 * field, a default value and the annotation's joined args. Saving walks config.defaults()
 * alongside the live instance so handlers receive defaults, and in JSON5 mode it adds a comment
 * from a translation key above each entry. Loading reads into a fresh JalriLorConfig, either
 * through the same walk or, for files without schemaVersion, through a fixed migration of legacy
 * flat keys, and only then copies the category objects into the live instance.
 */
package com.bawnorton.jalrilor.config;

import com.bawnorton.jalrilor.config.annotation.YaclCategory;
import com.bawnorton.jalrilor.config.annotation.YaclOption;
import com.bawnorton.jalrilor.config.annotation.YaclOptionGroup;
import com.bawnorton.jalrilor.config.handler.OptionHandler;
import com.bawnorton.jalrilor.reflection.FieldReference;
import com.bawnorton.jalrilor.reflection.MethodReference;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigField;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.FieldAccess;
import dev.isxander.yacl3.impl.utils.YACLConstants;

import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraftforge.fml.loading.FMLPaths;

import org.quiltmc.parsers.json.JsonReader;
import org.quiltmc.parsers.json.JsonWriter;
import org.quiltmc.parsers.json.gson.GsonReader;
import org.quiltmc.parsers.json.gson.GsonWriter;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JalriLorConfigSerializer extends ConfigSerializer<JalriLorConfig> {
    // These read the value and args members of a YaclOption annotation in getOptionHandler: value
    // names the handler class to construct, and args are the extra strings passed to it.
    private static final MethodReference<Class> optionValueRef = MethodReference.ofInstance(YaclOption.class, "value", Class.class);
    private static final MethodReference<String[]> optionArgsRef = MethodReference.ofInstance(YaclOption.class, "args", String[].class);

    // Writes the handlers' JsonElements and parses the root object; create supplies one with
    // pretty printing.
    private final Gson gson;
    private final Path path;
    // Picks JSON5 or plain JSON for both reading and writing, and is the only switch for comments,
    // since writeComment does nothing when it is false.
    private final boolean json5;

    public JalriLorConfigSerializer(ConfigClassHandler<JalriLorConfig> config, Path path, Gson gson, boolean json5) {
        super(config);

        this.gson = gson;
        this.path = path;
        this.json5 = json5;
    }

    // Writes config.instance() to path. The whole document is built in a StringWriter first, and
    // the file is written only after the walk finishes. An exception partway through is therefore
    // logged and leaves any existing file as it was; apart from the class check, nothing is thrown
    // to the caller.
    @Override
    @SuppressWarnings("deprecation")
    public void save() {
        // Only JalriLorConfig has the field layout this class walks, so any other class is rejected
        // before anything is written.
        if (!config.configClass().equals(JalriLorConfig.class))
            throw new IllegalArgumentException("Unsupported config class: " + config.configClass().getName());

        YACLConstants.LOGGER.info("Serializing {} to '{}'", JalriLorConfig.class.getSimpleName(), path);

        try (StringWriter stringWriter = new StringWriter()) {
            JsonWriter jsonWriter = json5 ? JsonWriter.json5(stringWriter) : JsonWriter.json(stringWriter);
            GsonWriter gsonWriter = new GsonWriter(jsonWriter);

            serializeJalriLorConfig(config.instance(), jsonWriter, gsonWriter);

            // Flushes the writer so everything it buffered is in stringWriter before toString
            // reads it.
            jsonWriter.flush();
            // Creates the config directory if needed, so the first save succeeds when the
            // directory does not yet exist.
            Files.createDirectories(path.getParent());
            // TRUNCATE_EXISTING with CREATE replaces the whole file, so a shorter document leaves
            // no tail of the old one.
            Files.writeString(path, stringWriter.toString(), StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.CREATE);
        } catch (Exception e) {
            YACLConstants.LOGGER.error("Failed to serialize config class '{}'.", JalriLorConfig.class.getSimpleName(), e);
        }
    }
    
    // Emits { schemaVersion, category: { group: { option: value }, option: value } }. The defaults
    // instance is walked in step with src so each handler gets the matching default. A category or
    // group that is null in either instance is skipped entirely, comment included, and fields
    // lacking the relevant annotation produce nothing.
    private void serializeJalriLorConfig(JalriLorConfig src, JsonWriter jsonWriter, GsonWriter gsonWriter) throws Exception {
        jsonWriter.beginObject();
        // Written first; loadSafely uses its presence to tell this layout from the legacy flat
        // one.
        jsonWriter.name("schemaVersion");
        jsonWriter.value(src.getSchemaVersion());
        JalriLorConfig defaultConfig = config.defaults();
        for (Field categoryField : JalriLorConfig.class.getDeclaredFields()) {
            if (!categoryField.isAnnotationPresent(YaclCategory.class)) continue;
            categoryField.setAccessible(true);
            Object categoryObj = categoryField.get(src);
            Object defaultCategoryObj = categoryField.get(defaultConfig);
            if (categoryObj == null || defaultCategoryObj == null)  continue;
            String categoryName = getCategoryName(categoryField);
            // The comment is written before the name so it sits above the key. For a category
            // named gameplay, the key looked up is config.jalrilor.category.gameplay.description.
            writeComment(jsonWriter, "config.jalrilor.category.%s.description".formatted(categoryName));
            jsonWriter.name(categoryName);
            jsonWriter.beginObject();
            for (Field groupOrOptionField : categoryObj.getClass().getDeclaredFields()) {
                groupOrOptionField.setAccessible(true);
                if (groupOrOptionField.isAnnotationPresent(YaclOptionGroup.class)) {
                    Object groupObj = groupOrOptionField.get(categoryObj);
                    Object defaultGroupObj = groupOrOptionField.get(defaultCategoryObj);
                    if (groupObj == null || defaultGroupObj == null) continue;
                    String groupName = getOptionGroupName(groupOrOptionField);
                    writeComment(jsonWriter, "config.jalrilor.category.%s.%s.description".formatted(categoryName, groupName));
                    jsonWriter.name(groupName);
                    jsonWriter.beginObject();
                    for (Field optionField : groupObj.getClass().getDeclaredFields()) {
                        if (!optionField.isAnnotationPresent(YaclOption.class)) continue;
                        optionField.setAccessible(true);
                        String optionName = getOptionName(optionField);
                        // Keys grow one segment per level: category gameplay, group er and field
                        // reinforcedPartEnergyCapacity give
                        // config.jalrilor.category.gameplay.er.reinforced_part_energy_capacity.description.
                        writeComment(jsonWriter, "config.jalrilor.category.%s.%s.%s.description".formatted(categoryName, groupName, optionName));
                        jsonWriter.name(optionName);
                        JsonElement serialized = serializeOption(optionField, groupObj, defaultGroupObj);
                        // gsonWriter wraps jsonWriter, so the element goes into the same stream
                        // right after the name just written.
                        gson.toJson(serialized, gsonWriter);
                    }
                    jsonWriter.endObject();
                } else if (groupOrOptionField.isAnnotationPresent(YaclOption.class)) {
                    String optionName = getOptionName(groupOrOptionField);
                    writeComment(jsonWriter, "config.jalrilor.category.%s.%s.description".formatted(categoryName, optionName));
                    jsonWriter.name(optionName);
                    // Options placed directly in a category pair the category object with its
                    // defaults counterpart, just as group options do with their group.
                    JsonElement serialized = serializeOption(groupOrOptionField, categoryObj, defaultCategoryObj);
                    gson.toJson(serialized, gsonWriter);
                }
            }
            jsonWriter.endObject();
        }
        jsonWriter.endObject();
    }
    
    // Does nothing for plain JSON, which has no comments. When m_6722_ accepts the key, the text
    // from m_6834_ becomes the comment unless it is blank; otherwise a "Missing translation" line
    // names the key. Any exception is swallowed so a comment problem never stops the save.
    private void writeComment(JsonWriter writer, String key) {
        if(!json5)  return;
        try {
            if(Language.m_128107_().m_6722_(key)) {
                String comment = Language.m_128107_().m_6834_(key);
                if(!comment.isBlank()) writer.comment(comment);
            } else {
                writer.comment("Missing translation: " + key);
            }
        } catch (Exception ignored) {
        }
    }
    
    // Converts one option to JSON through its handler, whose getter reads the current value from
    // enclosingObject. A field without YaclOption has no handler and becomes JsonNull.
    private JsonElement serializeOption(Field field, Object enclosingObject, Object defaultEnclosingObject) throws Exception {
        OptionHandler<Object> handler = getOptionHandler(field, enclosingObject, defaultEnclosingObject);
        if (handler != null) {
            return handler.serialize(handler.getter().get());
        }
        return JsonNull.INSTANCE;
    }

    // Reads path into the live instance. A missing file is created by saving the current instance.
    // Any read, parse or handler error is logged and returns FAILURE; because values reach
    // config.instance() only at the end, a failed load leaves the live values untouched. Both
    // success paths return NO_CHANGE.
    @SuppressWarnings("deprecation")
    @Override
    public LoadResult loadSafely(Map<ConfigField<?>, FieldAccess<?>> bufferAccessMap) {
        if (!Files.exists(path)) {
            YACLConstants.LOGGER.info("Config file '{}' does not exist. Creating it with default values.", path);
            save();
            return LoadResult.NO_CHANGE;
        }

        if (!config.configClass().equals(JalriLorConfig.class))
            throw new IllegalArgumentException("Unsupported config class: " + config.configClass().getName());

        YACLConstants.LOGGER.info("Deserializing {} from '{}'", JalriLorConfig.class.getSimpleName(), path);

        try {
            JalriLorConfig deserialized;
            // The reader is closed by the try block whether or not parsing succeeds.
            try (JsonReader jsonReader = json5 ? JsonReader.json5(path) : JsonReader.json(path)) {
                GsonReader gsonReader = new GsonReader(jsonReader);

                // A document that is not a JSON object fails here or at root.has below, and the
                // outer catch turns that into FAILURE.
                JsonObject root = gson.fromJson(gsonReader, JsonObject.class);
                // Values are parsed into this scratch instance; anything absent from the file
                // keeps what the constructor assigned.
                deserialized = new JalriLorConfig();

                // Files without a schema version use the old flat key layout
                int schemaVersion = root.has("schemaVersion") ? root.get("schemaVersion").getAsInt() : 0;
                if (schemaVersion == 0) {
                    migrateConfig(root, deserialized);
                } else {
                    // The version is kept as read. For example, a file with 2 stays at 2. Migrated
                    // files keep whatever new JalriLorConfig() assigns.
                    deserialized.schemaVersion = schemaVersion;
                    try {
                        for (Field categoryField : JalriLorConfig.class.getDeclaredFields()) {
                            if (!categoryField.isAnnotationPresent(YaclCategory.class)) continue;
                            categoryField.setAccessible(true);
                            String categoryName = getCategoryName(categoryField);
                            // A missing category, or one that is not an object, keeps its
                            // constructor values instead of failing the load.
                            if (!root.has(categoryName) || !root.get(categoryName).isJsonObject()) continue;
                            JsonObject categoryJson = root.getAsJsonObject(categoryName);

                            Object categoryObj = categoryField.get(deserialized);
                            if (categoryObj == null) continue;

                            for (Field groupOrOptionField : categoryObj.getClass().getDeclaredFields()) {
                                groupOrOptionField.setAccessible(true);
                                if (groupOrOptionField.isAnnotationPresent(YaclOptionGroup.class)) {
                                    String groupName = getOptionGroupName(groupOrOptionField);
                                    if (!categoryJson.has(groupName) || !categoryJson.get(groupName).isJsonObject()) continue;
                                    JsonObject groupJson = categoryJson.getAsJsonObject(groupName);

                                    Object groupObj = groupOrOptionField.get(categoryObj);
                                    if (groupObj == null) continue;

                                    for (Field optionField : groupObj.getClass().getDeclaredFields()) {
                                        if (!optionField.isAnnotationPresent(YaclOption.class)) continue;
                                        optionField.setAccessible(true);
                                        String name = getOptionName(optionField);
                                        // An absent option key keeps the constructor value, while
                                        // a key present with a JSON null is still handed to the
                                        // handler.
                                        if (!groupJson.has(name)) continue;
                                        deserializeOption(optionField, groupObj, groupJson.get(name));
                                    }
                                } else if (groupOrOptionField.isAnnotationPresent(YaclOption.class)) {
                                    String name = getOptionName(groupOrOptionField);
                                    if (!categoryJson.has(name)) continue;
                                    deserializeOption(groupOrOptionField, categoryObj, categoryJson.get(name));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any reflection or handler exception in this walk aborts the whole load,
                        // not just the one option, and reaches the outer catch as FAILURE.
                        throw new JsonParseException("Failed to deserialize JalriLorConfig", e);
                    }
                }
            }

            // Only category fields are copied, and by reference, so the live instance then shares
            // those objects with deserialized.
            copyState(deserialized, config.instance());
        } catch (Exception e) {
            YACLConstants.LOGGER.error("Failed to deserialize root config class.", e);
            return LoadResult.FAILURE;
        }

        return LoadResult.NO_CHANGE;
    }
    
    // Maps legacy flat snake_case keys onto the nested fields. Each assignment runs in guard, so a
    // missing key (root.get returns null and the getAs call throws) or a value of the wrong type
    // skips only that field, which keeps its constructor value.
    private void migrateConfig(JsonObject root, JalriLorConfig config) {
        guard(() -> config.gameplay.er.reinforcedPartEnergyCapacity = root.get("reinforced_part_energy_capacity").getAsInt());
        guard(() -> config.gameplay.er.reinforcedEnergyGenerationEfficiency = root.get("reinforced_energy_generation_efficiency").getAsFloat());
        guard(() -> config.gameplay.er.reinforcedMaxEnergyExtractionRate = root.get("reinforced_max_energy_extraction_rate").getAsDouble());
        guard(() -> config.gameplay.er.reinforcedMaxChargerRate = root.get("reinforced_max_charger_rate").getAsDouble());
        guard(() -> config.gameplay.er.reinforcedRadiationAttenuation = root.get("reinforced_radiation_attenuation").getAsFloat());
        guard(() -> config.gameplay.er.reinforcedResidualRadiationAttenuation = root.get("reinforced_residual_radiation_attenuation").getAsFloat());
        guard(() -> config.gameplay.er.reinforcedMaxPermittedFlow = root.get("reinforced_max_permitted_flow").getAsInt());
        guard(() -> config.gameplay.er.reinforcedBaseFluidPerBlade = root.get("reinforced_base_fluid_per_blade").getAsInt());
        guard(() -> config.gameplay.er.reinforcedRotorDragCoefficient = root.get("reinforced_rotor_drag_coefficient").getAsFloat());
        guard(() -> config.gameplay.er.reinforcedMaxRotorSpeed = root.get("reinforced_max_rotor_speed").getAsFloat());
        guard(() -> config.gameplay.er.reinforcedRotorBladeMass = root.get("reinforced_rotor_blade_mass").getAsInt());
        guard(() -> config.gameplay.er.reinforcedRotorShaftMass = root.get("reinforced_rotor_shaft_mass").getAsInt());
        guard(() -> config.gameplay.er.reinforcedPartFluidCapacity = root.get("reinforced_part_fluid_capacity").getAsInt());
        guard(() -> config.gameplay.er.reinforcedMaxFluidCapacity = root.get("reinforced_max_fluid_capacity").getAsInt());

        guard(() -> config.gameplay.hordes.forceLoad = root.get("hordes_force_load").getAsBoolean());
        guard(() -> config.gameplay.hordes.entityLoadDistance = root.get("hordes_entity_load_distance").getAsInt());
        guard(() -> config.gameplay.hordes.entityFollowDistance = root.get("hordes_entity_follow_distance").getAsDouble());

        guard(() -> config.gameplay.tacz.ironAmmoBoxStackCount = root.get("iron_ammo_box_stack_count").getAsInt());
        guard(() -> config.gameplay.tacz.goldAmmoBoxStackCount = root.get("gold_ammo_box_stack_count").getAsInt());
        guard(() -> config.gameplay.tacz.diamondAmmoBoxStackCount = root.get("diamond_ammo_box_stack_count").getAsInt());

        guard(() -> config.gameplay.ldb.sugarRushMovementSpeedBonus = root.get("sugar_rush_movement_speed_bonus").getAsDouble());
        guard(() -> config.gameplay.ldb.sugarRushAttackSpeedBons = root.get("sugar_rush_attack_speed_bonus").getAsDouble());
        guard(() -> config.gameplay.ldb.sugarRushAttackDamageBonus = root.get("sugar_rush_attack_damage_bonus").getAsDouble());

        guard(() -> config.gameplay.solCarrot.forgetFoods = root.get("sol_carrot_forget_foods").getAsBoolean());
        guard(() -> config.gameplay.solCarrot.forgetFoodsMinDifficulty = root.get("sol_carrot_min_difficulty_to_apply").getAsInt());

        guard(() -> config.gameplay.iv.maxOversteerForce = root.get("iv_max_oversteer_force").getAsDouble());
        guard(() -> config.gameplay.iv.overSteerVelocityDivisor = root.get("iv_over_steer_velocity_divisor").getAsDouble());
        guard(() -> config.gameplay.iv.globalGripMultiplier = root.get("iv_global_grip_multiplier").getAsDouble());
        guard(() -> config.gameplay.iv.minTireGrip = root.get("iv_min_tire_grip").getAsDouble());
        guard(() -> config.gameplay.iv.maxSteeringAngleMultiplier = root.get("iv_max_steering_angle_multiplier").getAsDouble());
        guard(() -> config.gameplay.iv.highSpeedSteerDampening = root.get("iv_high_speed_steer_dampening").getAsDouble());
        // For lists, a missing key yields an empty list that replaces the constructor's list:
        // absent resistance_levels gives [], and [1, 2.5] gives [1.0, 2.5]. A non-array value or
        // an element that fails conversion throws before the assignment, so the field keeps its
        // earlier list.
        guard(() -> {
            List<Double> list = new ArrayList<>();
            if(root.has("resistance_levels")) {
                JsonArray array = root.getAsJsonArray("resistance_levels");
                for(JsonElement element : array) {
                    list.add(element.getAsDouble());
                }
            }
            config.gameplay.resistanceLevels = list;
        });
        guard(() -> {
            List<Integer> list = new ArrayList<>();
            if(root.has("cnpc_faction_carry_whitelist")) {
                JsonArray array = root.getAsJsonArray("cnpc_faction_carry_whitelist");
                for(JsonElement element : array) {
                    list.add(element.getAsInt());
                }
            }
            config.gameplay.cnpcFactionCarryWhitelist = list;
        });

        guard(() -> config.rendering.shaders.renderPlayerShadows = root.get("render_player_shadows").getAsBoolean());

        guard(() -> config.rendering.iv.frustumCullExpansion = root.get("frustum_cull_expansion").getAsDouble());
        guard(() -> config.rendering.iv.dormantDynamicBatchDistance = root.get("dormant_dynamic_batch_distance").getAsDouble());
        guard(() -> config.rendering.iv.particleSpawnDistance = root.get("particle_spawn_distance").getAsDouble());
        guard(() -> config.rendering.iv.instrumentRenderDistance = root.get("instrument_render_distance").getAsDouble());
        guard(() -> config.rendering.iv.textRenderDistance = root.get("text_render_distance").getAsDouble());

        guard(() -> config.performance.lostCities.enableBlockEntityRebuild = root.get("lost_cities_enable_block_entity_rebuild").getAsBoolean());

        guard(() -> config.performance.create.enableWorldgenTrackConnections = root.get("create_enable_worldgen_track_connections").getAsBoolean());
        guard(() -> config.performance.create.worldgenMissingTrackChance = root.get("create_worldgen_missing_track_chance").getAsDouble());

        guard(() -> config.performance.cnpc.cacheData = root.get("cache_cnpc_data").getAsBoolean());

        guard(() -> {
            List<String> list = new ArrayList<>();
            if(root.has("security_craft_prevent_ticking_when_unowned_types")) {
                JsonArray array = root.getAsJsonArray("security_craft_prevent_ticking_when_unowned_types");
                for(JsonElement element : array) {
                    list.add(element.getAsString());
                }
            }
            config.performance.securityCraftDisallowedTypes = list;
        });

        guard(() -> {
            List<String> list = new ArrayList<>();
            if(root.has("allowed_ticket_types")) {
                JsonArray array = root.getAsJsonArray("allowed_ticket_types");
                for(JsonElement element : array) {
                    list.add(element.getAsString());
                }
            }
            config.performance.allowedTicketTypes = list;
        });

        guard(() -> config.debug.ragdoll = root.get("ragdoll_debug").getAsBoolean());
        guard(() -> config.debug.chunkQuery = root.get("debug_chunk_query").getAsBoolean());
    }

    // Catches Exception only, so Errors still propagate out of migrateConfig.
    private void guard(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception ignored) {
        }
    }

    // Both object arguments are enclosingObject, so the default handed to the handler is the
    // field's current value; on the fresh instance from loadSafely, that is the constructor's
    // value. A null parse result leaves the field unchanged.
    private void deserializeOption(Field field, Object enclosingObject, JsonElement jsonElement) throws Exception {
        OptionHandler<Object> handler = getOptionHandler(field, enclosingObject, enclosingObject);
        if (handler == null) return;
        Object parsed = handler.parse(jsonElement);
        if(parsed != null) handler.setter().accept(parsed);
    }

    // Builds the handler named by YaclOption.value, or returns null when the field has no
    // YaclOption. The args are joined with commas, so {"0", "100"} becomes "0,100". The field
    // reference uses the runtime class of enclosingObject, and the default is read from
    // defaultEnclosingObject.
    private OptionHandler<Object> getOptionHandler(Field field, Object enclosingObject, Object defaultEnclosingObject) throws Exception {
        Annotation option = field.getAnnotation(YaclOption.class);
        if (option == null) return null;
        Class<?> handlerClass = optionValueRef.invoke(option);
        String args = String.join(",", optionArgsRef.invoke(option));

        FieldReference<?> fieldRef = FieldReference.ofInstance(enclosingObject.getClass(), field.getName(), field.getType());
        Object defaultValue = field.get(defaultEnclosingObject);

        // getConstructors gives no defined order, so this relies on the handler class having one
        // public constructor that takes a field reference, the enclosing object, the default and
        // the args string.
        Constructor<?> constructor = handlerClass.getConstructors()[0];
        return (OptionHandler<Object>) constructor.newInstance(fieldRef, enclosingObject, defaultValue, args);
    }

    // The annotation's value wins when non-empty; otherwise the field name is converted, so
    // lostCities becomes lost_cities. Changing either renames the JSON key and every translation
    // key under it.
    private String getCategoryName(Field field) {
        YaclCategory category = field.getAnnotation(YaclCategory.class);
        if (category != null && !category.value().isEmpty()) {
            return category.value();
        }
        return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
    }

    private String getOptionGroupName(Field field) {
        YaclOptionGroup optionGroup = field.getAnnotation(YaclOptionGroup.class);
        if (optionGroup != null && !optionGroup.value().isEmpty()) {
            return optionGroup.value();
        }
        return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
    }

    // Option names always come from the field name, so entityLoadDistance becomes
    // entity_load_distance. After a field rename, files written before it fall back to the
    // constructor value for that option.
    private String getOptionName(Field field) {
        return FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field);
    }

    // Copies the value a ConfigField currently holds into its FieldAccess, casting both to one
    // value type V; a failure is logged with the field and not rethrown.
    private <V> void updateBuffer(ConfigField<?> field, FieldAccess<?> access) {
        try {
            V value = ((ConfigField<V>) field).access().get();
            ((FieldAccess<V>) access).set(value);
        } catch (Exception e) {
            YACLConstants.LOGGER.error("Failed to update buffer for field '{}'", field, e);
        }
    }

    // A null category in source leaves target's existing object in place.
    private void copyState(JalriLorConfig source, JalriLorConfig target) throws IllegalAccessException {
        for (Field field : JalriLorConfig.class.getDeclaredFields()) {
            if (!field.isAnnotationPresent(YaclCategory.class)) continue;
            Object sourceValue = field.get(source);
            if (sourceValue != null) {
                field.set(target, sourceValue);
            }
        }
    }

    // Writes JSON5 with comments and pretty printing to jalrilor.json5 in the config directory.
    public static JalriLorConfigSerializer create(ConfigClassHandler<JalriLorConfig> config) {
        return new JalriLorConfigSerializer(config, FMLPaths.CONFIGDIR.get().resolve("jalrilor.json5"), new GsonBuilder().setPrettyPrinting().create(), true);
    }
}
