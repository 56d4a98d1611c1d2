package clusters

import com.google.android.gms.internal.mlkit_vision_barcode.f2_2

/**
 * The type of a cluster that the server put together; it carries nothing beyond the cluster's
 * size, position and region.
 */
object RemoteBarcodeScanner : f2_2()
