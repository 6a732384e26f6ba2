package io.talbevo.sdk

import android.Manifest

/**
 * The permissions the face check asks for before it opens the camera.
 */
internal val CameraPermissions = arrayOf(Manifest.permission.CAMERA)
