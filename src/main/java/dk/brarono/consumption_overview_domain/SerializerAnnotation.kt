package dk.brarono.consumption_overview_domain

import kotlinx.serialization.SerialInfo

/** A marker the app-sheet period classes carry in their serial descriptors. */
@SerialInfo
@Target(AnnotationTarget.CLASS)
annotation class SerializerAnnotation
