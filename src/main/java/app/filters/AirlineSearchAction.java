package app.filters;

import androidx.navigation.NavHostController;

import app.ui.dm_2;
import app.ui.k1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l1.g4_2;

import o3.j0_2;

/**
 * kind 0 expects a NavHostController payload and any other kind a dm_2 payload.
 */
public final class AirlineSearchAction implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final Object payload;

    public AirlineSearchAction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                NavHostController navController = (NavHostController) obj;
                androidx.navigation.d_2.d(navController, "search/Airline");
                return Unit.INSTANCE;
            default:
                dm_2 state = (dm_2) obj;
                // This branch returns the result of g4_2.f, not Unit, so callers must not assume
                // Unit.
                return g4_2.f(new j0_2(6, k1_2.a(state.c(), null, 14), 0L));
        }
    }
}
