package dialogs

/**
 * The id of the popover that an info card (InfoCardContent) is shown in: one popover of this id
 * is reused while it shows.
 */
data object InfoCardStyle : DialogId
