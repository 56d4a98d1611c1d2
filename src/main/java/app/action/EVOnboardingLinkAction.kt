package app.action

import action.EvOnboardingAction

/** EV onboarding: the user opened an onboarding link (an invitation to charge). */
enum class EVOnboardingLinkAction : EvOnboardingAction {
    Invite
}
