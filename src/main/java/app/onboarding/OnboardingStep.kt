package app.onboarding

/** The onboarding pages, in the order OnboardingState lists them. */
enum class OnboardingStep { Intro, Notifications, Personalize, Purchase }
