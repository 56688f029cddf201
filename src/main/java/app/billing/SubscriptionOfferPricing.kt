package app.billing

/** The introductory period of an offer (its free trial), as an ISO 8601 period such as "P7D"; null without one. */
val SubscriptionOffer.introPrice: String? get() = freeTrialPeriod
