package carditems

import dialogs.DaldaTraItem

/*
 * The standard card kinds a popover can show besides its own screens. Each is a popover item whose
 * header state (title, subtitle, actions) is what its card shows; the popover's CardItemContent
 * picks the card by the item's kind.
 */

/** A card that lists the item's details under its title. */
interface DetailsCardItem : DaldaTraItem

/** A card that sums up the item in a short line. */
interface SummaryCardItem : DaldaTraItem

/** A card whose text opens up while the popover is full screen. */
interface ExpandableCardItem : DaldaTraItem

/** A card that shows the item as one row of a list. */
interface ListCardItem : DaldaTraItem

/** A card that carries the item's action: a tap runs it. */
interface ActionCardItem : DaldaTraItem

/** A card that shows a message to the user. */
interface MessageCardItem : DaldaTraItem

/** A card that promotes an offer. */
interface PromotionCardItem : DaldaTraItem

/** A card for a step that is still running. */
interface ProgressCardItem : DaldaTraItem
