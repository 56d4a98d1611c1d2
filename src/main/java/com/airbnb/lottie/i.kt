package com.airbnb.lottie

/** A loaded Lottie animation (LottieComposition, under the shrunk name the code calls). */
typealias i = LottieComposition
