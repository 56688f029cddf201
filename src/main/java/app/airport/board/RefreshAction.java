/*
 * Trigger that marks a refresh as running and starts it. It sets isRefreshing to true
 * synchronously, then launches RefreshBoardEffect in the scope with the view model, airport code,
 * direction and the same state object.
 */
package app.airport.board;

import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.ui.airport.board.AirportBoardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RefreshAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState isRefreshing;
    public final AirportBoardViewModel viewModel;
    public final String airportCode;
    public final AirportDirection direction;

    public RefreshAction(CoroutineScope scope, MutableState isRefreshing, AirportBoardViewModel viewModel,
            String airportCode, AirportDirection direction) {
        this.scope = scope;
        this.isRefreshing = isRefreshing;
        this.viewModel = viewModel;
        this.airportCode = airportCode;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        MutableState state = isRefreshing;
        // Set before the launch, so the state is already true when invoke returns, even if the
        // coroutine has not started. Calling again while a refresh runs launches a second effect,
        // because the current value is never checked.
        state.setValue(Boolean.TRUE);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshBoardEffect(viewModel, airportCode, direction, state));
        return Unit.INSTANCE;
    }
}
