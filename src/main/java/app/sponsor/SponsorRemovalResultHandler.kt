/*
 * Handles the result of removing a sponsor club. It is built either with a view model, for use as
 * the removal result callback, or with click and cancel listeners, for use through runAction.
 * invoke treats a result with no error as success and calls onSponsorChanged with a null club. On
 * failure it stops loading and hides the rows.
 */
package app.sponsor

import dk.brarono.componentkit3.Result

class SponsorRemovalResultHandler(
    private val viewModel: SponsorClubSelectionViewModel?,
    private val hadClub: Boolean,
    private val isRemoval: Boolean
) {
    private var clickListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    constructor(
        hadClub: Boolean,
        isRemoval: Boolean,
        clickListener: () -> Unit,
        cancelListener: () -> Unit
    ) : this(null, hadClub, isRemoval) {
        this.clickListener = clickListener
        this.cancelListener = cancelListener
    }

    /**
     * Built through the listener constructor, viewModel is null, so invoke does nothing.
     */
    operator fun invoke(result: Result<*, *>) {
        val viewModel = viewModel ?: return
        if (result.errorOrNull == null) {
            SponsorClubSelectionViewModel.onSponsorChanged(null, viewModel, hadClub, isRemoval)
        } else {
            viewModel.setLoading(false)
            SponsorClubSelectionViewModel.hideAllItems(viewModel)
        }
    }

    /**
     * Acts only when hadClub is true: a non-removal runs clickListener and a removal runs
     * cancelListener. Both listeners are null with the primary constructor.
     */
    fun runAction() {
        if (hadClub) {
            if (!isRemoval) {
                clickListener?.invoke()
            } else {
                cancelListener?.invoke()
            }
        }
    }
}
