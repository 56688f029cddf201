/*
 * Restart lambda that draws AircraftInfoScreenKt.AircraftPhoto again for one captured photo,
 * always passing updateChangedFlags(1) as the changed flags.
 */
package app.screen;

import com.dorvenia.planefinder.api.models.Photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ChangedFlagsUtil;
import runtime.Composer;

public final class PhotoContent implements Function2 {
    public final Photo photo;

    public PhotoContent(Photo photo, int flags) {
        this.photo = photo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();


        int changedFlags = ChangedFlagsUtil.updateChangedFlags(1);


        // Only the photo and the composer from the first argument reach the call.
        AircraftInfoScreenKt.AircraftPhoto(
                this.photo,
                composer,
                changedFlags
        );

        return Unit.INSTANCE;
    }
}
