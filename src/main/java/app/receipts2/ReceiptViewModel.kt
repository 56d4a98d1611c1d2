package app.receipts2

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import ui.animation.LoadCallback

/**
 * What the receipt details layout binds: the header, the error state, the station and transaction
 * rows, the payment, sponsor club, coop bonus and note sections, and the share section. The
 * station receipt card (ReceiptDetailsViewModel) and the EV receipt card (ReceiptDetailViewModel)
 * both fill it.
 */
interface ReceiptViewModel : ReceiptShareSection {
    // Error state and the content switcher
    val errorTitle: ObservableField<Int?>
    val errorIcon: ObservableField<Int?>
    val errorButtonText: ObservableField<Int?>
    val viewState: ObservableField<PageReceiptViewIds?>

    // Header
    val showHeader: ObservableField<Boolean?>
    val headerIconRes: ObservableInt
    val headerTitle: ObservableField<String?>
    val showHeaderTitle: ObservableField<Boolean?>
    val headerSubtitle: ObservableField<String?>
    val showHeaderSubtitle: ObservableField<Boolean?>
    val showHeaderSeparator: ObservableField<Boolean?>

    // Station and transaction
    val roamingStartUpFee: MutableLiveData<String?>
    val roamingStartUpFeeText: MutableLiveData<String?>
    val date: ObservableField<String?>
    val locationSubName: ObservableField<String?>
    val product: ObservableField<String?>
    val quantity: ObservableField<String?>
    val quantityDescription: ObservableField<String?>
    val quantityPriceDescription: ObservableField<String?>
    val quantityAmountText: ObservableField<String?>
    val amountInclVAT: ObservableField<String?>
    val showTransactionTimeDetails: ObservableField<Boolean?>
    val durationDescription: ObservableField<String?>
    val duration: ObservableField<String?>
    val dateDescription: ObservableField<String?>
    val dateShort: ObservableField<String?>
    val startTimeDescription: ObservableField<String?>
    val startTime: ObservableField<String?>

    // Payment
    val paymentMethodName: ObservableField<String?>
    val receiptPaymentMethodSubtitle: ObservableField<String?>
    val receiptPaymentMethodSideImage: ObservableField<Int?>

    // Sponsor club and coop bonus
    val showClubLogo: ObservableBoolean
    val showSupportLocalClub: ObservableBoolean
    val sponsorClubIconUrl: ObservableField<String?>
    val sponsorClubName: ObservableField<String?>
    val coopBonusText: ObservableField<String?>

    // Note and share
    val showNoteSection: ObservableField<Boolean?>
    val isShowingEdit: ObservableBoolean
    val hasWrittenNote: ObservableBoolean
    val note: ObservableField<String?>
    override val showShareSection: ObservableBoolean

    fun onSponsorCardClicked(v: View)

    fun onAddNoteClicked(view: View)

    override fun shareButtonPressed(view: View?)

    /** Told when the sponsor club logo has loaded or failed. */
    fun getRequestListener(): LoadCallback
}
