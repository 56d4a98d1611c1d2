/*
 * Packs many screen actions into one no-argument callback: id picks the branch, and receiver is
 * cast to the type that branch expects. State-changing branches copy the current immutable state
 * and swap it in with a compareAndSet retry loop. Other branches call a single method, open a
 * picker or camera, delete a stored image, show a popover or start a coroutine task. Any id not
 * matched finishes a FlowActivity.
 */
package app.ui.compose4

import androidx.lifecycle.viewModelScope
import app.logging2.Logger2 as Logger
import coroutinescope.CoroutineLauncher
import java.io.File
import dialogs.InfoCardStyle
import app.charger.edit.EditChargerDialog
import terms.InfoCardPresenter
import evcharging.lock.LockSettingsDialog
import app.receipts2.ReceiptListViewModel
import app.receipts2.ReceiptSharePageViewModel
import app.evcharging.colorcodes.RennoFenColorCodesDialog
import app.receipts.viewmodel.ReceiptFilterDialog
import vehicledetails.LoadDetailsTask
import vehicledetails.VehicleDetailsTask
import vehicledetails.VehicleDetailsViewModel
import app.ralritec.FlowActivity
import app.composables2.ConfirmationViewModel
import app.station.card.InfoCardContent
import app.bindings.AppContext
import app.ui.common.BaseActivity2

/**
 * receiver must have the type that id's branch casts to, or invoke throws ClassCastException.
 */
class ActionDispatcher(
    private val receiver: Any,
    private val id: Int,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> (receiver as VelteTecViewModel).load()
            1 -> {
                val state = (receiver as VelteTecViewModel).state
                // The loop reads, copies with error cleared and retries if another writer changed
                // state in between, so no concurrent update is overwritten.
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(error = null)))
            }
            2 -> {
                val state = (receiver as VelteTecViewModel).state
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(dialog = InfoDialog())))
            }
            3 -> (receiver as EditChargerDialog).pickImageLauncher.launch("image/*")
            4 -> {
                val sheet = receiver as EditChargerDialog
                // Both URIs come from the same charger id. The camera writes to the original one,
                // and the rotated one is kept on the sheet.
                sheet.originalImageUri = sheet.createImageUri(sheet.viewModel.chargerIdHolder, false)
                sheet.rotatedImageUri = sheet.createImageUri(sheet.viewModel.chargerIdHolder, true)
                val launcher = sheet.takePictureLauncher
                // Only the original URI goes to the camera launcher; the rotated URI is stored on
                // the sheet.
                launcher.launch(sheet.originalImageUri)
            }
            5 -> {
                val sheet = receiver as EditChargerDialog
                val filesDir = sheet.context?.filesDir
                val imageId = sheet.viewModel.chargerIdHolder
                // The file path is <filesDir>/<chargerIdHolder>.jpg.
                val file = File("$filesDir/$imageId.jpg")
                // Falls back to the canonical path and then the context's file API if the file survives a plain delete
                if (file.exists()) {
                    file.delete()
                    if (file.exists()) {
                        file.canonicalFile.delete()
                        if (file.exists()) {
                            sheet.context?.deleteFile(file.name)
                        }
                    }
                }
            }
            // Ids 6 and 7 both dismiss the sheet, as do 9 and 10, and 14 and 15, for their own
            // receivers.
            6 -> (receiver as EditChargerDialog).dismiss()
            7 -> (receiver as EditChargerDialog).dismiss()
            8 -> {
                val presenter = receiver as InfoCardPresenter
                val content = InfoCardContent(false)
                val card = presenter.cardFactory.create(InfoCardStyle)
                // The card is created in InfoCardStyle and set to wrap its height before it is
                // built into the popover.
                card.wrapHeight.set(true)
                val popoverBuilder = presenter.popoverBuilder
                // Throws if no activity is current, or if it is no BaseActivity2.
                val host = AppContext.currentActivity.get()!! as BaseActivity2
                // The popover shows an InfoCardContent built with false.
                popoverBuilder.createDialog(host).createDaldaTra(card).showPopover(content, true)
            }
            9 -> (receiver as LockSettingsDialog).dismiss()
            10 -> (receiver as LockSettingsDialog).dismiss()
            11 -> (receiver as ReceiptListViewModel).refresh()
            12 -> (receiver as ReceiptSharePageViewModel).didTapShareButton()
            13 -> (receiver as RennoFenColorCodesDialog).dismissAllowingStateLoss()
            14 -> (receiver as ReceiptFilterDialog).dismiss()
            15 -> (receiver as ReceiptFilterDialog).dismiss()
            16 -> {
                val viewModel = receiver as VehicleDetailsViewModel
                // Id 16 runs LoadDetailsTask on the view model's own scope and dispatcher; ids 21
                // and 23 instead launch a VehicleDetailsTask with no dispatcher.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    viewModel.dispatcher,
                    null,
                    LoadDetailsTask(viewModel, true, null),
                    2
                )
            }
            17 -> (receiver as VehicleDetailsViewModel).openPaymentMethodSelector()
            18 -> (receiver as VehicleDetailsViewModel).close()
            19 -> {
                val viewModel = receiver as VehicleDetailsViewModel
                val paymentMethod = viewModel.lastSelectedPaymentMethod
                // With a stored method the user pays at once; without one the selector opens so
                // that a method can be picked first.
                if (paymentMethod != null) {
                    viewModel.pay(paymentMethod)
                } else {
                    Logger.forest.log("[VehicleDetailsViewModel] No last selected payment method found. Opening selector")
                    viewModel.openPaymentMethodSelector()
                }
            }
            20 -> (receiver as VehicleDetailsViewModel).close()
            21 -> {
                val viewModel = receiver as VehicleDetailsViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VehicleDetailsTask(viewModel, null, 0), 3)
            }
            22 -> (receiver as VehicleDetailsViewModel).close()
            23 -> {
                val viewModel = receiver as VehicleDetailsViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VehicleDetailsTask(viewModel, null, 0), 3)
            }
            24 -> (receiver as ConfirmationViewModel).dismiss()
            25 -> {
                // Id 25 only hides the dialog, while id 26 shows it and also clears isLoading.
                val state = (receiver as ConfirmationViewModel).state
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(isDialogVisible = false)))
            }
            26 -> {
                val state = (receiver as ConfirmationViewModel).state
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, value.copy(isDialogVisible = true, isLoading = false)))
            }
            27 -> (receiver as VehicleDetailsViewModel).retry()
            28 -> (receiver as VehicleDetailsViewModel).openPaymentMethodSelector()
            else -> (receiver as FlowActivity).finish()
        }
    }
}
