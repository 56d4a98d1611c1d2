package dialogs

/**
 * The id of the content-height bottom sheet that offers user validation from the OK services list.
 */
data object BottomSheetKind : DialogId
