package titlecard

import androidx.databinding.ObservableField

/** A title card: the [title] it shows and its loading [status]. */
class TitleCardViewModel {
    val title = ObservableField<String>()
    val status = ObservableField(TitleCardStatus.Loading)
}
