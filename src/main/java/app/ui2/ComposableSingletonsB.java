/*
 * Builds five t1.f_2 wrappers once, in the static initializer, each around a new content lambda
 * with its own fixed integer key. The constants are shared by every caller.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletonsB {
  @NotNull
  public static final t1.f_2 lambda1;
  @NotNull
  public static final t1.f_2 lambda2;
  @NotNull
  public static final t1.f_2 lambda3;
  @NotNull
  public static final t1.f_2 lambda4;
  @NotNull
  public static final t1.f_2 lambda5;

  static {
    // The initializer sets each field exactly once, so the same wrapper instance is returned on
    // every read.
    DismissButtonContent dismissButton = new DismissButtonContent();
    lambda1 = new t1.f_2(-262614827, false, dismissButton);
    CancelButtonContent cancelButton = new CancelButtonContent();
    lambda2 = new t1.f_2(-1688489079, false, cancelButton);
    OkButtonContent okButton = new OkButtonContent();
    lambda3 = new t1.f_2(959650048, false, okButton);
    // ReceiverLocationCard's invoke draws the ic_keyboard drawable as an icon.
    ReceiverLocationCard keyboardIcon = new ReceiverLocationCard();
    lambda4 = new t1.f_2(-953665715, false, keyboardIcon);
    TimeIconLambda timeIcon = new TimeIconLambda();
    lambda5 = new t1.f_2(281059652, false, timeIcon);
  }
}
