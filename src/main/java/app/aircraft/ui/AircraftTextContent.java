/*
 * Holds an aircraft, an altitude unit, a modifier, a text style and a color so that
 * UnitSelectorComposables.UnitPicker can be called later as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import j3.r2_2;

import l1.z2_2;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;

import app.aircraft.Aircraft;

public final class AircraftTextContent implements kotlin.jvm.functions.Function2 {
    public final Aircraft aircraft;
    public final AltitudeUnit settings;
    public final Modifier modifier;
    public final r2_2 textStyle;
    public final long color;
    public final int changed;

    /**
     * Only the last int is kept, as changed. The one before it is not stored.
     */
    public AircraftTextContent(Aircraft aircraft, AltitudeUnit altitudeUnit, Modifier modifier, r2_2 textStyle, long color, int unusedFlags, int flags) {
        this.aircraft = aircraft;
        this.settings = altitudeUnit;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = color;
        this.changed = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // Each call builds fresh flags from 1, while the stored changed value travels unchanged as
        // UnitPicker's final argument.
        int flags = z2_2.a(1);
        UnitSelectorComposables.UnitPicker(this.aircraft, this.settings, this.modifier, this.textStyle, this.color, composer, flags, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
