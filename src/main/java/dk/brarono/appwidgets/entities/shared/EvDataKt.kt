@file:JvmName("EvDataKt")

package dk.brarono.appwidgets.entities.shared

/** The names of all [EvStatus] objects. */
val evStatuses: List<String> = EvStatus::class.sealedSubclasses.mapNotNull { it.objectInstance?.name }
