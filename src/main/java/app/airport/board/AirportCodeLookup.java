/*
 * Deferred lookup that, when invoked, asks AirportRepository for the marker of the stored code and
 * returns that marker's airport, or null when no marker matches.
 */
package app.airport.board;

import gk.AirportIcons;

import app.airport.AirportRepository;

import kotlin.jvm.functions.Function0;

import app.map5.AirportMarker;

public final class AirportCodeLookup implements Function0 {
    public final String code;

    public AirportCodeLookup(String code) {
        this.code = code;
    }

    @Override
    public final Object invoke() {
        AirportIcons airportIcons = AirportRepository.INSTANCE.getApiV2();
        AirportMarker marker = AirportRepository.findAirport(this.code);
        // A missing marker yields null rather than an exception, so callers must handle a null
        // result.
        if (marker != null) {
            return marker.getAirport();
        }
        return null;
    }
}
