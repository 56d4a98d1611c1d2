/*
 * A vertical LinearLayout that, on construction, inflates view_process_container into itself
 * through data binding and keeps the binding. setViewModel then hands a
 * ProcessIndicatorContainerViewModel, or null, to the binding's viewModel variable.
 */
package shape.dk.okbil.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding2.ProcessIndicatorContainerBinding
import dk.ok.android.obrono.R
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel

class ProcessIndicatorWidgetView constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var binding: ProcessIndicatorContainerBinding

    init {
        this.orientation = VERTICAL
        // attachToRoot true makes the inflated layout a child of this view, so it stacks
        // vertically under the orientation set above.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_process_container,
            this,
            true
        )
    }

    /**
     * Set view model
     *
     * @param viewModel
     */
    fun setViewModel(viewModel: ProcessIndicatorContainerViewModel?) {
        binding.viewModel = viewModel

    }
}
