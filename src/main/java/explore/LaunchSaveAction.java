/*
 * Each invoke builds a fresh SelectTabTask from the stored j0.c1_2 and selectedTab. It passes the
 * task with the stored scope to mp.f_2.c, together with the fixed nulls and 3.
 */
package explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchSaveAction implements Function0 {
    public final mp.i0_2 scope;
    public final j0.c1_2 controller;
    public final int selectedTab;

    public LaunchSaveAction(mp.i0_2 coroutineScope,
            j0.c1_2 p1,
            int i) {
        this.scope = coroutineScope;
        this.controller = p1;
        this.selectedTab = i;
    }

    @Override
    public Object invoke() {
        SelectTabTask task = new SelectTabTask(this.controller, this.selectedTab, null);
        mp.f_2.c(this.scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
