/*
 * Builds suspend tasks that flip one dialog flag in the interactor's page state through copy,
 * keeping all other fields unchanged.
 */
package app.charger.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal fun EditChargerImageViewModel.showImageDialogTask(show: Boolean): suspend CoroutineScope.() -> Unit = {
    interactor.pageState.update { it.copy(showImageDialog = show) }
}

internal fun EditChargerImageViewModel.showNameDialogTask(show: Boolean): suspend CoroutineScope.() -> Unit = {
    interactor.pageState.update { it.copy(showNameDialog = show) }
}
