/*
 * Field initialisers decide one optional compat per supported mod, each time a Compat is built.
 * Each Optional is then fixed, so every getter returns the same instance on each call. Callers
 * reach them with ifPresent or map, as LostCitiesClientCompat does. Constructors run in field
 * order, top to bottom.
 */
package com.bawnorton.jalrilor.compat;

import com.bawnorton.jalrilor.compat.attributeslib.ApothicAttributesCompat;
import com.bawnorton.jalrilor.compat.curios.CuriosCompat;
import com.bawnorton.jalrilor.compat.hordes.HordesCompat;
import com.bawnorton.jalrilor.compat.immersive_engineering.IECompat;
import com.bawnorton.jalrilor.compat.legendarysurvivaloverhaul.LSOCompat;
import com.bawnorton.jalrilor.compat.lostcities.LostCitiesCompat;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * Each compat object is created once, with this instance, and only when its mod is loaded; the
 * suppliers keep absent mods' classes from loading.
 */
public final class Compat {
    /**
     * The strings are loader mod ids, which in places differ from package names, such as
     * attributeslib and legendarysurvivaloverhaul.
     */
    private final Optional<HordesCompat> hordesCompat = create("hordes", () -> new HordesCompat());
    private final Optional<LostCitiesCompat> lostCitiesCompat = create("lostcities", () -> new LostCitiesCompat());
    private final Optional<LSOCompat> lsoCompat = create("legendarysurvivaloverhaul", () -> new LSOCompat());
    private final Optional<ApothicAttributesCompat> apothicAttributesCompat = create("attributeslib", () -> new ApothicAttributesCompat());
    private final Optional<CuriosCompat> curiosCompat = create("curios", () -> new CuriosCompat());
    private final Optional<IECompat> immersiveEngineeringCompat = create("immersiveengineering", () -> new IECompat());

    /**
     * The factory is not called for an absent mod. If it throws, the exception escapes the Compat
     * constructor.
     */
    private static <T> Optional<T> create(String modId, Supplier<T> factory) {
        return ModQuery.isModAbsent(modId) ? Optional.empty() : Optional.of(factory.get());
    }

    public Optional<HordesCompat> getHordesCompat() {
        return hordesCompat;
    }

    public Optional<LostCitiesCompat> getLostCitiesCompat() {
        return lostCitiesCompat;
    }

    public Optional<LSOCompat> getLSOCompat() {
        return lsoCompat;
    }

    public Optional<ApothicAttributesCompat> getApothicAttributesCompat() {
        return apothicAttributesCompat;
    }

    public Optional<CuriosCompat> getCuriosCompat() {
        return curiosCompat;
    }

    public Optional<IECompat> getImmersiveEngineeringCompat() {
        return immersiveEngineeringCompat;
    }
}
