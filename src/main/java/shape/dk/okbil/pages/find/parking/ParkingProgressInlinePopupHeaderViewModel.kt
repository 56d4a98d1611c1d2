/*
 * Holds the header's texts and badge colour as Compose mutable state, so any assignment recomposes
 * ParkingProgressInlinePopupHeader. The colour starts as a resource colour resolved through the
 * application context when the holder is built.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import app.di2.AppContextProvider
import dk.brarono.okbilistkit.R

class ParkingProgressInlinePopupHeaderViewModel {
    var title by mutableStateOf("")
    var subTitle by mutableStateOf("")
    var subTitleColor by mutableStateOf(
        ContextCompat.getColor(AppContextProvider.getContext(), R.color.typical_header_color)
    )

    var areaCode by mutableStateOf("")
}
