package io.talbevo.sdk

/**
 * The side of a document that carries the holder's photo; NONE for documents without a photo.
 */
enum class PhotoSide {
    FRONT,
    BACK,
    NONE
}
