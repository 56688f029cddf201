/*
 * A coroutine body that, when run, writes a photo chosen from the captured list into the captured
 * selectedPhoto holder. create builds a fresh instance carrying the same list and holder plus the
 * new completion. invoke runs that new instance's invokeSuspend with Unit, so each run starts from
 * its own object. The body always finishes with Unit.
 */
package ui.aircraft.detail;

import com.dorvenia.planefinder.api.models.Photo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@uo.e_2(c = "com.dorvenia.planefinder.ui.aircraft.detail.AircraftDetailAircraftInfoKt$Overview$1$1$1", f = "AircraftDetailAircraftInfo.kt", l = {}, m = "invokeSuspend")
public final class PhotoSelectionEffect extends uo.j_2 implements Function2 {
    public final List<Photo> photos;
    public final l1.w1_2<Photo> selectedPhoto;

    public PhotoSelectionEffect(List<Photo> photos, l1.w1_2<Photo> selectedPhoto, so.b_2<? super PhotoSelectionEffect> continuation) {
        super(2, (so.b_2) continuation);
        this.photos = photos;
        this.selectedPhoto = selectedPhoto;
    }

    @Override
    public final so.b_2<Unit> create(Object value, so.b_2<?> completion) {
        // The value argument is ignored; only the completion is carried into the copy.
        return (so.b_2<Unit>) (so.b_2) new PhotoSelectionEffect(photos, selectedPhoto, (so.b_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PhotoSelectionEffect) (Object) create((mp.i0_2) scope, (so.b_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        to.a_2 suspended = to.a_2.COROUTINE_SUSPENDED;
        mo.o_2.b(result);
        List<Photo> list = photos;
        // A null list skips the write, so selectedPhoto keeps whatever value it held before.
        if (list != null) {
            Photo photo = no.e0_2.K(list);
            selectedPhoto.setValue(photo);
        }
        return Unit.INSTANCE;
    }
}
