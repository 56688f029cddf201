package app.airport.board

import androidx.compose.ui.Modifier
import app.theme.currentExtendedColorScheme

/**
 * The pull-refresh indicator takes its colour from the extended accent and its modifier from
 * scope.a with z1.d_2.a_2.b.
 */
class PullRefreshContent(
    val state: j1.v_2,
    val enabled: Boolean,
) : dp.n_2<e0.p_2, l1.l_2, Int, Unit> {
    override fun invoke(scope: e0.p_2, composer: l1.l_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.L(scope)) 4 else 2)
        }
        // 0x13 is 19 and 18 is 0x12, so dirty = 18 passes false as the second argument to D, while
        // 19 or 22 pass true.
        if (composer.D(dirty and 1, (dirty and 0x13) != 18)) {
            j1.j_2.a.a(
                state,
                enabled,
                scope.a(Modifier, z1.d_2.a_2.b),
                (composer.p(h1.v2_2.a) as h1.u2_2).p,
                currentExtendedColorScheme(composer).accent,
                0.0f,
                composer,
                0,
                32
            )
        } else {
            composer.y()
        }
    }
}
