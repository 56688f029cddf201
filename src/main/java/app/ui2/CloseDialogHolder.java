package app.ui2;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class CloseDialogHolder {
    @NotNull
    public static final f_2 content = new f_2(1915955180, false, new MapFragmentDirections());
}
