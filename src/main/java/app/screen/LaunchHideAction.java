/*
 * Click action that launches a HideJob, built from the keyboard controller and the follow-up
 * action, in the captured scope with an empty context and default start. It returns at once,
 * without waiting for the job.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class LaunchHideAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SoftwareKeyboardController controller;
    public final Function0 then;

    public LaunchHideAction(kotlinx.coroutines.CoroutineScope scope, SoftwareKeyboardController controller, Function0 then) {
        this.scope = scope;
        this.controller = controller;
        this.then = then;
    }

    @Override
    public final Object invoke() {
        HideJob job = new HideJob(this.controller, this.then, null);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
