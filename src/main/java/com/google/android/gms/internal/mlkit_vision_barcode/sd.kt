package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * Updates of the observable lists that the data-bound views show; the app's own helper, placed in
 * this package by the shrinker.
 */
object sd {
    /**
     * Makes [list] hold [items], in order: positions whose item is unchanged are left alone,
     * changed ones are replaced in place, and the list is shortened or lengthened at its end, so
     * that a bound list view only hears of the positions that changed.
     */
    @JvmStatic
    fun <T> b(list: MutableList<T>, items: List<T>) {
        val common = minOf(list.size, items.size)
        for (index in 0 until common) {
            if (list[index] != items[index]) {
                list[index] = items[index]
            }
        }
        if (list.size > items.size) {
            list.subList(items.size, list.size).clear()
        } else if (items.size > common) {
            list.addAll(items.subList(common, items.size))
        }
    }
}
