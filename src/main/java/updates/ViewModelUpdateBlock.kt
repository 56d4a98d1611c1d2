package updates

import app.compose.ui2.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/** Launched in the view model's scope: the item [id] gets [text] as its text. */
class ViewModelUpdateBlock(
    private val viewModel: ScopedViewModel,
    private val id: Long,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        viewModel.texts.update { it + (id to text) }
        return Unit
    }
}
