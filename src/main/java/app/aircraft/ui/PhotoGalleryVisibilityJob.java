package app.aircraft.ui;

import androidx.compose.runtime.MutableState;

import net.engawapg.lib.zoomable.ZoomState;

/* compiled from: PhotoGalleryScreen.kt */
public final class PhotoGalleryVisibilityJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final ZoomState pagerState;
    public final MutableState<Boolean> visibleState;

    public PhotoGalleryVisibilityJob(ZoomState pagerState, MutableState<Boolean> mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.visibleState = mutableState;
    }

    /**
     * Each create returns a new job that holds the same zoom state and visibility state, so the job can be
     * launched again.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PhotoGalleryVisibilityJob(this.pagerState, this.visibleState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoGalleryVisibilityJob) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // True only when the zoom scale is strictly above 1.0. Exactly 1.0 gives false.
        this.visibleState.setValue((Boolean) (this.pagerState.getScale() > 1.0f ?  true :  false));
        return kotlin.Unit.INSTANCE;
    }
}
