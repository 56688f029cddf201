/*
 * No-argument callback whose kind selects one of four actions: clear a camera idle listener, run a
 * command, run a function, or create an input connection.
 */
package app.map;

import android.view.inputmethod.BaseInputConnection;

import app.text.InputHost;
import app.ui.UiCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewCallback2 implements Function0 {
    public final int kind;
    public final Object target;

    public ViewCallback2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a MapController, and its camera's idleListener field is set to
            // null directly.
            case 0:
                ((MapController) obj).map.getCamera$pfmapkit_release().idleListener = null;
                return Unit.INSTANCE;
            // Kinds 1 and 2 just run the target: a UiCommand for kind 1, a no-argument function
            // for kind 2.
            case 1:
                ((UiCommand) obj).execute();
                return Unit.INSTANCE;
            case 2:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            // Any other kind: a new BaseInputConnection is returned on the host's view, with
            // fullEditor false, so it does not act as a full text editor.
            default:
                InputHost host = (InputHost) obj;
                return new BaseInputConnection(host.view, false);
        }
    }
}
