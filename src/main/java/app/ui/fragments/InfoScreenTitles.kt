package app.ui.fragments

import com.google.android.gms.internal.mlkit_vision_barcode.ue_2

/** The info screens of the price check, one for each topic that RennoFenInfoLayouts shows. */
object InfoScreenTitles {
    object general : ue_2()

    object electricalHeating : ue_2()

    object solarCell : ue_2()
}
