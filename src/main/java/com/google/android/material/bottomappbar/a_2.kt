package com.google.android.material.bottomappbar

import android.view.View

/**
 * End actions of a view's fade animation (the app's own class; the shrinker placed it in this
 * package): kind 2 ends a fade-out by taking the view out of the layout, kind 3 ends a fade-in
 * with the view shown.
 */
class a_2(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> view.visibility = View.GONE
            3 -> view.visibility = View.VISIBLE
        }
    }
}
