/*
 * Builds three t1.f_2 wrappers once, in the static initializer, and exposes them as constants.
 * Each wraps a lambda created with the argument 1 and uses its own fixed integer key.
 */
package app.ui2;

import app.settings.SettingsContentLambda;
import ui.aircraft.detail.IconOrCloseLambda;
import ui.aircraft.detail.ShareMapLambda;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletonsA {
  @NotNull
  public static final t1.f_2 lambda1;
  @NotNull
  public static final t1.f_2 lambda2;
  @NotNull
  public static final t1.f_2 lambda3;

  static {
    IconOrCloseLambda iconOrClose = new IconOrCloseLambda(1);
    // The first argument differs for each of the three wrappers, and false is passed to all of
    // them.
    lambda1 = new t1.f_2(-313218929, false, iconOrClose);
    SettingsContentLambda settingsContent = new SettingsContentLambda(1);
    lambda2 = new t1.f_2(1106290356, false, settingsContent);
    ShareMapLambda shareMap = new ShareMapLambda(1);
    lambda3 = new t1.f_2(111467115, false, shareMap);
  }
}
