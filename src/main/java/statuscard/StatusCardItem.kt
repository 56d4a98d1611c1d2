package statuscard

import dialogs.DaldaTraItem

/** A popover item shown as a status card: its header title is the status, its subtitle the detail. */
interface StatusCardItem : DaldaTraItem
