package com.google.android.gms.internal.mlkit_vision_barcode

import common.Holder

/**
 * The app's own payload of a scanner log event (shrunk name): the options the event reports, in
 * the holder they were gathered in.
 */
class rc_2(@JvmField val a: Holder)
