/*
 * Builds the display state for a product purchase receipt at the station passed to the
 * constructor. Until transaction() is called, the state holds only the station name and address,
 * null fields, an empty amount and false flags. transaction() first writes the date, product,
 * quantity and amount into uiStateFlow. It then requests a page from pageComponent by payment
 * method ID and merges the result into the same flow: payment method, gift card balance, sponsor
 * club and sharing flags on success, or cleared sponsor and flag fields on failure. Observers read
 * every step of this through receiptStateFlow.
 */
package app.torrilor

import app.action.EventDispatcher
import androidx.databinding.ObservableBoolean
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.di2.AppComponent
import dialogs.DialogFactory
import dialogs.CardItemState
import dialogs.DialogFactory2
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.PopoverNavKey
import dialogs.ReceiptNavKey
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageResult
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.common.DateFormatters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.wash.api.ServiceLocator
import app.popover.DaldaTraHeaderState
import app.payment.helpers.SponsorLogoUrlBuilder as SponsorLogos
import torsaria.UIComponents.ProductPurchaseReceiptProviderNavigationStepProtocol
import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData
import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData.ProductType
import java.util.Date

/**
 * TorriLorStep: Обработчик быстрого отображения чека покупки
 */
class TorriLorStep(station: StationProtocol) :
    DaldaTraItem,
    ProductPurchaseReceiptProviderNavigationStepProtocol {
    
    // Идентификатор для навигации
    override val navigationIdentifier: PopoverNavKey
        get() = ReceiptNavKey.instance
    
    // Компонент страницы быстрого чека
    private val pageComponent: TorriLorPageComponentProtocol =
        (ServiceLocator.instance as AppComponent).getTorriLorPageComponent()
    
    /**
     * Resolved at construction time, like pageComponent, so ServiceLocator.instance must already
     * implement AppComponent when this step is created.
     */
    internal val cardHeaderStore: DialogFactory2 =
        (ServiceLocator.instance as AppComponent).createSessionComponent()
    
    internal val receiptRepository: DialogFactory =
        (ServiceLocator.instance as AppComponent).getAppStateComponent()
    
    // Данные транзакции
    internal var transactionData: ProductPaymentTransactionData? = null
    
    // Данные спонсорского клуба
    internal var sponsorClub: SponsorClub? = null
    
    // Данные и состояние UI
    internal val uiStateFlow = MutableStateFlow(
        TorriLorUIState(
            stationName = station.name,
            stationAddress = station.address1,
            date = null,
            product = null,
            productType = null,
            quantity = null,
            amountInclVAT = "",
            paymentMethod = null,
            giftCardBalance = null,
            sponsorClubConfig = null,
            showCoopBonus = false,
            canShareReceipt = false,
            note = null
        )
    )
    /**
     * This is the same flow instance as uiStateFlow, typed read-only, so observers see each update
     * made inside this class.
     */
    val receiptStateFlow: StateFlow<TorriLorUIState> = uiStateFlow
    
    // Состояние заголовка карточки
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState(
                leftButtonDrawableRes = R.drawable.icon_navbar_close
            )
        )
    
    // Переменная для хранения ссылки на observable для видимости popover
    internal var popoverVisibility: ObservableBoolean? = null
    
    // Обработка нажатия кнопки "Назад"
    override fun handleBackPressEvent(isMainPage: ObservableBoolean?): Boolean {
        // Clearing the flag moves the caller off its main page; a null observable is simply
        // skipped.
        isMainPage?.set(false)
        // The press is always reported as handled, including when isMainPage was null.
        return true
    }
    
    // Указывает, является ли это промежуточным состоянием
    override fun isCardItemIntermediate(): Boolean = false
    
    // Событие при возобновлении карточки
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        lastDialogState: DialogState?,
        popoverHeaderState: DaldaTraHeaderState?
    ) {
        // The receipt screen is reported to analytics on every resume; the three state arguments
        // are not used.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.receipt)
    }
    
    // Изменения состояния диалога игнорируются
    override fun onDialogState(dialogState: DialogState) {
    }
    
    // Установка видимости popover
    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean?) {
        // Passing null drops the stored reference.
        popoverVisibility = visibility
    }
    
    // Обработка данных транзакции покупки продуктов
    override fun transaction(data: ProductPaymentTransactionData, paymentMethodID: String) {
        // Сохраняем данные транзакции
        transactionData = data
        
        // Количество в литрах для топлива
        val quantityName = when (data.product) {
            // Only fuel and truck diesel get a litre label, for example a quantity of 40 becomes
            // "40 L"; other products leave quantity null.
            ProductType.fuel, ProductType.truckDiesel -> "${data.quantity} L"
            else -> null
        }
        
        // Пробуем отформатировать дату
        val date: Date? = try {
            // The receipt string has to match the shared date-time pattern for this parse to
            // succeed.
            DateFormatters.dateTimeFormat.parse(data.dateString)
        } catch (e: Exception) {
            // Any parse failure is turned into null rather than interrupting the receipt, so the
            // base state is still written.
            null
        }
        // A successfully parsed date is passed to nd_2.o; if parsing failed, the raw dateString is
        // shown unchanged.
        val formattedDate = date?.let { nd_2.o(it) } ?: data.dateString
        
        // Обновляем базовые данные UI
        uiStateFlow.update { state ->
            state.copy(
                date = formattedDate,
                product = data.productName,
                productType = data.product,
                quantity = quantityName,
                amountInclVAT = data.amount
            )
        }
        
        // Загружаем дополнительную информацию через page-компонент
        pageComponent.stationPageWith(paymentMethodID).onMainValue { pageResult ->
            when (pageResult) {
                is TorriLorPageResult.success -> {
                    val page = pageResult.page
                    // The club is kept even when no sponsor block is built for it below, for
                    // example on a non-fuel purchase.
                    sponsorClub = page.sponsorClub
                    
                    // Определяем информацию о подарочной карте, если она используется
                    val paymentMethod = page.paymentMethod
                    // A balance line is produced only when the page's payment method is an OkCard
                    // of a gift card type; every other payment method gives null.
                    val giftCardBalance = if (paymentMethod is OkCard) {
                        when {
                            paymentMethod.cardType == OkCard.OKCardType.giftcard ||
                            paymentMethod.cardType == OkCard.OKCardType.giftcardWash -> {
                                // The checks run in a fixed order: the empty-balance flag wins
                                // over any amount, and a money amount wins over a piece count. For
                                // example, an amount of "150" becomes "150 kr."; an empty amount
                                // with a count of "3" becomes "3" plus the pieces suffix; if both
                                // are empty, the result is null.
                                when {
                                    data.noBalanceRemaining ->
                                        AppContext.get().getString(R.string.payment_giftcard_empty)
                                    
                                    data.cardRemainingAmount.isNotEmpty() ->
                                        "${data.cardRemainingAmount} kr."
                                    
                                    data.cardRemainingNumber.isNotEmpty() ->
                                        "${data.cardRemainingNumber}${AppContext.get().getString(dk.ok.android.obrono.R.string.pieces_suffix)}"
                                    
                                    else -> null
                                }
                            }
                            else -> null
                        }
                    } else null
                    
                    // Настраиваем информацию о спонсорском клубе
                    val sponsorClubConfig = page.sponsorClub?.let { club ->
                        val clubName = club.name
                        // Only the plain fuel type with a non-empty club name gets a sponsor
                        // block, so a truck diesel purchase shows none even when it has a club.
                        if (data.product == ProductType.fuel && clubName.isNotEmpty()) {
                            // The logo URL is built from the club ID alone, not from the club
                            // name.
                            val sponsorImageUrl = SponsorLogos.buildLogoUrl(club.id)
                            // The title comes from a string resource that takes the club name as
                            // its format argument.
                            TorriLorSponsorClubConfig(
                                id = club.id,
                                title = AppContext.get().resources.getString(
                                    R.string.RECEIPT_SPONSOR_SUPPORT_TITLE, clubName
                                ),
                                imageUrl = sponsorImageUrl
                            )
                        } else null
                    }
                    
                    // Обновляем UI с дополнительной информацией
                    uiStateFlow.update { state ->
                        state.copy(
                            paymentMethod = paymentMethod,
                            giftCardBalance = giftCardBalance,
                            sponsorClubConfig = sponsorClubConfig,
                            showCoopBonus = page.showCoopBonus,
                            canShareReceipt = page.canShareReceipt
                        )
                    }
                }
                
                is TorriLorPageResult.failure -> {
                    // Сбрасываем дополнительную информацию при ошибке
                    sponsorClub = null
                    
                    // Only the sponsor and flag fields are reset. paymentMethod and
                    // giftCardBalance keep whatever values they already held, and the date,
                    // product and amount from this transaction stay in place.
                    uiStateFlow.update { state ->
                        state.copy(
                            sponsorClubConfig = null,
                            showCoopBonus = false,
                            canShareReceipt = false
                        )
                    }
                }
            }
        }
    }
}
