package items

/** The view model of one list item, bound into its item layout. */
interface ItemViewModel
