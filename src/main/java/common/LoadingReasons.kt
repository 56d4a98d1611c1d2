package common

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2

/** Why a list is in its loading state: nothing has been asked for yet. */
object Initial : rd_2()

/** Why a list is in its loading state: a search is under way. */
object Loading : rd_2()

/** Why a list is in its loading state: the search sheet was opened and its history is read. */
object SearchOpened : rd_2()
