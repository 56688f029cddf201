/*
 * Captures the arguments of one CoverageSheets.OutOfCoverageSheet call and replays that call when
 * invoked with a composer. flagsArg is not read.
 */
package app.ui2;

import app.myflights.MyFlightsViewModel;
import app.myflights2.MyFlightCandidate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  public final MyFlightCandidate viewModel;
  public final h1.ye_2 theme;
  public final Function0 onBack;
  public final Function0 onRefresh;
  public final Function0 onOpen;
  public final MyFlightsViewModel navigator;

  /**
   * The changed argument is not stored in any field.
   */
  public ScreenContentLambda(MyFlightCandidate vm, h1.ye_2 theme, Function0 onBack, Function0 onRefresh, Function0 onOpen, MyFlightsViewModel nav, int changed) {
    super();
    this.viewModel = vm;
    this.theme = theme;
    this.onBack = onBack;
    this.onRefresh = onRefresh;
    this.onOpen = onOpen;
    this.navigator = nav;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    l1.l_2 composer    = (l1.l_2)composerArg;
    // The mask is the fixed value l1.z2_2.a(385), not one derived from the caller.
    CoverageSheets.OutOfCoverageSheet(this.viewModel, this.theme, this.onBack, this.onRefresh, this.onOpen, this.navigator, composer, l1.z2_2.a(385));
    return Unit.INSTANCE;
  }
}
