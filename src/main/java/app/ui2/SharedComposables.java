/*
 * Holds two shared f_2 instances, created once at class load with fixed keys, wrapping a Tile and
 * a PickerItem.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

import t1.f_2;

public final class SharedComposables {
    @NotNull
    public static final f_2 headerLambda = new f_2(-1378634790, false, new Tile());
    @NotNull
    public static final f_2 footerLambda = new f_2(-772860008, false, new PickerItem());
}
