package activityresult

import androidx.databinding.ObservableField

/**
 * The title of the place last chosen in the route search; it is set before the search state turns
 * SELECTED.
 */
object PlaceTitleHolder {
    @JvmField
    val title = ObservableField<String>()
}
