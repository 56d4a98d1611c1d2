package sheetstate

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine a sheet's dismiss launches to animate the sheet away; the dismiss callback runs
 * beside it without waiting (BottomSheetAction case 2). [completion] is the continuation slot the
 * callers pass (null for a new launch); [kind] is the block's number among the sheet blocks.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetStateBlock(
    val sheetState: SheetState,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
