package app.aircraft.ui;

import l1.w1_2;

/* compiled from: PhotoGalleryScreen.kt */
public final class PhotoGalleryVisibilityJob extends uo.j_2 implements kotlin.jvm.functions.Function2 {

    public final xp.p_2 pagerState;
    public final w1_2<Boolean> visibleState;

    public PhotoGalleryVisibilityJob(xp.p_2 pagerState, w1_2<Boolean> mutableState, so.b_2<? super PhotoGalleryVisibilityJob> continuation) {
        super(2, (so.b_2) continuation);
        this.pagerState = pagerState;
        this.visibleState = mutableState;
    }

    /**
     * Each create returns a new job that holds the same pager and state, so the job can be
     * launched again.
     */
    public final so.b_2<kotlin.Unit> create(Object obj, so.b_2<?> continuation) {
        return (so.b_2<kotlin.Unit>) (so.b_2) new PhotoGalleryVisibilityJob(this.pagerState, this.visibleState, (so.b_2) continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoGalleryVisibilityJob) (Object) create((mp.i0_2) obj, (so.b_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        to.a_2 suspended = to.a_2.COROUTINE_SUSPENDED;
        mo.o_2.b(obj);
        // True only when the pager value is strictly above 1.0. Exactly 1.0 gives false.
        this.visibleState.setValue((Boolean) (this.pagerState.c() > 1.0f ?  true :  false));
        return kotlin.Unit.INSTANCE;
    }
}
