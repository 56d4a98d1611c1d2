package dialogs

/** The id the sponsor club share list's card is registered under. */
data object ShareSponsorClubListDialogId : DialogId
