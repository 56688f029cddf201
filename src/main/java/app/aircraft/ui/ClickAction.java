/*
 * A no-argument click handler whose two stored objects are read according to kind. Kind 0 treats
 * them as a UriHandler and an Android Context and opens a fixed address through
 * ScreenUtilsKtKt.openUri. Any other kind treats them as a dismiss callback and a state that may
 * hold a BalloonWindow.
 */
package app.aircraft.ui;

import com.skydoves.balloon.compose.BalloonWindow;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.ui2.ScreenUtilsKtKt;

import androidx.compose.ui.platform.UriHandler;

public final class ClickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final Object target;
    public final Object context;
    public final int kind;

    public ClickAction(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0:
                ScreenUtilsKtKt.openUri((UriHandler) this.target, (android.content.Context) this.context, "https://account.example");
                return kotlin.Unit.INSTANCE;
            default:
                Function0 onDismissRequest = (Function0) this.target;
                MutableState balloonWindow = (MutableState) this.context;
                BalloonWindow window = (BalloonWindow) balloonWindow.getValue();
                // The window is dismissed only when the state holds one, but the callback runs in
                // every case, so the caller learns of the dismissal even when no window exists.
                if (window != null) {
                    window.dismiss();
                }
                onDismissRequest.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
