package app.content

import androidx.lifecycle.ViewModel

/**
 * The view model of a content screen; the screen's content comes with its navigation, so the view
 * model holds no dependencies.
 */
class ContentViewModel : ViewModel()
