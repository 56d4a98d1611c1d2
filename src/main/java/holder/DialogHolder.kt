package holder

/** Something that shows a dialog: [dialog] is the one currently shown, if any. */
interface DialogHolder {
    val dialog: Any?
}
