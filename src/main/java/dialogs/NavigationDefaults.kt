package dialogs

/** The id of the onboarding flow's popover. */
data object NavigationDefaults : DialogId
