package inputs

import androidx.compose.runtime.mutableStateOf

/** A text field's model: the text typed so far, which the field shows and its changes replace. */
class TextInputModel(text: String) {
    val text = mutableStateOf(text)
}
