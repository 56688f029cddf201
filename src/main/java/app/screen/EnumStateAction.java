/*
 * Runs an action chosen by the current option of a PlaybackTimezoneSettings. For the first and
 * third ordinals it sets a shared Boolean state to true; for the second it calls the supplied
 * onLoading callback.
 */
package app.screen;

import app.settings.flow.PlaybackTimezoneSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.NoWhenBranchMatchedException;

public final class EnumStateAction implements Function0 {
    public final PlaybackTimezoneSettings status;
    public final Function0 onLoading;
    public final MutableState flag;

    public EnumStateAction(PlaybackTimezoneSettings playbackTimezoneSettings, Function0 function0, MutableState mutableState) {
        this.status = playbackTimezoneSettings;
        this.onLoading = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        // The option is read at call time, not at construction, so a different option returned
        // then picks a different branch. An ordinal above 2 throws NoWhenBranchMatchedException.
        switch (this.status.getOption().ordinal()) {
            case 0:
            case 2:
                flag.setValue(Boolean.TRUE);
                break;
            case 1:
                onLoading.invoke();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
