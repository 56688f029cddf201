/*
 * Captures the inputs of one PlaybackComposeLayerKt.PlaybackComposeLayer call: the map and
 * activity view models, the playback manager and four callbacks. It replays that call each time it
 * is invoked with a composer, which is cast to l_2.
 */
package app.screen;

import app.aircraft.GlobalPlaybackManager;
import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.ui.map.MapViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l1.l_2;
import l1.z2_2;

public final class MapContentLambda implements Function2 {
    public final MapViewModel mapState;
    public final GlobalPlaybackManager item;
    public final MainActivityViewModel host;
    public final Function0 onClick;
    public final Function1 onLongPress;
    public final Function0 onDismiss;
    public final Function0 onRefresh;

    public MapContentLambda(MapViewModel mapViewModel, GlobalPlaybackManager globalPlaybackManager, MainActivityViewModel mainActivityViewModel, Function0 function0, Function1 function1, Function0 function02, Function0 function03, int i) {
        this.mapState = mapViewModel;
        this.item = globalPlaybackManager;
        this.host = mainActivityViewModel;
        // The callbacks arrive as function0, function1, function02 and function03 and are stored
        // as onClick, onLongPress, onDismiss and onRefresh. The types only tell Function0 from
        // Function1, so swapping two Function0 arguments at the call site would rewire those
        // callbacks without any error.
        this.onClick = function0;
        this.onLongPress = function1;
        this.onDismiss = function02;
        this.onRefresh = function03;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        l_2 composer = (l_2) $composer;
        int j = z2_2.a(1);
        // z2_2.a(1) is the same for every call, so only the captured fields differ between
        // instances.
        PlaybackComposeLayerKt.PlaybackComposeLayer(mapState, item, host, onClick, onLongPress, onDismiss, onRefresh, composer, j);
        return Unit.INSTANCE;
    }
}
