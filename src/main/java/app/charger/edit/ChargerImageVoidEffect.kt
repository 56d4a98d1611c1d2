package app.charger.edit

/** One-off events ChargerImageState sends when the stored charger image appears or goes away. */
enum class ChargerImageVoidEffect {
    OnTheChangePhotoTaken,
    OnTheChangePhotoDeleted,
}
