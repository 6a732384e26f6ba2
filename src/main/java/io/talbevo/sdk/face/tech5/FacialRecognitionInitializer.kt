/*
 * Creating an instance builds a FaceModelLoader from the given context.
 */
package io.talbevo.sdk.face.tech5

import android.content.Context
import io.talbevo.sdk.FaceModelLoader

class FacialRecognitionInitializer(context: Context) {

    init {
        FaceModelLoader(context)
    }
}
