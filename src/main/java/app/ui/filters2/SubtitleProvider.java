/*
 * Supplies text on demand by passing the state's history to c0_2.c and calling toString on the c
 * field of the result, recomputed on every call.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;

import kotlin.jvm.functions.Function0;

import x1.c0_2;

public final class SubtitleProvider implements Function0 {
    public final FilterState viewModel;

    public SubtitleProvider(FilterState filterState) {
        this.viewModel = filterState;
    }

    @Override
    public final Object invoke() {
        return c0_2.c(this.viewModel.history).c.toString();
    }
}
