package com.google.common.reflect

/**
 * Which home chargers a station's mini card shows: none (app.compose.lambdas2.NoChargers), one
 * (SingleChargerState) or two (ChargerPairState); the app's own base class, placed in this package
 * by the shrinker.
 */
abstract class d
