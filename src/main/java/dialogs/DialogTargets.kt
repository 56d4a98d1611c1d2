package dialogs

/**
 * Dialog ids of the sponsor support page's flows: [SPONSOR_SELECTION] is the sponsor club
 * selection flow's id.
 */
object DialogTargets {

    data object SPONSOR_SELECTION : DialogId
}
