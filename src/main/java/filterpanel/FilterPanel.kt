package filterpanel

import filterstate.FilterSelection

/**
 * A filter panel: its [model] holds the current selection; [onCleared] runs after the panel's
 * clear action has emptied it.
 */
class FilterPanel(val model: Model, var onCleared: (() -> Unit)? = null) {
    class Model(val selection: FilterSelection = FilterSelection())
}
