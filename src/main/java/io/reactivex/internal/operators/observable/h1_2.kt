package io.reactivex.internal.operators.observable

import io.reactivex.Observer
import io.reactivex.Scheduler

/**
 * The app's own delayed-observer data (placed in this package by the shrinker): a is the downstream
 * observer, d the scheduler worker the delayed signals run on.
 */
class h1_2(@JvmField val a: Observer<*>, @JvmField val d: Scheduler.Worker)
