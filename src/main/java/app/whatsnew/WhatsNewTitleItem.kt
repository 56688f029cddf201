package app.whatsnew

import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import e0.q3_2
import g0.e_2
import androidx.compose.material3.Typography
import material.TypographyLocals
import app.ui.rj_2
import j3.r2_2
import l1.l_2
import lambdas.ScopedContentLambda
import app.theme.AppTheme

/**
 * Title row of the list. When underTheHood is true it shows the under-the-hood heading instead of
 * the what's-new heading.
 */
class WhatsNewTitleItem(val underTheHood: Boolean) : ScopedContentLambda {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val lazyItemScope = o as e_2
        val composer = o1 as l_2
        // The three arguments must be the item scope, the composer and an Int, or these casts
        // throw.
        val num = o2 as Int
        // Draws the title only when the group cannot be skipped
        if (composer.D(num and 1, (num and 0x11) != 16)) {
            val title: String
            // Each branch has its own M key and a matching E, so only one pair runs per pass.
            if (this.underTheHood) {
                composer.M(-385329690)
                title = e3.f_2.c(composer, R.string.under_the_hood)
                composer.E()
            } else {
                composer.M(-385327615)
                title = e3.f_2.c(composer, R.string.whats_new)
                composer.E()
            }
            // Uses the themed style read from LocalTypography, with the weight switched to semi-bold.
            val headlineStyle: r2_2 = AppTheme.withSemiBoldWeight((composer.p(TypographyLocals.LocalTypography) as Typography).headlineSmall)
            rj_2.d(
                title,
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.f_2.h(
                        16f,
                        0.0f,
                        2,
                        q3_2.c(androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f))
                    ),
                    0.0f,
                    40f,
                    0.0f,
                    24f,
                    5
                ),
                0L, 0L, null, 0L, null, u3.h_2(3), 0L, 0, false, 0, 0, null,
                headlineStyle,
                composer,
                0,
                0,
                130044
            )
        } else {
            composer.y()
        }
        return Unit
    }
}
