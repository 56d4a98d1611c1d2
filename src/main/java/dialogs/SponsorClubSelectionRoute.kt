package dialogs

/**
 * The id of the popover in which the user picks a sponsor club from the messages tab's sponsor
 * card.
 */
data object SponsorClubSelectionRoute : DialogId
