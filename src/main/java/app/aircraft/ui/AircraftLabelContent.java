/*
 * Holds an aircraft, a modifier, a text style and a color so that
 * UnitSelectorComposables.ValuePicker can be called later as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import j3.r2_2;

import l1.z2_2;

import app.aircraft.Aircraft;

public final class AircraftLabelContent implements kotlin.jvm.functions.Function2 {
    public final Aircraft aircraft;
    public final Modifier modifier;
    public final r2_2 textStyle;
    public final long color;

    public AircraftLabelContent(Aircraft aircraft, Modifier modifier, r2_2 textStyle, long color, int changed) {
        this.aircraft = aircraft;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = color;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // The flags come from the constant 1 on every call, so the constructor's changed argument
        // has no effect on them.
        int flags = z2_2.a(1);
        UnitSelectorComposables.ValuePicker(this.aircraft, this.modifier, this.textStyle, this.color, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
