package androidx.compose.material3.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class q : Function2<Any, Any, Any> {
    // Selects which lambda body invoke() runs.
    val a: Int
    val b: Long
    val c: TextStyle
    val d: Function2<*, *, *>
    val e: Int

    /**
     * flags is forwarded unchanged to both calls. kind comes last here but is the first field read
     * in invoke().
     */
    constructor(contentColor: Long, textStyle: TextStyle, content: Function2<*, *, *>, flags: Int, kind: Int) {
        this.a = kind
        this.b = contentColor
        this.c = textStyle
        this.d = content
        this.e = flags
    }

    /**
     * The restart of ProvideContentColorTextStyle (kind 0) or of the text field's Decoration (any
     * other kind, which provides the same colour and style): obj is the Composer, and the call
     * runs again with the flags it was first given.
     */
    override fun invoke(obj: Any, changed: Any): Any {
        val content: @Composable () -> Unit = when (a) {
            0 -> { { Provide() } }
            else -> { { Provide() } }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(obj as Composer, updateChangedFlags(e or 1))
        return Unit
    }

    @Composable
    private fun Provide() {
        @Suppress("UNCHECKED_CAST")
        ProvideContentColorTextStyle(Color(b.toULong()), c, d as @Composable () -> Unit)
    }
}
