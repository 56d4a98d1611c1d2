package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The app's own persistent-vector helper (placed in this package by the shrinker): its trie has 32
 * entries per node, so each level takes 5 bits of an index.
 */
object le_2 {
    /** The slot of [index] in a trie node at bit [shift]: bits shift..shift+4 of the index. */
    @JvmStatic
    fun a(index: Int, shift: Int): Int = (index shr shift) and 31
}
