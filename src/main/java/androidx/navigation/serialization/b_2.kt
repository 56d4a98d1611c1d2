package androidx.navigation.serialization

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Ref

/**
 * The app's own change handler of the charger name field (placed in this package by the
 * shrinker). It records [limit] in [maxLength], which the field's remaining-characters counter
 * reads, takes a typed name only while it fits the limit, and closes the keyboard once the name is
 * full. [kind] names the lambda the shrinker merged into this class; the name field's is 1.
 */
class b_2(
    private val limit: Int,
    private val kind: Int,
    private val maxLength: Ref.IntRef,
    private val focusManager: FocusManager,
    private val nameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        maxLength.element = limit
        // A name longer than the limit is dropped, so the field keeps its last fitting text.
        if (name.length <= limit) {
            nameState.value = name
        }
        if (name.length >= limit) {
            focusManager.clearFocus()
        }
    }
}
