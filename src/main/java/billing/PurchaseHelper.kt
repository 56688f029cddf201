package billing

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import com.dorvenia.planefinder.api.models.SubscriptionInfo

/** Where a subscriber manages the subscription: the page the server names, else the store's subscriptions page. */
class PurchaseHelper {
    fun openManageSubscription(context: Context, subscriptionInfo: SubscriptionInfo?, uriHandler: UriHandler) {
        val url = subscriptionInfo?.manageURL
            ?: "https://play.google.com/store/account/subscriptions?package=${context.packageName}"
        uriHandler.openUri(url)
    }
}
