package app.pages

import androidx.lifecycle.ViewModel

/** The view model a details page's layout is bound to. */
class DetailsPageViewModel : ViewModel()
