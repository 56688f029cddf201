/*
 * Composable content with two modes chosen by kind: kind 0 draws the stored text with
 * BoardComposeCalls.Text, and any other value draws it with BoardComposeCalls.Flag. Both modes
 * skip when the composer reports nothing changed.
 */
package app.airport.board;

import app.airport.board.BoardComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.settings.ComposeCompatKt;

public final class BoardTextSection implements Function2 {
    public final int kind;
    public final String text;

    /**
     * The constructor takes text first and kind second, the reverse of the field declaration
     * order.
     */
    public BoardTextSection(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) count;
                if (ComposeCompatKt.shouldExecute(composer2, changed & 1, (changed & 3) != 2)) {
                    // Only the text varies between calls; every other argument to Text is the same
                    // fixed value on each run.
                    BoardComposeCalls.Text(this.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0, such as 1 or -5, takes this branch.
            default: {
                Composer composer3 = (Composer) composer;
                int changed = (Integer) count;
                if (ComposeCompatKt.shouldExecute(composer3, changed & 1, (changed & 3) != 2)) {
                    // Flag receives the text and a fixed 24 as its third argument.
                    BoardComposeCalls.Flag(this.text, null, 24, false, 0L, composer3, 384, 26);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
