/*
 * Builds the step models for one station purchase and answers each creator interface from the
 * constructor values. Most requests return a new object. The product selection step and the wash
 * security step are created lazily, once. The product confirm model is kept in currentViewModel,
 * so later confirm calls can reuse it and selectedPaymentMethodViewController can return it.
 * useWashFlow chooses between two families of wash selection and wash confirm models. The wash
 * selection models and the flow-wash confirm model all receive the same product cache instance.
 */
package products

import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher
import androidx.lifecycle.ViewModel

import app.checkout.ProductConfirmViewModel
import app.checkout.JalveRexProductConfirmViewModel
import app.carwash.WashConfirmStartViewModel
import app.carwash.WashSecurityViewModel
import app.compose6.VehicleSelectionNavigationStep
import app.fuel.PumpProgressViewModel
import app.map3.MultiCallback
import app.torrilor.TorriLorStep
import app.station.purchase.PaymentContext
import app.station.purchase.StationPurchaseCardItem
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.wash.WashProgressPresenter
import app.wash.WashStartedPopoverViewModel
import app.zenrolio.ZenroLioProductProvider
import actions2.WashProductSelectionViewModel
import actions2.WashProgramSelectViewModel
import pin.popover.CardPinPopover
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher

import dk.brarono.okbilistkit.components.models.payment.PreferredPaymentMethodComponentInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.payment.SelectedPaymentMethodProviderViewControllerCreatorInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.SharedWashProductDataMemoryCacheProvider
import dk.brarono.okstationskit.entities.StationProtocol

import torsaria.UIComponents.OKCardPinProviderNavigationStepInterface
import torsaria.UIComponents.OKCardVehicleAndOdometerValuesProviderNavigationStepInterface
import torsaria.UIComponents.OKCardVehicleSelectionProviderNavigationStepInterface
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.UIComponents.PinViewControllerCreatorInterface
import torsaria.UIComponents.ProductConfirmProviderNavigationStepInterface
import torsaria.UIComponents.ProductConfirmProviderViewControllerCreatorInterface
import torsaria.UIComponents.ProductPurchaseReceiptProviderNavigationStepProtocol
import torsaria.UIComponents.ProductPurchaseReceiptViewControllerCreatorProtocol
import torsaria.UIComponents.ProductSelectionNavigationStepViewController
import torsaria.UIComponents.ProductSelectionViewControllerCreatorInterface
import torsaria.UIComponents.PumpOpenProviderNavigationStepInterface
import torsaria.UIComponents.PumpOpenProviderViewControllerCreatorInterface
import torsaria.UIComponents.VehicleInformationViewControllerCreatorInterface
import torsaria.UIComponents.ZenroLioProductProviderNavigationStepProtocol
import torsaria.UIComponents.WashConfirmStartProviderNavigationStepInterface
import torsaria.UIComponents.WashProductSelectionProviderNavigationStepInterface
import torsaria.UIComponents.WashSecurityInformationProviderNavigationStepInterface
import torsaria.UIComponents.WashStartViewControllerCreatorInterface
import torsaria.UIComponents.WashStartedProviderNavigationStepInterface
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.paymentauthorization.okcard.providers.PinProviderProtocol

/**
 * A single factory object backs all nine creator interfaces. The purchase session, station and
 * payment component it holds are passed on to the models it builds.
 */
class TransactionViewControllerFactory(
    private val session: StationPurchaseCardItem,
    val station: StationProtocol,
    val productType: ProductType?,
    private val preferredPaymentMethodComponent: PreferredPaymentMethodComponentInterface,
    val paymentContext: PaymentContext?,
    private val useWashFlow: Boolean,
    val isPreferredPaymentEnabled: Boolean
) : ProductSelectionViewControllerCreatorInterface,
    ProductPurchaseReceiptViewControllerCreatorProtocol,
    WashStartViewControllerCreatorInterface,
    WashStartedProviderViewControllerCreatorInterface,
    PinViewControllerCreatorInterface,
    PumpOpenProviderViewControllerCreatorInterface,
    ProductConfirmProviderViewControllerCreatorInterface,
    VehicleInformationViewControllerCreatorInterface,
    SelectedPaymentMethodProviderViewControllerCreatorInterface {

    /**
     * The cache is created on first use and then shared. Selection and confirmation in the wash
     * flow therefore see the same product data for as long as this factory lives.
     */
    private val sharedWashProductCache: SharedWashProductDataMemoryCacheProvider by lazy {
        SharedWashProductDataMemoryCacheProvider()
    }

    /**
     * Only productConfirmViewController writes this field. It stays null until a confirm model has
     * been built.
     */
    private var currentViewModel: ViewModel? = null

    /**
     * Returns null before any confirm model exists. After that it returns the stored model, cast
     * to the payment method interface.
     */
    override fun selectedPaymentMethodViewController(): SelectedPaymentMethodProviderNavigationStepInterface? {
        return (currentViewModel as SelectedPaymentMethodProviderNavigationStepInterface?)
    }

    override fun productConfirmViewController(
        productConfirmInfo: ProductConfirmInfo,
        pinProviderProtocol: PinProviderProtocol
    ): ProductConfirmProviderNavigationStepInterface {
        // The model type depends on two things: whether the info is a wash, and useWashFlow.
        // Non-wash infos always use ProductConfirmViewModel.
        return when (productConfirmInfo) {
            is ProductConfirmInfo.wash -> {
                when {
                    useWashFlow -> {
                        // Reuses the stored model only if it is a
                        // JalveRexProductConfirmViewModel. Otherwise a new one is built
                        // and replaces it. On reuse, the productConfirmInfo and
                        // pinProviderProtocol passed in this call are not applied.
                        currentViewModel?.let {
                            (it as? JalveRexProductConfirmViewModel)
                        } ?: run {
                            // This model gets the shared wash cache instead of the preferred
                            // payment component. This lets it read data that the wash program
                            // selection step put in the cache.
                            val viewModel = JalveRexProductConfirmViewModel(
                                station = station,
                                productConfirmInfo = productConfirmInfo,
                                sharedWashProductDataMemoryCacheProvider = sharedWashProductCache,
                                pinProvider = pinProviderProtocol
                            ).also {
                                // Storing the model here makes it the one returned by later
                                // confirm calls and by selectedPaymentMethodViewController.
                                currentViewModel = it
                            }

                            viewModel
                        }
                    }

                    else -> {
                        // A stored JalveRexProductConfirmViewModel does not match here, so
                        // switching flows replaces it with a new ProductConfirmViewModel.
                        currentViewModel?.let { it as? ProductConfirmViewModel } ?: run {
                            val viewModel = ProductConfirmViewModel(
                                station = station,
                                productConfirmInfo = productConfirmInfo,
                                pinProviderProtocol = pinProviderProtocol,
                                preferredPaymentMethodComponent = preferredPaymentMethodComponent,
                                multiCallback = MultiCallback(this)
                            ).also {
                                currentViewModel = it
                            }

                            viewModel
                        }
                    }
                }
            }
            else -> {
                // For non-wash products, a stored ProductConfirmViewModel is returned unchanged,
                // whatever info or pin provider is passed. Any other stored model is replaced with
                // a new one.
                currentViewModel?.let { it as? ProductConfirmViewModel } ?: run {
                    val viewModel = ProductConfirmViewModel(
                        station = station,
                        productConfirmInfo = productConfirmInfo,
                        pinProviderProtocol = pinProviderProtocol,
                        preferredPaymentMethodComponent = preferredPaymentMethodComponent,
                        multiCallback = MultiCallback(this)
                    ).also {
                        currentViewModel = it
                    }
                    viewModel
                }
            }
        }
    }

    override fun productPurchaseReceiptViewController(): ProductPurchaseReceiptProviderNavigationStepProtocol {
        // A new receipt step is built on every call, from the station alone.
        return TorriLorStep(station)
    }

    /**
     * The pinProvider argument is ignored. Every call returns the same lazily created selection
     * step.
     */
    override fun productSelectionViewController(pinProvider: PinProviderProtocol): ProductSelectionNavigationStepViewController {
        return productSelectionViewController
    }

    /**
     * The initializer object is cast to a function type. The cast is not checked here, so a
     * mismatch only shows when the lazy value is first read.
     */
    @Suppress("UNCHECKED_CAST")
    private val productSelectionViewController: ProductsNavigationStepViewModel by lazy(
        OnboardingActionDispatcher(this, 13) as () -> ProductsNavigationStepViewModel
    )

    /**
     * Each call creates a new pin popover. The purchase session is used as its navigation
     * interface.
     */
    override fun pinViewController(pinSavePinInformationType: PinSavePinInformationType): OKCardPinProviderNavigationStepInterface {
        return CardPinPopover(
            daldaTraNavigationInterface = session,
            pinSaveInformation = pinSavePinInformationType
        )
    }

    /**
     * A new pump progress model is built on every call. It reads state from the purchase session.
     */
    override fun pumpStatusViewController(): PumpOpenProviderNavigationStepInterface {
        return PumpProgressViewModel(
            stateHolder = session,
            station = station,
            displayIdCallback = ParkedVehicleListDispatcher(target = this, index = 16)
        )
    }

    /**
     * The index argument is unused. Every call creates a new progress presenter.
     */
    override fun washStatusViewController(index: Int): WashStartedProviderNavigationStepInterface {
        return WashProgressPresenter(session, station)
    }

    /**
     * Like washStatusViewController, the index is ignored, but this returns the popover-style
     * started model instead.
     */
    override fun taktWashStatusViewController(index: Int): WashStartedProviderNavigationStepInterface {
        return WashStartedPopoverViewModel(session, station)
    }

    override fun vehicleViewController(): OKCardVehicleSelectionProviderNavigationStepInterface {
        return VehicleSelectionNavigationStep(session)
    }

    override fun vehicleAndOdometerValuedViewController(
        vehicleData: Boolean,
        odometerData: Boolean
    ): OKCardVehicleAndOdometerValuesProviderNavigationStepInterface {
        // The vehicle and odometer flags are ignored. A new input provider with no arguments is
        // returned every time.
        return VehicleOdometerInputProvider()
    }

    override fun zenroLioProductViewController(): ZenroLioProductProviderNavigationStepProtocol {
        // Only the station name and its address2 field are passed on.
        return ZenroLioProductProvider(station.name, station.address2)
    }

    /**
     * Lazy, so repeated calls to washSecurityInformationViewController return the same security
     * step.
     */
    private val washSecurityInformationStep: WashSecurityViewModel by lazy {
        WashSecurityViewModel(station = station)
    }

    override fun washSecurityInformationViewController(): WashSecurityInformationProviderNavigationStepInterface {
        return washSecurityInformationStep
    }

    /**
     * A new selection model is created on each call. Both variants get the same shared cache. Only
     * the non-flow variant also gets the preferred payment component.
     */
    override fun washSelectProductViewController(): WashProductSelectionProviderNavigationStepInterface {
        return when (useWashFlow) {
            true -> WashProgramSelectViewModel(
                station = station,
                sharedWashProductDataMemoryCacheProvider = sharedWashProductCache
            )
            else -> WashProductSelectionViewModel(
                station = station,
                sharedWashProductDataSource = sharedWashProductCache,
                preferredPaymentMethodViewModelCreator = preferredPaymentMethodComponent
            )
        }
    }

    /**
     * This does not depend on useWashFlow. The same confirm-start model type is built for both
     * wash paths.
     */
    override fun washConfirmStartViewController(): WashConfirmStartProviderNavigationStepInterface {
        return WashConfirmStartViewModel(
            stationPurchaseCardItem = session,
            station = station
        )
    }
}
