/*
 * Composable body with two shapes chosen by kind. Kind 0 renders InternalToolsScaffold with two
 * Function0 callbacks, and any other kind renders PhotoView for a Photo and a Modifier. The two
 * Object fields hold different types per kind and are cast only at invoke time.
 */
package app.devtools;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Photo;
import com.dorvenia.planefinder.ui.settings.internal.InternalToolsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import photo.PhotoViewKt;

// kind 0 renders the internal tools scaffold, any other kind renders a photo.
public final class InternalToolsPreviewAction implements Function2 {
    public final int kind;
    /**
     * For kind 0 this must be a Function0. For any other kind it must be a Photo, despite its
     * name.
     */
    public final Object showBanner;
    /**
     * For kind 0 this must be a Function0. For any other kind it must be a Modifier.
     */
    public final Object showInterstitial;

    public InternalToolsPreviewAction(int flags, int kind, Object showBanner, Object showInterstitial) {
        this.kind = kind;
        this.showBanner = showBanner;
        this.showInterstitial = showInterstitial;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A field type that does not match the chosen kind throws ClassCastException here, on
        // first render, not at construction.
        switch (this.kind) {
            case 0:
                {
                    Function0 showBanner = (Function0) this.showBanner;
                    Function0 showInterstitial = (Function0) this.showInterstitial;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    InternalToolsScreenKt.InternalToolsScaffold(showBanner, showInterstitial, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Photo photo = (Photo) this.showBanner;
                    Modifier modifier = (Modifier) this.showInterstitial;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    PhotoViewKt.PhotoView(photo, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
