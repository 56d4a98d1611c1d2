package app.compose

import androidx.databinding.ViewDataBinding

/**
 * Hands a card item to the data-binding layout that shows it: sets [item] as the binding's
 * variable [variableId] each time the layout is bound.
 */
class CardItemCallback(private val item: Any?, private val variableId: Int) : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
        binding.setVariable(variableId, item)
    }
}
