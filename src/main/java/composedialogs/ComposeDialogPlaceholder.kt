package composedialogs

import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment standing in the fragment manager for a dialog whose content is drawn by
 * Compose; closing it goes through the fragment's own dismiss.
 */
open class ComposeDialogPlaceholder : DialogFragment()
