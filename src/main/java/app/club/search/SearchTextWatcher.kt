/*
 * Keeps a search field's query, hint text and clear icon in step with every edit. Each change is
 * lowercased, stored in the shared one-slot array and sent to the listener chosen by type.
 */
package app.club.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import clubs.ClubFilter
import search.SearchQueryListener
import java.util.Locale

/**
 * A type of 0 routes queries to a SearchQueryListener and any other value routes them to a
 * ClubFilter. The listener must implement the matching interface, or the cast throws.
 */
class SearchTextWatcher(val dataSearchQuery: Array<String>, val listener: Any, val placeholder: TextView?, val clearIcon: ImageView?, val type: Int) : TextWatcher {
  override fun afterTextChanged(s: Editable) {}

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    when (type) {
      0 -> {
        // Slot 0 is overwritten on each change, so a holder of the same array reads the latest
        // query. For example, "Aarhus" becomes "aarhus". An empty array throws.
        dataSearchQuery[0] = s.toString().lowercase(Locale.getDefault())
        (listener as SearchQueryListener).onQueryChanged(dataSearchQuery[0])
        placeholder?.let {
          if (s.isEmpty()) placeholder.visibility = View.VISIBLE
          else placeholder.visibility = View.GONE
        }
        // Clearing the text hides the icon at once, while typing fades it in over 200 ms.
        clearIcon?.let { icon ->
          if (s.isEmpty()) icon.animate().alpha(0f).setDuration(0).setInterpolator(LinearInterpolator())
          else icon.animate().alpha(1f).setDuration(200).setInterpolator(LinearInterpolator())
        }
      }

      else -> {
        // The steps match type 0, but the query goes to filterClubs.
        dataSearchQuery[0] = s.toString().lowercase(Locale.getDefault())
        (listener as ClubFilter).filterClubs(dataSearchQuery[0])
        placeholder?.let {
          if (s.isEmpty()) placeholder.visibility = View.VISIBLE
          else placeholder.visibility = View.GONE
        }
        clearIcon?.let { icon ->
          if (s.isEmpty()) icon.animate().alpha(0f).setDuration(0).setInterpolator(LinearInterpolator())
          else icon.animate().alpha(1f).setDuration(200).setInterpolator(LinearInterpolator())
        }
      }
    }
  }
}
