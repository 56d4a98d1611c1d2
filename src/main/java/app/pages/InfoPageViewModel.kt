package app.pages

import androidx.lifecycle.ViewModel

/** An info page as its layout binds it: its [title] and [text]. */
class InfoPageViewModel(val title: String, val text: String) : ViewModel()
