@file:JvmName("OffsetText")

package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.ui.geometry.Offset

/**
 * The text of a packed [Offset] value, as Offset's own toString writes it, for the Java debug
 * messages of the text field's drag observers (Java can't call the value class's methods).
 */
@JvmName("of")
fun offsetText(packed: Long): String = Offset(packed).toString()
