/*
 * Lists what the process indicator card reads: the indicator itself, a string id, the product
 * type, and each text both as a data-binding ObservableField and as a Compose State. It also has
 * one action that opens the details for the indicator using a given Context.
 */
package shape.dk.okbil.pages.find.process_indicator

import android.content.Context

import androidx.compose.runtime.State
import androidx.databinding.ObservableField

import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface

import torsaria.definitions.ProductType

interface ProcessIndicatorViewModelInterface {

    val processIndicator: ProcessIndicatorComponentInterface.ProcessIndicator

    val title: ObservableField<String>

    val titleSt: State<String?>

    val productTypeSt: State<ProductType?>

    val subTitle: ObservableField<String>

    val evSubTitle: ObservableField<String>

    val evSubTitleSt: State<String?>

    val subtitleSt: State<String?>

    /**
     * Built from the indicator kind.
     */
    val id: String

    val productType: ProductType?

    fun showTransactionBottomSheet(context: Context)
}
