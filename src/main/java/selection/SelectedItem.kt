package selection

/** An item the user picked, handed on to whoever reacts to the pick. */
interface SelectedItem
