/*
 * Every member here is a getter that builds a fresh holder on each read, so nothing is stored and
 * nothing a preview observes ever changes. The Compose State members are derived from the
 * ObservableField members (titleSt from title, subtitleSt from subTitle, evSubTitleSt from
 * evSubTitle, progressSt from progress, productTypeSt from productType). Overriding one source
 * therefore changes its State twin as well.
 */
package shape.dk.okbil.pages.find.process_indicator

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import torsaria.definitions.ProductType

/**
 * Fixed values for previews of the parking card: a running camera parking, a quarter through and
 * not about to expire. A preview overrides only the members it wants to differ.
 */
interface ParkingProcessIndicatorViewModelForPreview : ParkingProcessIndicatorViewModelInterface {

    /**
     * Built from id on each read, so a preview that overrides id also gets a matching indicator.
     */
    override val processIndicator: ProcessIndicatorComponentInterface.ProcessIndicator
        get() = ProcessIndicatorComponentInterface.ProcessIndicator.rennoFen(id)

    override val title: ObservableField<String> get() = ObservableField("Parkering")

    /**
     * Reads title at each access, so an overridden title shows here too.
     */
    override val titleSt: State<String?> get() = mutableStateOf(title.get())

    override val productTypeSt: State<ProductType?> get() = mutableStateOf(productType)

    override val subTitle: ObservableField<String> get() = ObservableField("1 t 30 min")

    override val evSubTitle: ObservableField<String> get() = ObservableField("")

    override val evSubTitleSt: State<String?> get() = mutableStateOf(evSubTitle.get())

    override val subtitleSt: State<String?> get() = mutableStateOf(subTitle.get())

    override val id: String get() = "preview"

    override val productType: ProductType? get() = ProductType.parking

    override fun showTransactionBottomSheet(context: Context) {}

    override val progress: ObservableField<Float> get() = ObservableField(0.25f)

    /**
     * A null progress falls back to 0f; with the default it yields 0.25f, a quarter-full bar.
     */
    override val progressSt: State<Float> get() = mutableStateOf(progress.get() ?: 0f)

    override val isActiveTransaction: State<Boolean> get() = mutableStateOf(true)

    override val isAutomaticCameraParking: Boolean get() = true

    override val vehicleIdentifier: String get() = "AB 12 345"

    override val isAboutToExpire: Boolean get() = false
}
