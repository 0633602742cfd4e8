/*
 * Declares the mod's config tree as plain public fields, which YACL's ConfigClassHandler loads and
 * saves through a custom serializer. Static accessors load the file lazily on first use. Nested
 * classes marked as categories and option groups shape the settings screen, and each option names
 * the handler that edits it along with an args string of bounds or widget type. Other code reads
 * values by calling get() and walking the fields, as the ammo box code does with gameplay.tacz.
 */
package com.bawnorton.jalrilor.config;

import com.bawnorton.jalrilor.JalriLor;
import com.bawnorton.jalrilor.config.annotation.YaclCategory;
import com.bawnorton.jalrilor.config.annotation.YaclOption;
import com.bawnorton.jalrilor.config.annotation.YaclOptionGroup;
import com.bawnorton.jalrilor.config.handler.BooleanOptionHandler;
import com.bawnorton.jalrilor.config.handler.DoubleListOptionHandler;
import com.bawnorton.jalrilor.config.handler.DoubleOptionHandler;
import com.bawnorton.jalrilor.config.handler.FloatOptionHandler;
import com.bawnorton.jalrilor.config.handler.IntegerListOptionHandler;
import com.bawnorton.jalrilor.config.handler.IntegerOptionHandler;
import com.bawnorton.jalrilor.config.handler.ItemIdListOptionHandler;
import com.bawnorton.jalrilor.config.handler.ItemIdOptionHandler;
import com.bawnorton.jalrilor.config.handler.LongOptionHandler;
import com.bawnorton.jalrilor.config.handler.SecurityCraftBlockEntityTypeIdListOptionHandler;
import com.bawnorton.jalrilor.config.handler.StringListOptionHandler;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;

import java.util.List;

public class JalriLorConfig {
    /**
     * Built when the class initializes. The id comes from JalriLor.rl("config") and the file
     * format from JalriLorConfigSerializer.
     */
    public static ConfigClassHandler<JalriLorConfig> HANDLER = ConfigClassHandler.createBuilder(JalriLorConfig.class)
            .id(JalriLor.rl("config"))
            .serializer(JalriLorConfigSerializer::create)
            .build();

    // The config is loaded lazily on first access through get() or defaults().
    private static boolean initialized = false;

    /**
     * The flag is set only after load() returns, so if load() throws, the next call tries again.
     */
    public static void init() {
        if (initialized) return;
        HANDLER.load();
        initialized = true;
    }

    /**
     * Runs the one-time load first, so reading a value never sees an unloaded handler.
     */
    public static JalriLorConfig get() {
        init();
        return HANDLER.instance();
    }

    /**
     * Also forces the load before returning the handler's default values.
     */
    public static JalriLorConfig defaults() {
        init();
        return HANDLER.defaults();
    }

    /**
     * Does not go through init(), so calling it does not trigger the one-time load.
     */
    public static void save() {
        HANDLER.save();
    }

    // config version, use this to run upgrade migrations
    // null/missing will result in a 0 value by getter for migrations
    public Integer schemaVersion = 1;

    public int getSchemaVersion() {
        return schemaVersion == null ? 0 : schemaVersion;
    }

    /**
     * Four categories, each backed by a nested class whose groups and options appear under it.
     */
    @YaclCategory
    public Gameplay gameplay = new Gameplay();
    @YaclCategory
    public Rendering rendering = new Rendering();
    @YaclCategory
    public Performance performance = new Performance();
    @YaclCategory
    public Debug debug = new Debug();

    /**
     * Holds both option groups and, at the end, ungrouped list options that sit directly in the
     * category.
     */
    public static class Gameplay {
        @YaclOptionGroup
        public Hordes hordes = new Hordes();

        public static class Hordes {
            @YaclOption(BooleanOptionHandler.class)
            public boolean forceLoad = true;
            /**
             * Bounds are passed as one comma-separated args string, which the named handler class
             * interprets.
             */
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0, max=64"})
            public int entityLoadDistance = 8;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=512"})
            public double entityFollowDistance = 256.0D;
        }

        /**
         * Gives the group an explicit name, whereas Hordes uses the annotation's default.
         */
        @YaclOptionGroup("timeless_and_classic_zero")
        public TACZ tacz = new TACZ();

        public static class TACZ {
            /**
             * A value of -1 keeps the original ammo box stack size. Any other value is multiplied
             * by the ammo's stack size, so 0 yields an empty stack size. min=-1 keeps the sentinel
             * selectable.
             */
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=-1"})
            public int ironAmmoBoxStackCount = -1;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=-1"})
            public int goldAmmoBoxStackCount = -1;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=-1"})
            public int diamondAmmoBoxStackCount = -1;
        }

        @YaclOptionGroup("spice_of_life_carrot_edition")
        public SOLCarrot solCarrot = new SOLCarrot();

        public static class SOLCarrot {
            @YaclOption(BooleanOptionHandler.class)
            public boolean forgetFoods = true;
            /**
             * Limited to the range 0 to 3.
             */
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0, max=3"})
            public int forgetFoodsMinDifficulty = 3;
        }

        @YaclOptionGroup("immersive_vehicles")
        public ImmersiveVehicles iv = new ImmersiveVehicles();

        /**
         * Tuning values, each limited to the range given in its args.
         */
        public static class ImmersiveVehicles {
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double maxOversteerForce = 2.5;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=100"})
            public double overSteerVelocityDivisor = 4;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double globalGripMultiplier = 1.5;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double minTireGrip = 0.5;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=180"})
            public double maxSteeringAngleMultiplier = 30.0;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double highSpeedSteerDampening = 0.5;
        }

        @YaclOptionGroup("lets_do_bakery")
        public LetsDoBakery ldb = new LetsDoBakery();

        /**
         * sugarRushAttackSpeedBons is the field name as it stands, and it is what the serializer
         * and any readers refer to.
         */
        public static class LetsDoBakery {
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double sugarRushMovementSpeedBonus = 0.05;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double sugarRushAttackSpeedBons = 0.5;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double sugarRushAttackDamageBonus = 1.0;
        }

        @YaclOptionGroup("extreme_reactors")
        public ExtremeReactors er = new ExtremeReactors();

        /**
         * Every field is bounded below by 0, except energizerStorageCapacityPerBlock, which allows
         * -1.
         */
        public static class ExtremeReactors {
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedPartEnergyCapacity = 20_000;
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0, max=1"})
            public float reinforcedEnergyGenerationEfficiency = 1f;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0"})
            public double reinforcedMaxEnergyExtractionRate = 50_000_000;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0"})
            public double reinforcedMaxChargerRate = 25_000;
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0, max=1"})
            public float reinforcedRadiationAttenuation = 0.75f;
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0, max=1"})
            public float reinforcedResidualRadiationAttenuation = 0.15f;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedMaxPermittedFlow = 2_000;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedBaseFluidPerBlade = 25;
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0, max=1"})
            public float reinforcedRotorDragCoefficient = 0.01f;
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0"})
            public float reinforcedMaxRotorSpeed = 2000;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedRotorBladeMass = 10;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedRotorShaftMass = 10;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedPartFluidCapacity = 500;
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0"})
            public int reinforcedMaxFluidCapacity = 300_000;
            /**
             * The default is larger than the int range, which is why this option uses the long
             * handler.
             */
            @YaclOption(value = LongOptionHandler.class,args = {"min=-1"})
            public long energizerStorageCapacityPerBlock = 683_212_743_470_724L;
        }

        @YaclOptionGroup("create_crafts_and_additions")
        public CreateCA createCA = new CreateCA();

        /**
         * Each value is a namespace:path item id string, edited through ItemIdOptionHandler.
         */
        public static class CreateCA {
            @YaclOption(ItemIdOptionHandler.class)
            public String copperWireId = "createaddition:copper_wire";
            @YaclOption(ItemIdOptionHandler.class)
            public String goldWireId = "createaddition:gold_wire";
            @YaclOption(ItemIdOptionHandler.class)
            public String electrumWireId = "createaddition:electrum_wire";
            @YaclOption(ItemIdOptionHandler.class)
            public String festiveWireId = "createaddition:copper_wire";
            @YaclOption(ItemIdOptionHandler.class)
            public String copperSpoolId = "createaddition:copper_spool";
            @YaclOption(ItemIdOptionHandler.class)
            public String goldSpoolId = "createaddition:gold_spool";
            @YaclOption(ItemIdOptionHandler.class)
            public String electrumSpoolId = "createaddition:electrum_spool";
            @YaclOption(ItemIdOptionHandler.class)
            public String festiveSpoolId = "createaddition:festive_spool";
        }

        @YaclOptionGroup("armour_durability")
        public ArmourDurability armourDura = new ArmourDurability();

        public static class ArmourDurability {
            /**
             * Shown as a slider from 0 to 1 in steps of 0.01.
             */
            @YaclOption(value = FloatOptionHandler.class, args = {"min=0, max=1, step=0.01, type=slider"})
            public float maxArmourDurabilityLossPercentage = 0.05F;
            /**
             * Unlike the field above, this one accepts negative values down to -1.
             */
            @YaclOption(value = FloatOptionHandler.class, args = {"min=-1, max=1"})
            public float unbreakingTriggerChancePerLevel = 0.15F;
        }

        @YaclOptionGroup("nameless_trinkets")
        public NamelessTrinkets nameless = new NamelessTrinkets();

        public static class NamelessTrinkets {
            /**
             * Limited to the range 0 to 9.
             */
            @YaclOption(value = IntegerOptionHandler.class, args = {"min=0, max=9"})
            public int reforgerHotbarItemsRepaired = 2;
        }

        /**
         * The default is an immutable List.of, so any code that edits this default in place
         * instead of replacing it throws UnsupportedOperationException.
         */
        @YaclOption(value = DoubleListOptionHandler.class, args = {"min=0, initial=0.2"})
        public List<Double> resistanceLevels = List.of(0.2, 0.4, 0.6, 0.8, 1.0);

        /**
         * Integers limited to the range 0 to 10. The default holds 0 and 1.
         */
        @YaclOption(value = IntegerListOptionHandler.class, args = {"min=0, max=10, initial=0"})
        public List<Integer> cnpcFactionCarryWhitelist = List.of(0, 1);

        /**
         * Empty by default. The handler receives an empty quoted string as its initial arg.
         */
        @YaclOption(value = ItemIdListOptionHandler.class, args = {"initial=''"})
        public List<String> armourDurabilityProtectionBlacklist = List.of();
    }

    public static class Rendering {
        @YaclOptionGroup("immersive_vehicles")
        public ImmersiveVehicles iv = new ImmersiveVehicles();

        /**
         * Distance and expansion settings, each bounded by the max in its args.
         */
        public static class ImmersiveVehicles {
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=10"})
            public double frustumCullExpansion = 2.0;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=512"})
            public double dormantDynamicBatchDistance = 16;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=512"})
            public double particleSpawnDistance = 16;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=128"})
            public double instrumentRenderDistance = 16;
            @YaclOption(value = DoubleOptionHandler.class, args = {"min=0, max=128"})
            public double textRenderDistance = 32;
        }

        @YaclOptionGroup
        public Shaders shaders = new Shaders();

        public static class Shaders {
            @YaclOption(BooleanOptionHandler.class)
            public boolean renderPlayerShadows = true;
        }
    }

    public static class Performance {
        @YaclOptionGroup
        public LostCities lostCities = new LostCities();

        /**
         * On by default.
         */
        public static class LostCities {
            @YaclOption(BooleanOptionHandler.class)
            public boolean enableBlockEntityRebuild = true;
        }

        @YaclOptionGroup("custom_npcs")
        public CustomNPCs cnpc = new CustomNPCs();

        public static class CustomNPCs {
            @YaclOption(BooleanOptionHandler.class)
            public boolean cacheData = true;
        }

        @YaclOptionGroup
        public Create create = new Create();

        public static class Create {
            /**
             * Off by default, unlike most other boolean options in this class.
             */
            @YaclOption(BooleanOptionHandler.class)
            public boolean enableWorldgenTrackConnections = false;
            /**
             * Shown as a slider from 0 to 1 in steps of 0.05.
             */
            @YaclOption(value = DoubleOptionHandler.class, args = {"type=slider, min=0, max=1, step=0.05"})
            public double worldgenMissingTrackChance = 0.5d;
        }

        /**
         * Plain strings with no id validation in the handler name. The default lists seven
         * entries.
         */
        @YaclOption(value = StringListOptionHandler.class, args = {"initial=''"})
        public List<String> allowedTicketTypes = List.of("poi", "portal", "light", "full", "chunky", "ftbchunks", "betterchunkloading");

        /**
         * The initial arg is the namespace prefix "securitycraft:", matching the form of the
         * default entry.
         */
        @YaclOption(value = SecurityCraftBlockEntityTypeIdListOptionHandler.class, args = {"initial=securitycraft:"})
        public List<String> securityCraftDisallowedTypes = List.of("securitycraft:security_camera");
    }

    /**
     * All three switches default to off and use the on_off display type.
     */
    public static class Debug {
        @YaclOption(value = BooleanOptionHandler.class, args = {"type=on_off"})
        public boolean ragdoll = false;

        @YaclOption(value = BooleanOptionHandler.class, args = {"type=on_off"})
        public boolean chunkQuery = false;

        @YaclOption(value = BooleanOptionHandler.class, args = {"type=on_off"})
        public boolean monitorIvTicking = false;
    }
}
