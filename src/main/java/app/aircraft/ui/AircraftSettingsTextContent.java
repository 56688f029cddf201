/*
 * Holds an aircraft, a speed unit, a modifier, a text style and a color so that
 * UnitSelectorComposables.SpeedUnitPicker can be called later as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import j3.r2_2;

import l1.z2_2;

import com.dorvenia.planefinder.data.settings.SpeedUnit;

import app.aircraft.Aircraft;

public final class AircraftSettingsTextContent implements kotlin.jvm.functions.Function2 {

    public final Aircraft aircraft;
    public final int changed;
    public final long color;
    public final Modifier modifier;
    public final SpeedUnit settings;
    public final r2_2 textStyle;

    /**
     * Of the two trailing ints, only flags is stored, as changed.
     */
    public AircraftSettingsTextContent(Aircraft aircraft, SpeedUnit speedUnit, Modifier modifier, r2_2 textStyle, long color, int unusedFlags, int flags) {
        this.aircraft = aircraft;
        this.settings = speedUnit;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = color;
        this.changed = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // The first flags argument is rebuilt from 1 on each call, and the stored changed value is
        // passed last, exactly as given to the constructor.
        int flags = z2_2.a(1);
        UnitSelectorComposables.SpeedUnitPicker(this.aircraft, this.settings, this.modifier, this.textStyle, this.color, composer, flags, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
