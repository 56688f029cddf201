package app.onboarding

/** The onboarding pages, in the order OnboardingState lists them; [key] names the page in the analytics event. */
enum class OnboardingStep(val key: String) {
    Intro("intro"),
    Notifications("notifications"),
    Personalize("personalize"),
    Purchase("purchase"),
}
