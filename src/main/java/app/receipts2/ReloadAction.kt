package app.receipts2

/**
 * kind 0 calls didReload and returns Unit. Any other kind is the view model's restart-button
 * refresh (its didReloadCanRestartStationPopover default).
 */
class ReloadAction(
    val owner: ReceiptDetailViewModel,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            owner.didReload()
            Unit
        }
        else -> owner.updateShowBottomButton(owner)
    }
}
