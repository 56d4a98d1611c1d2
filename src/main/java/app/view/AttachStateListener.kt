/*
 * Requests a new insets dispatch whenever a view is attached to a window; detaching does nothing.
 */
package app.view

import android.view.View
import androidx.core.view.ViewCompat

internal class AttachStateListener : View.OnAttachStateChangeListener {
   override fun onViewAttachedToWindow(v: View) {
      ViewCompat.requestApplyInsets(v)
   }

   override fun onViewDetachedFromWindow(v: View) = Unit
}
