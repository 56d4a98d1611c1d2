/*
 * Makes a new PagerState on each call, with the page count fixed at construction.
 */
package app.factory

import androidx.compose.foundation.pager.PagerState

class ParamFactory(val count: Int) : Function0<Any> {
    override fun invoke(): Any = PagerState(pageCount = { count })
}
