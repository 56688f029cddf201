/*
 * Lists the sources an aircraft position can come from, each with a numeric code that Moshi reads
 * and writes as the @Json string name, and a readable label from getDisplayName.
 */
package com.dorvenia.planefinder.data.filters.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class representing the type of position use (Positioning Source)
 */
@JsonClass(generateAdapter = false)
public enum PositionSource {
    /**
     * Use of ADS-B
     */
    @Json(name = "0")
    ADSB(0),
    /**
     * Use of FAA data
     */
    @Json(name = "12")
    FAA(12),
    /**
     * Use of MLAT
     */
    @Json(name = "1")
    MLAT(1),
    /**
     * Use of FLARM
     */
    @Json(name = "11")
    FLARM(11),
    /**
     * Use of estimated data
     */
    @Json(name = "80")
    Estimated(80);

    public static final Companion Companion = new Companion();
    /**
     * ENTRIES keeps declaration order, ADSB, FAA, MLAT, FLARM, Estimated, which is not the order
     * of the codes 0, 12, 1, 11, 80.
     */
    private final static EnumEntries<PositionSource> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    PositionSource(int value) {
        this.value = value;
    }

    static public EnumEntries<PositionSource> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getDisplayName() {
        switch (this) {
            case ADSB:
                return "ADS-B";
            case FAA:
                return "FAA";
            case MLAT:
                return "MLAT";
            case FLARM:
                return "FLARM";
            case Estimated:
                return "Estimated";
            default:
                // Unreachable while each of the five constants has its own case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Companion {

    }
}
