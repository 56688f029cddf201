package app.billing

/** Where the user stands with the store: paid, waiting for the store, or not subscribed (with or without a trial to take). */
enum class SubscriptionStatus { Subscribed, Pending, UnsubscribedTrialAvailable, Unsubscribed }
