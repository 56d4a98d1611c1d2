package listui

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import products.ProductsNavigationStepViewModel

/**
 * One product selection row as a view: it holds the row's data-binding layout, inflated by the
 * screen's compiled view factory ([StationViewBinder] kind [inflateKind]) and rebound by the kind
 * after it. The layout is inflated once both the lifecycle owner and the view model are known;
 * later calls rebind it.
 */
internal open class StationRowView(context: Context, private val inflateKind: Int) : FrameLayout(context) {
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
            addView(StationViewBinder(model, owner, inflateKind).invoke(context) as android.view.View)
        } else {
            StationViewBinder(model, owner, inflateKind + 1).invoke(content)
        }
    }
}
