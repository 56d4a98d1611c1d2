/*
 * Handles clicks for a favorite-location detail screen, choosing one of two actions on a shared
 * view model by the integer id given at construction. Id 0 logs the press and opens an
 * address-selection popover. Any other id shows a delete confirmation dialog with cancel and
 * delete buttons. Both paths need viewModel assigned first and take the current activity from
 * AppContext.
 */
package app.databinding4

import android.view.View
import app.obrono.daldatra.DaldaTraDialog
import app.bindings.AppContext
import app.services.AppServices
import app.ui.common.BaseActivity2
import dialogs.DialogButton
import dialogs.AddressSource
import dialogs.MessageDialogViewModel
import dk.brarono.okdevicekit.R
import app.favoritelocations.ActionExecutor
import app.favoritelocations.FavoriteLocationDetailViewModel
import app.favoritelocations.FavoriteLocationSelectionListener
import app.activity.TypeFilteredList
import app.logging2.Logger2
import app.dialogs.MessageDialogPresenter

class ActionClickListener2(public final val id: Int) : View.OnClickListener {
  /**
   * Must be assigned before the first click, because reading a lateinit property that was never
   * set throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: FavoriteLocationDetailViewModel

  public override fun onClick(view: View) {
    // Only 0 has its own branch, so ids 1, 2, -1 and every other value all lead to the delete
    // dialog.
    when(id) {
      0 ->  {
        val viewModel: FavoriteLocationDetailViewModel = this.viewModel
        Logger2.tree.log("[ChangeAddressPressed]")
        // The listener wraps the same view model with index 0 and is passed to the DaldaTraDialog
        // that showPopover presents.
        val onSelectLocationClick = FavoriteLocationSelectionListener(viewModel, 0)
        val daldaTra = DaldaTraDialog(onSelectLocationClick)
        val model = viewModel.factory.value.create(AddressSource)
        val dialogFactory = viewModel.factory2.value
        // The !! and the cast throw if there is no current activity or if it is not a
        // BaseActivity2.
        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        dialogFactory.createDialog(activity).createDaldaTra(model).showPopover(daldaTra, true)
      }
      else ->  {
        val viewModel: FavoriteLocationDetailViewModel = this.viewModel
        Logger2.tree.log("[DeleteFavoriteLocationPressed]")
        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        val dialogConfig = AppServices.getSessionService()
        // A new presenter is stored on each delete click, replacing any earlier one, and is read
        // back at the end to show the dialog.
        viewModel.popoverState = MessageDialogPresenter(activity, dialogConfig)
        val buttons = TypeFilteredList<DialogButton>(3)
        // Both buttons get an ActionExecutor on the same view model, with index 0 here for cancel
        // and index 1 for delete.
        val cancelButton = DialogButton(
          AppContext.getContext(),
          ActionExecutor(viewModel, 0),
          AppContext.getContext().getString(R.string.cancel),
          false
        )
        buttons.add(cancelButton)
        val deleteButton = DialogButton(
          AppContext.getContext(),
          ActionExecutor(viewModel, 1),
          AppContext.getContext().getString(dk.brarono.okbilistkit.R.string.USER_FAVORITE_LOCATION_DELETE_ALERT_TITLE),
          true
        )
        buttons.add(deleteButton)
        // The delete button's label string is also used as the dialog title, and the list's first
        // entry (the cancel button) is passed as a separate argument.
        val model = MessageDialogViewModel(
          AppContext.getContext(),
          buttons,
          buttons.get(0),
          true,
          0,
          AppContext.getContext().getString(dk.brarono.okbilistkit.R.string.USER_FAVORITE_LOCATION_DELETE_ALERT_TITLE),
          AppContext.getContext().getString(dk.brarono.okbilistkit.R.string.USER_FAVORITE_LOCATION_DELETE_ALERT_SUBTITLE),
          false,
          true
        )
        // The dialog model is kept on the view model while the dialog is showing (the delete
        // button's ActionExecutor reads it there).
        viewModel.dialogViewModel = model
        val popoverState: MessageDialogPresenter? = viewModel.popoverState
        // The safe call means nothing is shown if popoverState is null when it is read back from
        // the view model.
        popoverState?.showMessageDialogWithActions(model, false, null)
      }
    }
  }
}
