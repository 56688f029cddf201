package app.ui.filters2;

import app.filters.ui.FilterState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;

public final class SearchOrToggleLambda implements Function1 {
    public final int kind;
    public final Object value;

    public SearchOrToggleLambda(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 returns whether airlineCodes holds the given string; other kinds store the
        // Boolean in value and return Unit.
        switch (this.kind) {
            case 0:
                return CollectionsKt.contains(((FilterState) this.value).getAirlineCodes(), (String) obj);
            default:
                ((Boolean) obj).booleanValue();
                ((MutableState) this.value).setValue((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
