package app.filters;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import y.m2_2;

/**
 * kind 0 expects a NavHostController, kind 1 a Function0, and any other kind an m2_2.
 */
public final class SourceSearchAction implements Function0 {
    // Selects which action invoke() performs on the payload.
    public final int kind;
    public final Object payload;

    public SourceSearchAction(int i, Object obj) {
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
                androidx.navigation.d_2.d(navController, "search/Source");
                return Unit.INSTANCE;
            // The wrapped callback's result is discarded and Unit returned.
            case 1:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                // This branch returns a Float, not Unit.
                return Float.valueOf((float) ((m2_2) obj).N.a.g());
        }
    }
}
