/*
 * Draws one period row into the composer it is invoked with. The held item and onSelect go either
 * to the preset row or to SelectablePeriod, picked by variant, and the held changed flags are
 * passed on with bit 0 set.
 */
package app.consumption

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.internal.mlkit_vision_barcode.ge_2
import consumption.overview.selector.PeriodSelectableItem

class RecomposeAdapter(
    @JvmField val item: TitledData,
    @JvmField val onSelect: Function1<TitledData, Unit>,
    @JvmField val changedFlags: Int,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        (obj2 as Int).toInt()
        // Variant 0 casts item to PeriodSelectableItem, so any other item type there throws
        // ClassCastException. Every other variant, negative ones too, draws SelectablePeriod.
        val content: @Composable () -> Unit = when (variant) {
            // The preset row takes the period item the picker made.
            0 -> { { ge_2.a(item as PeriodSelectableItem, onSelect) } }
            else -> { { SelectablePeriod(item, onSelect) } }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
        return Unit
    }
}
