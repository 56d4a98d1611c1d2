package listui

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import products.ProductsNavigationStepViewModel

/**
 * The product selection's facilities row as a view: it holds the row's data-binding layout, inflated
 * and rebound by the screen's compiled view factory ([StationViewBinder] kinds 4 and 5).
 * The layout is inflated once both the lifecycle owner and the view model are known; later
 * calls rebind it.
 */
internal class FacilityDetailsView(context: Context) : FrameLayout(context) {
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bind()
        }

    var viewModel: ProductsNavigationStepViewModel? = null
        set(value) {
            field = value
            bind()
        }

    private fun bind() {
        val owner = lifecycleOwner ?: return
        val model = viewModel ?: return
        val content = getChildAt(0)
        if (content == null) {
            addView(StationViewBinder(model, owner, 4).invoke(context) as android.view.View)
        } else {
            StationViewBinder(model, owner, 5).invoke(content)
        }
    }
}
