package com.google.firebase.firestore.local

import app.location2.LocationThreshold
import shape.dk.location.LocationUpdateFrequencyLength

/**
 * The settings one location source runs with: [b] how often and how far apart updates are asked
 * for, [c] how old and how inaccurate an accepted fix may be.
 */
class c_2(
    val b: LocationUpdateFrequencyLength,
    val c: LocationThreshold
)
