package dialogs

/**
 * The dialog id of the account flows (login, profile and what opens from them); [SPONSOR] is the
 * sponsor club flow's own id.
 */
data object AccountSource : DialogId {

    @JvmField
    val instance: AccountSource = this

    data object SPONSOR : DialogId
}
