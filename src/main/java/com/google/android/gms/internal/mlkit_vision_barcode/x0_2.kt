package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.jalvanor.ActionHandler

/**
 * The app's own binding adapter for a search field (placed in this package by the shrinker): the
 * field's text, first as it stands and then as it is typed, goes to the field's [ActionHandler],
 * the hint view shows only while the field is empty and the clear button only while it holds text.
 */
object x0_2 {

    /**
     * Sets [editText] up for [handler]: the text it holds now and each change of it are handed to
     * [ActionHandler.onSearchTextChanged] (the handlers take the first call as the initial text and
     * search from the second), and the views with ids [hintViewId] and [clearButtonId]
     * in the field's layout follow whether it is empty. With [focus] the field takes the focus and
     * the keyboard opens. A later call replaces the watcher of an earlier one; a null handler only
     * removes it.
     */
    @JvmStatic
    fun a(editText: EditText, handler: ActionHandler?, hintViewId: Int, clearButtonId: Int, focus: Boolean) {
        val previous = editText.getTag(clearButtonId) as? TextWatcher
        if (previous != null) {
            editText.removeTextChangedListener(previous)
        }
        if (handler == null) {
            editText.setTag(clearButtonId, null)
            return
        }
        val root = editText.rootView
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                showFor(root, hintViewId, clearButtonId, text.isEmpty())
                handler.onSearchTextChanged(text)
            }
        }
        editText.addTextChangedListener(watcher)
        editText.setTag(clearButtonId, watcher)
        showFor(root, hintViewId, clearButtonId, editText.text.isEmpty())
        handler.onSearchTextChanged(editText.text.toString())
        if (focus) {
            editText.requestFocus()
            val keyboard = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            keyboard?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun showFor(root: View, hintViewId: Int, clearButtonId: Int, empty: Boolean) {
        root.findViewById<View?>(hintViewId)?.visibility = if (empty) View.VISIBLE else View.GONE
        root.findViewById<View?>(clearButtonId)?.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
