/*
 * The three states of the section: waiting, asking for consent, or showing the mapped messages.
 */
package shape.dk.okbil.pages.frontpage.foryou

sealed class ForYouFrontPageUiState {
    data object Loading : ForYouFrontPageUiState()
    data object RequiresPermission : ForYouFrontPageUiState()
    data class Content(
        val messages: List<ForYouMessage>
    ) : ForYouFrontPageUiState()
}
