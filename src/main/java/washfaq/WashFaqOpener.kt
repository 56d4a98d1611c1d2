package washfaq

import dialogs.PopoverNavigator

/** Opens the wash FAQ as a step of the popover that [navigator] drives. */
class WashFaqOpener(val navigator: PopoverNavigator)
