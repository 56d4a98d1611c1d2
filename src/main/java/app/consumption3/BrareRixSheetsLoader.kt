/*
 * Fetches the app sheets info through the repository's API and reports progress to a flow
 * collector. The collector sees a LoadingState2 with DarkTheme, then either ChargerLoaded or an
 * ErrorState, and last a LoadingState2 with LightTheme from the finally block.
 */
package app.consumption3

import app.flags.ColorSchemeConfig
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import kotlinx.coroutines.flow.FlowCollector
import api.awaitResult
import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LightTheme
import app.common.LoadingState2

class BrareRixSheetsLoader(
    private val repository: WidgetHolder,
    private val period: ColorSchemeConfig,
) {

    suspend fun load(flowCollector: FlowCollector<Any>) {
        try {
            try {
                flowCollector.emit(LoadingState2(DarkTheme.INSTANCE))

                // These lists tell the server which sheet, element, command and chart types the
                // client can render.
                val result = repository.state.getAppSheetsInfo(
                        supportedAppSheetTypes = listOf("visualizationAndElementTable", "elementTable"),
                        supportedColorSchemes = ColorSchemeConfig.supportedColorSchemes(),
                        supportedElementTypes = listOf("twoTexts", "textAndButton", "titledImage", "singleLineButton"),
                        supportedAppCommands = listOf("openUrlInBrowser", "addExpense"),
                        supportedVisualizationTypes = listOf("barChart", "lineChart"),
                    ).awaitResult()

                // A Cancelled result is reported as an ErrorState carrying a "Cancelled"
                // exception, not dropped.
                when (result) {
                    is Result.Success -> flowCollector.emit(ChargerLoaded(result.value))
                    is Result.Error -> flowCollector.emit(ErrorState(result.error))
                    Result.Cancelled -> flowCollector.emit(ErrorState(HandleableException("Cancelled")))
                }
            } catch (e: Exception) {
                flowCollector.emit(ErrorState(HandleableException("An error has occured!/n$e")))
            }
        } finally {
            // This runs even if the catch block's emit throws, so the closing LightTheme state is
            // attempted on every path.
            flowCollector.emit(LoadingState2(LightTheme.INSTANCE))
        }
    }
}
