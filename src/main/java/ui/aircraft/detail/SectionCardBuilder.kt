/*
 * Shows a title string followed by the given content, which reaches nh_2.a only through a
 * ColumnContentLambda wrapper. The changed flags and the q.L/q.l checks build a dirty mask. When
 * q.D accepts the mask, the layout is emitted; otherwise q.y() runs instead. On both paths, the
 * scope from q.Y(), if there is one, gets a SectionCardRecompose that holds the same four
 * arguments.
 */
package ui.aircraft.detail

import androidx.compose.ui.Modifier
import components.ColumnContentLambda
import androidx.compose.material3.Typography
import material.TypographyLocals
import app.ui.nh_2
import app.ui.rj_2
import app.theme.currentExtendedColorScheme as appColorScheme

object SectionCardBuilder {
    @JvmStatic
    fun SectionCard(
        changed: Int,
        modifier: Modifier,
        title: String,
        composer: l1.l_2,
        content: t1.f_2,
    ) {
        val q = composer.q(-911153284)
        var dirty: Int
        // Bits 0x6 of changed cover title. When they are clear, dirty takes 4 if q.L(title) is
        // true and 2 otherwise, so changed 0 with q.L true gives 4.
        if ((changed and 6) == 0) {
            dirty = (if (q.L(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The same scheme holds for modifier in bits 0x30 (32 or 16) and, below, for content in
        // bits 0x180 (256 or 128, tested with q.l).
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (q.L(modifier)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (q.l(content)) 256 else 128
        }
        // 0x93 keeps bit 0 plus the lower flag of each argument. The second argument is false only
        // for 146 (2 + 16 + 128), where every argument got its lower flag and bit 0 is clear.
        if (q.D(dirty and 1, (dirty and 0x93) != 146)) {
            val spacedBy = e0.e_2.g(8f)
            val modifier1 = androidx.compose.animation.e_2.a(
                androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            )
            val measurePolicy = e0.v_2.a(spacedBy, z1.d_2.a_2.m, q, 6)
            val hashCode = q.T.hashCode()
            val localMap = q.R()
            val modifier2 = androidx.compose.ui.c_2.c(modifier1, q)
            val constructor = y2.g_2.a_2.b_4
            q.s()
            if (q.S) {
                q.w(constructor)
            } else {
                q.C()
            }
            l1.v4_2.a(measurePolicy, y2.g_2.a_2.f, q)
            l1.v4_2.a(localMap, y2.g_2.a_2.e_4, q)
            val setCompositeKeyHash = y2.g_2.a_2.g
            // The hash is written again when q.S is true or when q.g() differs from the hash read
            // above.
            if (q.S || q.g() != hashCode) {
                ci.d_2.b(hashCode, q, hashCode, setCompositeKeyHash)
            }
            l1.v4_2.a(modifier2, y2.g_2.a_2.d_4, q)
            // The cast throws if the value under TypographyLocals.LocalTypography is not a
            // Typography.
            val titleStyle = (q.p(TypographyLocals.LocalTypography) as Typography).labelLarge
            val titleColor = appColorScheme(q).b
            // The flag (dirty and 0xe) or 0x30 forwards the title bits: dirty 4 gives 0x34, which
            // is 52.
            rj_2.d(
                title,
                androidx.compose.foundation.layout.f_2.j(Modifier, 16f, 0f, 0f, 0f, 14),
                titleColor,
                0L,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                q,
                (dirty and 0xe) or 0x30,
                0,
                131064,
            )
            val color = appColorScheme(q).V
            val contentColor = appColorScheme(q).a
            nh_2.a(
                null,
                m0.i_2.b(20f),
                color,
                contentColor,
                0f,
                0f,
                null,
                t1.g_2.c(-650117619, true, ColumnContentLambda(1, content), q),
                q,
                12582912,
                113,
            )
            q.W(true)
        } else {
            // Reached when q.D returns false, and nothing above is emitted.
            q.y()
        }
        // This runs after both branches, so the stored SectionCardRecompose always gets the
        // original changed value, not dirty.
        val scope = q.Y()
        if (scope != null) {
            scope.d = SectionCardRecompose(changed, modifier, title, content)
        }
    }
}
