/*
 * Composes the onboarding preview screen as six titled sections separated by dividers: Onboarding,
 * Purchase Flow, Adapty Paywalls, Upsells, Account Screens and Welcome. Each of the first five
 * sections gets its body from a small wrapper class built around the callbacks and content lambdas
 * passed in. Welcome reuses a shared body from PreviewSingletons. purchaseContent feeds three
 * sections, while onStart goes only to Onboarding and onEnd only to Purchase Flow. The
 * innerPadding parameter is never read.
 */
package app.devtools

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import app.settings.ComposeNodes.create as rememberComposableLambda
import androidx.compose.ui.Modifier
import e0.w2_2
import app.ui2.SettingsComponents
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import app.settings.shouldExecute

class OnboardingPreviewScreen(
    private val onboardingContent: Function2<*, *, *>,
    private val onStart: Function0<Unit>,
    private val purchaseContent: Function2<*, *, *>,
    private val onEnd: Function0<Unit>,
    private val accountContent: Function2<*, *, *>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, i: Int) {
        // When the shouldExecute check fails, nothing is emitted and the composer skips to the end
        // of this group, so the output from the previous composition is kept.
        if (composer.shouldExecute((i and 0x11) != 16, i and 1)) {
            w2_2.a(
                g_2.e(Modifier, 8),
                composer,
            )
            SettingsComponents.sectionBlock(
                null,
                "Onboarding",
                0L,
                0.0f,
                rememberComposableLambda(-148324969, true, OnboardingSectionsContent(onStart, onboardingContent), composer),
                composer,
                24624,
                13,
            )
            SettingsComponents.divider(null, composer, 0, 1)
            SettingsComponents.sectionBlock(
                null,
                "Purchase Flow",
                0L,
                0.0f,
                rememberComposableLambda(1490871950, true, PurchaseSectionsContent(onEnd, purchaseContent), composer),
                composer,
                24624,
                13,
            )
            SettingsComponents.divider(null, composer, 0, 1)
            SettingsComponents.sectionBlock(
                null,
                "Adapty Paywalls",
                0L,
                0.0f,
                rememberComposableLambda(-268487921, true, InternalPreviewsLambda(0, purchaseContent), composer),
                composer,
                24624,
                13,
            )
            SettingsComponents.divider(null, composer, 0, 1)
            SettingsComponents.sectionBlock(
                null,
                "Upsells",
                0L,
                0.0f,
                rememberComposableLambda(-2027847792, true, MapPreviewsContent(purchaseContent), composer),
                composer,
                24624,
                13,
            )
            SettingsComponents.divider(null, composer, 0, 1)
            SettingsComponents.sectionBlock(
                null,
                "Account Screens",
                0L,
                0.0f,
                rememberComposableLambda(507759633, true, ContentLambda(0, accountContent), composer),
                composer,
                24624,
                13,
            )
            SettingsComponents.divider(null, composer, 0, 1)
            SettingsComponents.sectionBlock(
                null,
                "Welcome",
                0L,
                0.0f,
                PreviewSingletons.welcomeContent,
                composer,
                24624,
                13,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
