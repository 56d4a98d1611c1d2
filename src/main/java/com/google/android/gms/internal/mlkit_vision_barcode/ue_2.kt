package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * Which info screen of the home-charging price check is shown (general, electrical heating, solar
 * cells: app.ui.fragments.InfoScreenTitles); the app's own base class, placed in this package by
 * the shrinker.
 */
abstract class ue_2
