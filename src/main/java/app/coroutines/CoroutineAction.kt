package app.coroutines

// Case 0 handles a successful deletion, any other case handles a failed one
class CoroutineAction(val owner: PaymentMethodPresenter, val caseIndex: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        if (caseIndex == 0) {
            // On success the presenter closes before its dialog is dismissed.
            owner.close()
            owner.dialog?.dismiss()
        } else {
            owner.finish(owner.result)
        }
    }
}
