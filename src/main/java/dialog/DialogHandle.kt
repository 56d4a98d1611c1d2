package dialog

/** A shown dialog as its buttons see it: they close it through [dismiss]. */
interface DialogHandle {
    fun dismiss()
}
