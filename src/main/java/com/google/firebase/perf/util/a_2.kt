package com.google.firebase.perf.util

import android.view.View
import android.view.ViewTreeObserver

/**
 * The app's global-layout listener (the shrinker put it in this package). Kind 1: the point of
 * interest card's root was laid out; its view model's layout action gets the card.
 */
class a_2(private val action: (View) -> Unit, private val view: View, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        action(view)
    }
}
