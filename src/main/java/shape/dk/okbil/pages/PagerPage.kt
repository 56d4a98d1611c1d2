package shape.dk.okbil.pages

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/**
 * One page of a pager that shows a list: the page's item drawn by [content], e.g. the main
 * screen's tab pages, one route a page.
 */
@Composable
fun invokePagerPage(items: List<*>, content: Function3<*, *, *, *>, scope: PagerScope, page: Int) {
    @Suppress("UNCHECKED_CAST")
    (content as @Composable (Any?) -> Unit).invoke(items[page])
}
