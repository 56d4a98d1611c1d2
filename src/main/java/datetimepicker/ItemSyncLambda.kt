package datetimepicker

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

internal class ItemSyncLambda(
  private val prevIndex1: Int,
  private val prevIndex2: Int,
  private val prevIndex3: Int,
  private val updater: (Any?, Any?, Any?) -> Unit,
  private val itemLists: ItemLists,
  private val indexState1: MutableIntState,
  private val indexState2: MutableIntState,
  private val indexState3: MutableIntState,
) {

  /**
   * Gets the items for the selected indices and passes them to [updater] if any index changed.
   */
  suspend operator fun CoroutineScope.invoke() {
    // Don't trigger an update until every column has a selected index (i.e. the state isn't -1).
    if (indexState1.intValue == -1
    ) {
      return
    }

    if (indexState2.intValue == -1
    ) {
      return
    }

    if (indexState3.intValue == -1
    ) {
      return
    }

    // Don't trigger if we don't need to update the value.
    if (indexState1.intValue == prevIndex1 &&
      indexState2.intValue == prevIndex2 &&
      indexState3.intValue == prevIndex3
    ) {
      return
    }

    val i1 = itemLists.first[indexState1.intValue]
    val i2 = itemLists.second[indexState2.intValue]
    val i3 = itemLists.third[indexState3.intValue]

    // Items are passed in column order, at most once per invocation.
    updater(i1, i2, i3)
  }}
