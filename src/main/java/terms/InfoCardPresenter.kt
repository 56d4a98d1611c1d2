package terms

import dialogs.DialogFactory
import dialogs.DialogFactory2

/**
 * Shows info cards in a popover: [cardFactory] makes the popover's card, [popoverBuilder] the
 * popover on the current screen.
 */
class InfoCardPresenter(
    val cardFactory: DialogFactory,
    val popoverBuilder: DialogFactory2,
)
