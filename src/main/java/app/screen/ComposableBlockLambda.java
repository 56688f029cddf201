/*
 * Captures every argument of one PlaybackComposeLayerKt.ContentLayer call and replays that call on
 * demand. Each invoke casts the composer to l_2 and calls ContentLayer again with the fourteen
 * non-flag fields, followed by two integers derived from flagsA and flagsB. Nothing is recomputed
 * between calls, so every replay sees the settings, callbacks and flags fixed at construction.
 */
package app.screen;

import app.aircraft.GlobalPlaybackManager;
import app.settings.flow.PlaybackTimezoneSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l1.l_2;
import l1.z2_2;

public final class ComposableBlockLambda implements Function2 {
    public final GlobalPlaybackManager settings;
    public final boolean enabled;
    public final boolean selected;
    public final Function1 onSelect;
    public final float alpha;
    public final Integer badge;
    public final Function1 onChange;
    public final PlaybackTimezoneSettings config;
    public final Function1 onStart;
    public final Function1 onEnd;
    public final Function0 onReset;
    public final Function1 onTap;
    public final Function0 onCancel;
    public final Function0 onDone;
    /**
     * Stored unchanged; invoke sets its lowest bit before use, so flagsA = 4 is passed on as 5 and
     * flagsA = 5 stays 5.
     */
    public final int flagsA;
    public final int flagsB;

    public ComposableBlockLambda(GlobalPlaybackManager globalPlaybackManager, boolean z, boolean z2, Function1 function1, float f, Integer num, Function1 function12, PlaybackTimezoneSettings playbackTimezoneSettings, Function1 function13, Function1 function14, Function0 function0, Function1 function15, Function0 function02, Function0 function03, int i, int i2) {
        this.settings = globalPlaybackManager;
        this.enabled = z;
        this.selected = z2;
        this.onSelect = function1;
        this.alpha = f;
        this.badge = num;
        this.onChange = function12;
        this.config = playbackTimezoneSettings;
        this.onStart = function13;
        this.onEnd = function14;
        this.onReset = function0;
        this.onTap = function15;
        this.onCancel = function02;
        this.onDone = function03;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 composer = (l_2) $composer;
        int j = z2_2.a(flagsA | 1);
        // flagsB goes through z2_2.a as it is, without the extra bit that flagsA gets.
        int k = z2_2.a(flagsB);
        // Argument order matches the field order. Adding a parameter to ContentLayer therefore
        // means adding a field, a constructor slot and an argument here, all in the same position.
        PlaybackComposeLayerKt.ContentLayer(this.settings, this.enabled, this.selected, this.onSelect, this.alpha, this.badge, this.onChange, this.config, this.onStart, this.onEnd, this.onReset, this.onTap, this.onCancel, this.onDone, composer, j, k);
        return Unit.INSTANCE;
    }
}
