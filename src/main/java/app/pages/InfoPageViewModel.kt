package app.pages

import androidx.lifecycle.ViewModel

/** The view model an info page's layout is bound to. */
class InfoPageViewModel : ViewModel()
