package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that passes every value on to [function].
 *
 * <p>Equality and hash code come from the wrapped function, so two instances that wrap the same
 * function are equal.
 */
internal class zzp<T>(private val function: Function1<T?, Unit>) :
  Observer<T?>, FunctionAdapter {

  override fun onChanged(value: T?) {
    function(value)
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  /**
   * Any Observer that is also a FunctionAdapter can match, so a different wrapper class around the
   * same function also counts as equal.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
