/*
 * One callback class serves two different content calls, chosen by $switching1. With 0 it re-runs
 * ChartScreen.ValueAxis with the chart data, chart state, altitude unit, speed unit and modifier.
 * With any other value it calls FlightCalendarUi.flightCalendar, reusing the same four Object
 * fields for a timeline, a LocalDate, a TimelineRepository and a Function1. In both branches the
 * changed flags get bit 1 set before z2_2.a.
 */
package app.chart2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.data.settings.SpeedUnit;

import java.time.LocalDate;

import ui.aircraft.detail.ChartState;

import app.lansavik.FlightCalendarUi;
import repository.TimelineRepository;
import timeline.TimelineViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class SwitchableLambda implements Function2 {
    public final Object $altitudeUnit;
    public final Object $chartData;
    public final Object $chartState;
    public final int $changed;
    public final Modifier $modifier;
    public final Object $speedUnit;
    public final int $switching1;

    /**
     * The four Object arguments must match the types the chosen branch casts to. For example,
     * giving a ChartData where the default branch expects a TimelineViewModel.Timeline fails with
     * ClassCastException at invoke, not here.
     */
    public SwitchableLambda(Object chartData, Object chartState, Object altitudeUnit, Object speedUnit, Modifier modifier, int i, int i10) {
        this.$switching1 = i10;
        this.$chartData = chartData;
        this.$chartState = chartState;
        this.$altitudeUnit = altitudeUnit;
        this.$speedUnit = speedUnit;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        int i = this.$switching1;
        int iUpdateChangedFlags;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                iUpdateChangedFlags = z2_2.a(this.$changed | 1);
                ChartState chartState = (ChartState) this.$chartState;
                SpeedUnit speedUnit = (SpeedUnit) this.$speedUnit;
                modifier = this.$modifier;
                ChartScreen.ValueAxis((ChartData) this.$chartData, chartState, (AltitudeUnit) this.$altitudeUnit, speedUnit, modifier, (l_2) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                iUpdateChangedFlags = z2_2.a(this.$changed | 1);
                modifier = this.$modifier;
                // In this branch the field names do not describe the contents: $chartData holds
                // the timeline, $chartState the LocalDate, $altitudeUnit the repository and
                // $speedUnit the Function1.
                FlightCalendarUi.flightCalendar((TimelineViewModel.Timeline) this.$chartData, (LocalDate) this.$chartState, (TimelineRepository) this.$altitudeUnit, (Function1) this.$speedUnit, modifier, (l_2) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
