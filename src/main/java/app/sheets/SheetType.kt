package app.sheets

import dialogs.DialogId

/**
 * The ids of the bottom sheets a list item opens its cards in.
 */
enum class SheetType : DialogId {
    /** The plain sheet (a vehicle's wash subscription card). */
    STANDARD,
}
