package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/** A consumption-screen dialog (period picker, variants, sheet settings) that is shown. */
object DialogShown : u1()
