package app.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * What shows a list's items one page each: the host's entry provider makes each item's page with
 * [CardEntryContent].
 */
interface CardListHost

/**
 * The page of [item] under [host]: the host's item [content], a composable lambda of the item in
 * its compiled (item, Composer, changed) form, run with the current composer.
 */
@Composable
fun CardEntryContent(host: CardListHost, content: (Any?, Any?, Any?) -> Any?, item: NavigableItem) {
    content(item, currentComposer, 0)
}
