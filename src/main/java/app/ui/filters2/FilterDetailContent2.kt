/*
 * Lays out the detail screen for one filter from the padding value it is given. An outer box holds
 * an inner box and a column at its bottom. The inner box holds a scrolling column with a header
 * for filterHolder.filter, a divider, and one section per entry in filter.rules. Each section is
 * wrapped with a layout callback built from spacingPx and one of the eleven l1.t1_2 fields. The
 * bottom column shows a footer when showReset is true, then a bar whose click wraps onClear.
 * Callbacks are cached through composer.g() and composer.F(), and each s() call that sets up a
 * container is balanced by one K() call later on.
 */
package app.ui.filters2

import androidx.compose.ui.Modifier
import filter.matcher.FilterType
import app.filters.sections.ChipGroupSection
import app.filters.sections.OptionFieldSection
import app.filters.sections.PickerFieldSection
import app.filters.sections.RangeSliderSection
import app.filters.sections.SearchFieldSection
import app.filters.sections.SliderFieldSection
import app.filters.sections.StepperFieldSection
import app.filters.sections.SwitchFieldSection
import app.filters.sections.TagFieldSection
import app.filters.sections.TextFieldSection
import app.filters.sections.ToggleFieldSection
import app.filters.ui.FilterState
import app.theme.ExtendedColorSchemeAccess as ExtendedColorSchemeAccessor
import app.ui2.SectionDivider
import com.google.android.gms.internal.ads.pa3
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt

/**
 * Holds everything invoke reads. listState goes to the scroll modifier, and expandedState picks
 * the extra bottom value. filterHolder supplies the filter and is passed to every section.
 * viewModel feeds the back action and six of the sections. Each of the eleven l1.t1_2 fields is
 * handed to exactly one layout callback type. showReset gates only the footer, and onClear is
 * captured by the bar's click action.
 */
class FilterDetailContent(
    val listState: y.q2_2,
    val expandedState: l1.w1_2,
    val filterHolder: FilterState,
    val viewModel: g9.d1_2,
    val rangeSlider: l1.t1_2,
    val chipGroup: l1.t1_2,
    val textField: l1.t1_2,
    val toggleField: l1.t1_2,
    val sliderField: l1.t1_2,
    val stepperField: l1.t1_2,
    val searchField: l1.t1_2,
    val tagField: l1.t1_2,
    val switchField: l1.t1_2,
    val pickerField: l1.t1_2,
    val optionField: l1.t1_2,
    val showReset: Boolean,
    val onClear: l1.w1_2
) : dp.n_2<e0.g2_2, l1.l_2, Int, Unit> {
    /**
     * Widens the change mask with one bit from composer.L(innerPadding), then lets composer.D
     * choose between emitting the whole tree and calling composer.y() at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerPadding: e0.g2_2, composer: l1.l_2, changed: Int) {
        var flags = changed
        // composer.L is consulted only when neither bit of 6 is set. With changed = 0, 0 and 6 is
        // 0, so flags becomes 4 if L returns true and 2 otherwise. With changed = 4, a bit of 6 is
        // already set, so flags is kept as is.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.L(innerPadding)) 4 else 2
        }
        // The second argument is false only when flags and 0x13 equals 18. flags = 2 gives 2 and
        // flags = 4 gives 0, so both pass true, while flags = 18 gives 18 and passes false.
        if (composer.D(flags and 1, (flags and 0x13) != 18)) {
            // Outer box, padded below the top bar
            val topPadding = innerPadding.c()
            val modifierCompanion = Modifier.a_2.b
            val outerModifier = androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, topPadding, 0.0f, 0.0f, 13)
            val topStart = z1.d_2.a_2.a
            val outerPolicy = e0.k_2.d(topStart, false)
            val outerKeyHash = composer.z().hashCode()
            val outerLocals = composer.B()
            val outerMaterialized = androidx.compose.ui.c_2.c(outerModifier, composer)
            val nodeFactory = y2.g_2.a_2.b_4
            // If composer.v() returns null, pa3.b() runs and a NullPointerException is thrown, so
            // nothing after this point runs. The same check precedes each of the five containers.
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            // Whether w(nodeFactory) or C() runs depends on composer.m(). The same m() result also
            // forces the v.o0_2.a call below, even when the stored hash matches.
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            // The four setter objects read from y2.g_2.a_2 here are reused unchanged by the inner
            // box and both columns inside it. The bottom column reads the same four fields again.
            val setMeasurePolicy = y2.g_2.a_2.f
            l1.v4_2.a(outerPolicy, setMeasurePolicy, composer)
            val setLocals = y2.g_2.a_2.e_4
            l1.v4_2.a(outerLocals, setLocals, composer)
            val setKeyHash = y2.g_2.a_2.g
            // v.o0_2.a is called only when composer.m() is true or composer.g() differs from
            // outerKeyHash.
            if (composer.m() || composer.g() != outerKeyHash) {
                v.o0_2.a(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = y2.g_2.a_2.d_4
            l1.v4_2.a(outerMaterialized, setModifier, composer)

            // Inner box
            val innerModifier = e0.q3_2.a(modifierCompanion)
            // The inner box repeats the outer sequence with the same topStart and false arguments.
            // Its modifier comes from e0.q3_2.a on the plain companion, with no padding values.
            val innerPolicy = e0.k_2.d(topStart, false)
            val innerKeyHash = composer.z().hashCode()
            val innerLocals = composer.B()
            val innerMaterialized = androidx.compose.ui.c_2.c(innerModifier, composer)
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            l1.v4_2.a(innerPolicy, setMeasurePolicy, composer)
            l1.v4_2.a(innerLocals, setLocals, composer)
            if (composer.m() || composer.g() != innerKeyHash) {
                v.o0_2.a(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            l1.v4_2.a(innerMaterialized, setModifier, composer)

            // Scrollable column with the header and one section per rule
            val scrollModifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.f_2.j(
                    y.j2_2.c(androidx.compose.foundation.layout.g_2.c, listState, 14),
                    0.0f, 0.0f, 0.0f, innerPadding.a(), 7
                ),
                0.0f, 0.0f, 0.0f,
                if (expandedState.value as Boolean) 0f else 96f, 7
            )
            // scrollModifier nests two f_2.j calls around the listState-bound modifier. The inner
            // call passes innerPadding.a() as its fourth float. The outer call passes 0f when
            // expandedState.value is true and 96f when it is false. A value that is not a Boolean
            // makes the cast throw ClassCastException.
            val top = e0.e_2.c
            val start = z1.d_2.a_2.m
            val scrollPolicy = e0.v_2.a(top, start, composer, 0)
            val scrollKeyHash = composer.z().hashCode()
            val scrollLocals = composer.B()
            val scrollMaterialized = androidx.compose.ui.c_2.c(scrollModifier, composer)
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            l1.v4_2.a(scrollPolicy, setMeasurePolicy, composer)
            l1.v4_2.a(scrollLocals, setLocals, composer)
            if (composer.m() || composer.g() != scrollKeyHash) {
                v.o0_2.a(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
            }
            l1.v4_2.a(scrollMaterialized, setModifier, composer)
            // The header gets filter, while the loop reads filterState.filter again for its rules.
            val filterState = filterHolder
            val filter: Filter = filterState.filter
            val navController = viewModel
            val navChanged = composer.l(navController)
            var onBack = composer.g()
            val empty = l1.l_2.a_2.a
            // onBack is rebuilt as BehaviourNavigateAction(0, navController) when
            // composer.l(navController) is true or composer.g() returned the same object as empty.
            // Otherwise the stored instance is reused and cast to Function0 for the header.
            if (navChanged || onBack === empty) {
                onBack = BehaviourNavigateAction(0, navController)
                composer.F(onBack)
            }
            FilterDetailScreenKt.NewFilterHeader(filter, onBack as Function0<Unit>, null, composer, 0)
            SectionDivider.show(null, composer, 0, 1)
            val spacing = 16f
            // spacingPx comes from the same 16f through R0 on the object read with
            // composer.p(z2.u1_2.h_4); a different object type makes the cast throw. The raw 16f
            // goes to the rules modifier, and spacingPx only to the callbacks.
            val spacingPx = (composer.p(z2.u1_2.h_4) as x3.d_2).R0(spacing)
            val rulesModifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.f_2.h(spacing, 0.0f, 2, modifierCompanion),
                0.0f, 0.0f, 0.0f, spacing, 7
            )
            val rulesPolicy = e0.v_2.a(top, start, composer, 0)
            val rulesKeyHash = composer.z().hashCode()
            val rulesLocals = composer.B()
            val rulesMaterialized = androidx.compose.ui.c_2.c(rulesModifier, composer)
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(nodeFactory)
            } else {
                composer.C()
            }
            l1.v4_2.a(rulesPolicy, setMeasurePolicy, composer)
            l1.v4_2.a(rulesLocals, setLocals, composer)
            if (composer.m() || composer.g() != rulesKeyHash) {
                v.o0_2.a(rulesKeyHash, composer, rulesKeyHash, setKeyHash)
            }
            l1.v4_2.a(rulesMaterialized, setModifier, composer)
            // This M is balanced by the E after the loop, so both run once per pass even when
            // rules is empty and no section is emitted.
            composer.M(1046089773)
            // Each section reports its layout through its own callback
            for (type: FilterType in filterState.filter.rules) {
                // Each rule's ordinal indexes WhenMappings, and the value found selects a case
                // from 1 to 11. Any other value throws what b7.u_2.a returns, and an ordinal past
                // the array's end throws ArrayIndexOutOfBoundsException. Sections follow list
                // order, and a type listed twice yields two sections that hand the same l1.t1_2
                // field to their callbacks.
                when (FilterDetailScreenKt.WhenMappings.`$SwitchMap$app$filters$rules$FilterType`[type.ordinal]) {
                    1 -> {
                        composer.M(1096768963)
                        // Every case follows this pattern: it opens with its own M constant and
                        // closes with E. The callback is rebuilt only when composer.h(spacingPx)
                        // is true or the stored value is empty. The section's field is not
                        // checked, so a new field object alone does not trigger a rebuild.
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = RangeSliderLayoutCallback(spacingPx, rangeSlider)
                            composer.F(onLayout)
                        }
                        // Cases 1, 2, 8, 9 and 10 pass only filterState and the modifier. The
                        // other six cases also pass navController between them.
                        RangeSliderSection.Content(filterState, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    2 -> {
                        composer.M(1097333597)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = ChipGroupLayoutCallback(spacingPx, chipGroup)
                            composer.F(onLayout)
                        }
                        ChipGroupSection.Content(filterState, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    3 -> {
                        composer.M(1097846926)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = TextFieldLayoutCallback(spacingPx, textField)
                            composer.F(onLayout)
                        }
                        TextFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    4 -> {
                        composer.M(1098437848)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = ToggleFieldLayoutCallback(spacingPx, toggleField)
                            composer.F(onLayout)
                        }
                        ToggleFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    5 -> {
                        composer.M(1099081780)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = SliderFieldLayoutCallback(spacingPx, sliderField)
                            composer.F(onLayout)
                        }
                        SliderFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    6 -> {
                        composer.M(1099728502)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = StepperFieldLayoutCallback(spacingPx, stepperField)
                            composer.F(onLayout)
                        }
                        StepperFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    7 -> {
                        composer.M(1100373302)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = SearchFieldLayoutCallback(spacingPx, searchField)
                            composer.F(onLayout)
                        }
                        SearchFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    8 -> {
                        composer.M(1101014599)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = TagFieldLayoutCallback(spacingPx, tagField)
                            composer.F(onLayout)
                        }
                        TagFieldSection.Content(filterState, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    9 -> {
                        composer.M(1101584379)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = SwitchFieldLayoutCallback(spacingPx, switchField)
                            composer.F(onLayout)
                        }
                        SwitchFieldSection.Content(filterState, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    10 -> {
                        composer.M(1102161475)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = PickerFieldLayoutCallback(spacingPx, pickerField)
                            composer.F(onLayout)
                        }
                        PickerFieldSection.Content(filterState, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    11 -> {
                        composer.M(1102728558)
                        val spacingChanged = composer.h(spacingPx)
                        var onLayout = composer.g()
                        if (spacingChanged || onLayout === empty) {
                            onLayout = OptionFieldLayoutCallback(spacingPx, optionField)
                            composer.F(onLayout)
                        }
                        OptionFieldSection.Content(filterState, navController, androidx.compose.ui.layout.s_2.a(modifierCompanion, onLayout as Function1<Any?, Unit>), composer, 0)
                        composer.E()
                    }
                    else -> throw b7.u_2.a(composer, -934447886)
                }
            }
            composer.E()
            // These three K calls pair, in reverse order, with the s() calls of the rules column,
            // the scroll column and the inner box. The two K calls at the end pair with the bottom
            // column and the outer box. Keep five s() and five K() calls when adding or removing a
            // container.
            composer.K()
            composer.K()
            composer.K()

            // Column aligned to the bottom of the outer box
            val bottomAlignment = z1.d_2.a_2.h
            // The bottom column gets bottomAlignment through b_2.a.a. Then 20f and
            // innerPadding.a() go in as the fourth float of two nested f_2.j calls.
            val bottomModifier = androidx.compose.foundation.layout.f_2.j(
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, bottomAlignment),
                    0.0f, 0.0f, 0.0f, 20f, 7
                ),
                0.0f, 0.0f, 0.0f, innerPadding.a(), 7
            )
            // Unlike the columns above, this one passes z1.d_2.a_2.n and 48 to e0.v_2.a instead of
            // start and 0.
            val bottomPolicy = e0.v_2.a(e0.e_2.c, z1.d_2.a_2.n, composer, 48)
            val bottomKeyHash = composer.z().hashCode()
            val bottomLocals = composer.B()
            val bottomMaterialized = androidx.compose.ui.c_2.c(bottomModifier, composer)
            val bottomNodeFactory = y2.g_2.a_2.b_4
            if (composer.v() == null) {
                pa3.b()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.w(bottomNodeFactory)
            } else {
                composer.C()
            }
            l1.v4_2.a(bottomPolicy, y2.g_2.a_2.f, composer)
            l1.v4_2.a(bottomLocals, y2.g_2.a_2.e_4, composer)
            val bottomSetKeyHash = y2.g_2.a_2.g
            if (composer.m() || composer.g() != bottomKeyHash) {
                v.o0_2.a(bottomKeyHash, composer, bottomKeyHash, bottomSetKeyHash)
            }
            l1.v4_2.a(bottomMaterialized, y2.g_2.a_2.d_4, composer)
            // showReset decides only whether the footer is emitted. Both branches call M with
            // different constants, so the E below matches either way, and the false branch emits
            // nothing.
            if (showReset) {
                composer.M(-814098923)
                FilterDetailScreenKt.FilterDetailFooter(null, composer, 0)
            } else {
                composer.M(-834451539)
            }
            composer.E()
            // accentColor is read on every pass, whatever showReset holds, because the bar is
            // drawn in both cases.
            val accentColor = ExtendedColorSchemeAccessor.current(composer).accentColor
            val barModifier = androidx.compose.foundation.layout.g_2.s(modifierCompanion, 200)
            var onClick = composer.g()
            // onClick is built only when composer.g() returns the empty value, and it is not
            // checked against onClear. Later passes reuse the first SetTrueAction and the onClear
            // it captured.
            if (onClick === empty) {
                onClick = SetTrueAction(onClear)
                composer.F(onClick)
            }
            h1.t8_2.b(onClick as Function0<Unit>, barModifier, null, accentColor, 0L, null, composer, 12582966)
            composer.K()
            composer.K()
        } else {
            // When composer.D returns false, none of the containers, sections or callbacks above
            // are touched, and only composer.y() runs.
            composer.y()
        }
    }
}
