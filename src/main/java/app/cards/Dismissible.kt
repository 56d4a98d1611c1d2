package app.cards

/** Something shown that can be closed: a sheet or popover. */
interface Dismissible {
    fun dismiss()
}
