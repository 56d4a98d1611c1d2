package onboarding

/**
 * The onboarding state a home charger page is built with (the fifth argument of that page
 * component). The page only keeps it; nothing reads members from it.
 */
class Onboarding2State
