/*
 * Turns a picked Airport into a settings write. invoke casts the argument, builds a
 * SelectAirportJob from the store and that airport, and hands the job with the held scope to
 * f_2.c.
 */
package app.screen;

import app.airport.Airport;
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mp.f_2;
import mp.i0_2;

public final class ItemSelectHandler implements Function1 {
    public final i0_2 scope;
    public final SettingsDataStoreManager store;

    public ItemSelectHandler(SettingsDataStoreManager settingsDataStoreManager, i0_2 coroutineScope) {
        this.scope = coroutineScope;
        this.store = settingsDataStoreManager;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast throws ClassCastException for a non-Airport argument; a null passes the cast
        // and reaches the job as null.
        SelectAirportJob coroutine = new SelectAirportJob(this.store, (Airport) p0, null);
        f_2.c(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
