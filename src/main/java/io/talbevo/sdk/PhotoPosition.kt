package io.talbevo.sdk

/**
 * Where the holder's photo sits on a document's side; NONE for documents without a photo.
 */
enum class PhotoPosition {
    LEFT,
    CENTER,
    RIGHT,
    NONE
}
