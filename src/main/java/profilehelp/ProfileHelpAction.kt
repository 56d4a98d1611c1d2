package profilehelp

import dialogs.PopoverNavigator

/** The profile pages' help action: opens the profile FAQ on the popover's [navigation] stack. */
class ProfileHelpAction(val navigation: PopoverNavigator)
