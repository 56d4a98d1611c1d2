/*
 * Builds or refreshes one of four data-bound layouts, chosen by kind, and wires each to the shared
 * view model and lifecycle owner. Kinds come in pairs per layout: the even one inflates from a
 * Context and returns the root view, and the next one rebinds an already inflated View and returns
 * Unit.
 */
package listui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding3.AddressItemBinding
import app.databinding3.FacilityWidgetBinding
import app.databinding3.StateBinding
import app.databinding3.TwoTextBinding
import products.ProductsNavigationStepViewModel

/**
 * Even kinds inflate a new view from a [Context]; odd kinds rebind an existing [View].
 */
internal class StationViewBinder(
    private val viewModel: ProductsNavigationStepViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val kind: Int
) : Function1<Any, Any?> {
    /**
     * The argument's expected type depends on kind, so a Context passed to a rebind kind, or a
     * View to an inflate kind, fails the cast.
     */
    override fun invoke(holderOrContext: Any): Any? {
        return when (kind) {
            0 -> {
                // Inflated with no parent and not attached, so the returned root is not yet in any
                // view group.
                val binding = TwoTextBinding.inflate(
                    LayoutInflater.from(holderOrContext as Context),
                    null,
                    false
                )
                binding.model = viewModel
                // Without a lifecycle owner the binding cannot observe lifecycle-aware data in the
                // view model.
                binding.lifecycleOwner = lifecycleOwner
                binding.root
            }
            1 -> {
                // getBinding gives null when the view has no binding, and then both assignments
                // are skipped and nothing changes.
                val binding = DataBindingUtil.getBinding<TwoTextBinding>(holderOrContext as View)
                binding?.model = viewModel
                binding?.lifecycleOwner = lifecycleOwner
                // Rebind kinds return Unit, not a view, because the existing view stays where it
                // is.
                Unit
            }
            2 -> {
                val binding = StateBinding.inflate(
                    LayoutInflater.from(holderOrContext as Context),
                    null,
                    false
                )
                // This layout takes the view model under the variable viewState, not model or
                // viewModel.
                binding.viewState = viewModel
                binding.lifecycleOwner = lifecycleOwner
                binding.root
            }
            3 -> {
                val binding = DataBindingUtil.getBinding<StateBinding>(holderOrContext as View)
                binding?.viewState = viewModel
                binding?.lifecycleOwner = lifecycleOwner
                Unit
            }
            4 -> {
                val binding = FacilityWidgetBinding.inflate(
                    LayoutInflater.from(holderOrContext as Context),
                    null,
                    false
                )
                binding.viewModel = viewModel
                binding.lifecycleOwner = lifecycleOwner
                binding.root
            }
            5 -> {
                val binding = DataBindingUtil.getBinding<FacilityWidgetBinding>(holderOrContext as View)
                binding?.viewModel = viewModel
                binding?.lifecycleOwner = lifecycleOwner
                Unit
            }
            6 -> {
                val binding = AddressItemBinding.inflate(
                    LayoutInflater.from(holderOrContext as Context),
                    null,
                    false
                )
                binding.viewModel = viewModel
                binding.lifecycleOwner = lifecycleOwner
                binding.root
            }
            else -> {
                // Kind 7 and every unmatched value, negatives included, land here and expect a
                // View bound to the address item layout.
                val binding = DataBindingUtil.getBinding<AddressItemBinding>(holderOrContext as View)
                binding?.viewModel = viewModel
                binding?.lifecycleOwner = lifecycleOwner
                Unit
            }
        }
    }
}
