package com.bawnorton.jalrilor.client.compat;

import com.bawnorton.jalrilor.client.compat.lostcities.LostCitiesClientCompat;
import com.bawnorton.jalrilor.compat.ModQuery;

import java.util.Optional;

/**
 * Client counterpart of the compat holder: each part exists only when its mod is loaded.
 */
public final class ClientCompat {
    /**
     * The mod check runs once, when the object is constructed. An absent mod gives an empty
     * Optional, so callers must check before use.
     */
    private final Optional<LostCitiesClientCompat> lostCitiesCompat = ModQuery.isModAbsent("lostcities") ? Optional.empty() : Optional.of(new LostCitiesClientCompat());

    public Optional<LostCitiesClientCompat> getLostCitiesCompat() {
        return lostCitiesCompat;
    }
}
