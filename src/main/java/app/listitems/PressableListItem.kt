package app.listitems

/** A list item that can be pressed; a press runs its callback, if it has one. */
interface PressableListItem {
    val onItemPressedCallback: OnItemPressed?

    /** What a press on the item does. */
    class OnItemPressed(@JvmField val onPressed: () -> Unit)
}
