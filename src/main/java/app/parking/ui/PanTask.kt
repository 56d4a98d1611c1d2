package app.parking.ui

/**
 * One step of [column] for its picker: kind 1 (a long press on the up arrow) and 2 (a drag
 * upwards) step forward, kind 0 (a long press on the down arrow) and 3 (a drag downwards) step
 * back. A drag steps only while the column may pan that way.
 */
class PanTask(private val column: ItemViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> column.owner.adjustTime(column, true)
            2 -> if (column.canPanUp.get() == true) column.owner.adjustTime(column, true)
            3 -> if (column.canPanDown.get() == true) column.owner.adjustTime(column, false)
            else -> column.owner.adjustTime(column, false)
        }
    }
}
