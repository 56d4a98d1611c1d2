/*
 * Builds the bindable row state for one payment method in a list. The init block branches on the
 * concrete card type to fill the title, description, secondary text and icon. For OK cards it
 * flags invalid ones with a warning colour. Dependencies come from the service locator at
 * construction, and the credit agreements component is held under two types. For ordinary OK cards
 * without hasVelteTec, the matching credit agreement is looked up asynchronously and assigned
 * after init has returned.
 */
package app.coroutines

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodsAndCreditAgreementsComponent
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.PaymentMethodValidity
import app.bindings.AppContext
import app.di2.AppComponent
import app.wash.api.ServiceLocator as Injector
import app.restrictions.RestrictionFilterFactory
import dialogs.DialogFactory as CreditAgreementService
import dialogs.DialogFactory2 as ReceiptRepository
import torsaria.definitions.ProductType

/**
 * The restrictions and productType are used only to build restrictionsFilter, and enabled is used
 * only for the margin and the final enabled state.
 */
class PaymentMethodItemViewModel(
    val paymentMethod: PaymentMethod,
    productType: ProductType,
    restrictions: List<PaymentMethod>,
    enabled: Boolean,
    val listener: PaymentMethodPopover2
) {

    /**
     * Looks up the credit agreements for ordinary OkCards.
     */
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface =
        (Injector.component as AppComponent).registeredPaymentMethodsAndCreditAgreementsComponentProvider.get()
            as RegisteredPaymentMethodsAndCreditAgreementsComponentInterface

    val dataSource: ReceiptRepository =
        (Injector.component as AppComponent).createSessionComponent()
    val dialogFactory: CreditAgreementService =
        (Injector.component as AppComponent).createAppStateComponent()

    /**
     * The same credit agreements component, as the component the warning row's validation flow
     * runs on.
     */
    val creditAgreementRepository: RegisteredPaymentMethodsAndCreditAgreementsComponent =
        component as RegisteredPaymentMethodsAndCreditAgreementsComponent

    val enabled: ObservableBoolean = ObservableBoolean()
    val icon = ObservableField<Any>()
    val description = ObservableField<String>()
    val title = ObservableField<String>()
    /**
     * Only ever set to an empty string below: for MobilePayCard, and for legacy or payment cards
     * without a name. In every other case it stays null.
     */
    val secondaryText = ObservableField<String>()
    val detail = ObservableField<String>()
    /**
     * True by default; only MobilePayCard rows turn it off.
     */
    val showDivider = ObservableField(true)

    /**
     * Rows built disabled get a larger top margin, 14 instead of 8.
     */
    val topMargin = ObservableField(if (enabled) 8 else 14)
    /**
     * Default dimmed colour; replaced with validate_text_color only for OK cards whose validity
     * has a Conditional reason.
     */
    val textColor = ObservableInt(ContextCompat.getColor(AppContext.appContext, R.color.typical_header_color_opacity_50))
    /**
     * Built once at construction from the restriction list and product type.
     */
    val restrictionsFilter =
        ((Injector.component as AppComponent).restrictionFilterFactoryProvider.get() as RestrictionFilterFactory)
            .create(restrictions, productType)
    /**
     * Becomes true only in the invalid OK card branch and stays false for every other type.
     */
    var hasWarning = false

    /**
     * The user's credit agreement that holds this OK card, once the agreements have arrived; null
     * until then, and when none holds it.
     */
    var creditAgreement: AppCreditAgreement? = null

    init {
        // Enabled stays true while the fields are filled, until the last line of init applies the
        // constructor's value.
        this.enabled.set(true)
        // Assigned only in the ordinary OK card branch; the gift card branches never touch it.
        val validationReason: Int?
        if (paymentMethod is OkCard) {
            icon.set(PaymentMethodHelper.tinyIcon(paymentMethod))
            // Gift card types show their balance and expiry; every other OK card type goes through
            // the validity check.
            when (paymentMethod.cardType) {
                OkCard.OKCardType.giftcard -> {
                    // The format arguments are remainingAmount and the expiryDate passed through
                    // md_2.e.
                    description.set(
                        AppContext.appContext.getString(
                            dk.ok.android.obrono.R.string.giftcard_description,
                            paymentMethod.remainingAmount,
                            md_2.e(
                                paymentMethod.expiryDate
                            )
                        )
                    )
                    title.set(paymentMethod.name)
                }
                OkCard.OKCardType.giftcardWash -> {
                    // Same layout as a gift card, but it formats remainingNumber instead of an
                    // amount.
                    description.set(
                        AppContext.appContext.getString(
                            dk.ok.android.obrono.R.string.giftcard_wash_description,
                            paymentMethod.remainingNumber,
                            md_2.e(
                                paymentMethod.expiryDate
                            )
                        )
                    )
                    title.set(paymentMethod.name)
                }
                else -> {
                    // Only a Conditional validity yields a reason. Any other validity gives null,
                    // and the card is shown as valid.
                    validationReason = paymentMethod.validity().let { validity ->
                        (validity as? PaymentMethodValidity.Conditional)?.reason
                    }
                    // A non-null reason is a string resource id, and its text becomes the
                    // description. An empty card name makes the title fall back to the type name.
                    if (validationReason != null) {
                        // Generic description for invalid card
                        if (paymentMethod.name.isEmpty())
                            title.set(paymentMethod.typeName(AppContext.appContext))
                        else
                            title.set(paymentMethod.name)
                        description.set(AppContext.appContext.getText(validationReason).toString())
                        textColor.set(
                            ContextCompat.getColor(
                                AppContext.appContext,
                                R.color.validate_text_color
                            )
                        )
                        hasWarning = true
                    } else {
                        // Valid card
                        val number = if (paymentMethod.name.isEmpty())
                            ud_2.c(paymentMethod.number)
                        else
                            paymentMethod.name
                        // The description holds the name, or ud_2.c of the number when the name is
                        // empty. The title is then the type name, whereas the invalid branch
                        // prefers the name.
                        description.set(number)
                        title.set(paymentMethod.typeName(AppContext.appContext))
                    }
                    // Skipped for cards with hasVelteTec. The assignment runs when the agreements
                    // arrive, after init has returned. It stores the agreement whose cards
                    // include this one, or null when none does.
                    if (!paymentMethod.hasVelteTec()) {
                        // Agreements are matched by card number. If several agreements hold the
                        // same number, the first in list order wins.
                        component.creditAgreements()
                            .onMainValue { agreements ->
                            creditAgreement =
                                agreements.firstOrNull({ creditAgreement ->
                                    creditAgreement.creditAgreement.okCards.any { it.number == paymentMethod.number }
                                })
                        }
                    }
                }
            }
        } else if (paymentMethod is MobilePayCard) {
            // MobilePay rows get only a type-name title and an icon, with an empty secondary text,
            // no description and no divider.
            val helper = PaymentMethodHelper
            title.set(helper.typeName(paymentMethod))
            showDivider.set(false)
            secondaryText.set("")
            icon.set(helper.tinyIcon(paymentMethod))
        } else if (paymentMethod is LegacyPaymentCard) {
            // Named legacy cards show the name and leave secondaryText null; unnamed ones use the
            // type name and an empty secondaryText.
            if (paymentMethod.name.isEmpty())
            {
                secondaryText.set("")
                title.set(PaymentMethodHelper.typeName(paymentMethod))
            } else {
                title.set(paymentMethod.name)
            }
            // The description is ud_2.c of the number whether or not the card is named.
            description.set(ud_2.c(paymentMethod.number))
            icon.set(PaymentMethodHelper.tinyIcon(paymentMethod))
        } else if (paymentMethod is PaymentCard) {
            // A null or empty display name falls back to the type name. MobilePayCard and
            // LegacyPaymentCard are tested first, so if either is a subtype of PaymentCard it
            // never reaches this branch.
            if (!paymentMethod.paymentMethodDisplayName.isNullOrEmpty()) {
                title.set(paymentMethod.paymentMethodDisplayName)
            } else {
                secondaryText.set("")
                title.set(PaymentMethodHelper.typeName(paymentMethod))
            }
            description.set(ud_2.c(paymentMethod.number))
            icon.set(PaymentMethodHelper.tinyIcon(paymentMethod))
        }

        // A payment method of none of the four handled types reaches this point with every text
        // and icon field still null.
        this.enabled.set(enabled)
    }

}
