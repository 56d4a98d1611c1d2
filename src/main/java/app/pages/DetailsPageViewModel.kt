package app.pages

import androidx.lifecycle.ViewModel

/** A details page as its layout binds it: its [title] and its [details] text. */
class DetailsPageViewModel(val title: String, val details: String) : ViewModel()
