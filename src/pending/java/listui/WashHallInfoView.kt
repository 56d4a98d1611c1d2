package listui

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import products.ProductsNavigationStepViewModel

/**
 * The product selection's wash hall row as a view: it holds the row's data-binding layout, inflated
 * and rebound by the screen's compiled view factory ([StationViewBinder] kinds 0 and 1).
 * The layout is inflated once both the lifecycle owner and the view model are known; later
 * calls rebind it.
 */
internal class WashHallInfoView(context: Context) : FrameLayout(context) {
    private var owner: LifecycleOwner? = null
    private var model: ProductsNavigationStepViewModel? = null

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        owner = lifecycleOwner
        bind()
    }

    fun setViewModel(viewModel: ProductsNavigationStepViewModel?) {
        model = viewModel
        bind()
    }

    private fun bind() {
        val owner = owner ?: return
        val model = model ?: return
        val content = getChildAt(0)
        if (content == null) {
            addView(StationViewBinder(model, owner, 0).invoke(context) as android.view.View)
        } else {
            StationViewBinder(model, owner, 1).invoke(content)
        }
    }
}
