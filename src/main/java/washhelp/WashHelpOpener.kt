package washhelp

import dialogs.PopoverNavigator

/** Opens the wash help (its FAQ category) as a step of the popover that [navigator] drives. */
class WashHelpOpener(val navigator: PopoverNavigator)
