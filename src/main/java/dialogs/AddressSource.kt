package dialogs

/** The dialog id of the address search popover (the favourite-location form's change-address sheet). */
data object AddressSource : DialogId
