/*
 * Serves as one of two content lambdas, chosen by kind, which each constructor sets. Kind 0 holds
 * a selection callback, a dismiss callback and a list state, and composes a clickable element
 * around a cached ListSelectionLambda. Kind 1 holds an airport, a playback manager and a time
 * zone, and shows the airport switch prompt. The three Object fields are cast back to these types
 * in invoke.
 */
package app.ui2;

import app.aircraft.GlobalPlaybackManager;
import app.airport.Airport;
import app.screen.AirportTimeUi;

import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredContentLambda implements Function2 {
  /**
   * 0 for the list-selection constructor and 1 for the airport constructor; invoke handles 0 and
   * sends every other value to the airport branch.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public DeferredContentLambda(Function1 onSelect, Function0 onDismiss, l1.u1_2 listState) {
    super();
    this.kind = 0;
    this.first = onSelect;
    this.second = onDismiss;
    this.third = listState;
  }

  public DeferredContentLambda(Airport airport, GlobalPlaybackManager playbackManager, ZoneId zone, int changed) {
    super();
    this.kind = 1;
    this.first = airport;
    this.second = playbackManager;
    this.third = zone;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    switch(this.kind) {
    case 0:
      l1.l_2 composer    = (l1.l_2)composerArg;
      int            changed = ((Number)flagsArg).intValue();
      // The low bits of flagsArg are tested, e.g. a value of 2 gives (2 & 3) == 2, so false is
      // passed as the second argument and the else branch can call y.
      if(composer.D(changed & 1, (changed & 3) != 2)) {
        // first, second and third are compared, so a new listState rebuilds the cached lambda.
        boolean invalid = composer.L(this.first) | composer.L(this.second) | composer.L(this.third);
        Object onClick = composer.g();
        // The handler is rebuilt when a captured value differs or when the slot value is
        // l1.l_2.a_2.a, and it is stored back with F.
        if(invalid || onClick == l1.l_2.a_2.a) {
          onClick = new ListSelectionLambda((Function1)this.first, (Function0)this.second, (l1.u1_2)this.third);
          composer.F(onClick);
        }

        // NoOpContent.INSTANCE is passed as the content, and the nulls and false fill the
        // remaining parameters, with 805306368 and 510 as masks.
        h1.j1_2.c((Function0)onClick, null, false, null, null, null, NoOpContent.INSTANCE, composer, 805306368, 510);
      } else {
        composer.y();
      }

      return Unit.INSTANCE;
    default:
      Airport airport = (Airport)this.first;
      GlobalPlaybackManager playbackManager = (GlobalPlaybackManager)this.second;
      ZoneId zone = (ZoneId)this.third;
      l1.l_2   composer2 = (l1.l_2)composerArg;
      // The casts rely on the airport constructor having filled first, second and third;
      // l1.z2_2.a(1) is a fixed mask.
      AirportTimeUi.showAirportSwitchPrompt(airport, playbackManager, zone, composer2, l1.z2_2.a(1));
      return Unit.INSTANCE;
    }
  }
}
