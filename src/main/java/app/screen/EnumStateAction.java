package app.screen;

import app.settings.flow.PlaybackTimezoneSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import l1.w1_2;
import mo.k_2;

public final class EnumStateAction implements Function0 {
    public final PlaybackTimezoneSettings status;
    public final Function0 onLoading;
    public final w1_2 flag;

    public EnumStateAction(PlaybackTimezoneSettings playbackTimezoneSettings, Function0 function0, w1_2 mutableState) {
        this.status = playbackTimezoneSettings;
        this.onLoading = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        // Depends on enum declaration order: ordinals 0 and 2 set the flag, 1 calls onLoading, and
        // anything else throws. Reordering the enum constants changes this behaviour.
        switch (this.status.option.ordinal()) {
            case 0:
            case 2:
                flag.setValue(Boolean.TRUE);
                break;
            case 1:
                onLoading.invoke();
                break;
            default:
                throw new k_2(0);
        }
        return Unit.a;
    }
}
