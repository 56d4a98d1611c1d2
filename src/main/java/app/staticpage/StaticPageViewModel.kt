package app.staticpage

import androidx.lifecycle.ViewModel

/**
 * The view model of a static page; the page's text comes with its navigation, so the view model
 * holds no dependencies.
 */
class StaticPageViewModel : ViewModel()
