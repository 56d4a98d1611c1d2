package util

import androidx.databinding.ObservableField

/**
 * A row of two labels (layout view_model_item_ok_account): [firstText] on the left, [secondText]
 * beside it.
 */
class PriceLabelsViewModel(firstText: String?, secondText: String?) {
    @JvmField
    val firstText = ObservableField<String>(firstText)

    @JvmField
    val secondText = ObservableField<String>(secondText)
}
