package io.reactivex.internal.operators.observable

import io.reactivex.disposables.Disposable

/**
 * The app's own unsubscribe-on observer data (placed in this package by the shrinker): c is the
 * upstream, disposed on the chosen scheduler.
 */
class t6_2(@JvmField val c: Disposable)
