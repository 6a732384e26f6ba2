/*
 * Loads ten TensorFlow Lite models in the background and publishes them as detectors shared
 * through the companion object. Each construction resets status to LOADING and starts one IO
 * coroutine that handles the models one by one. For each model it copies the asset from the
 * uq_scan folder into the cache directory, passes the file's bytes through ModelDecoder.decode
 * into a direct buffer, and wraps the resulting Interpreter in a model-specific holder. If all ten
 * succeed, status becomes DONE and ScannerInitSuccessCoroutine runs. On the first exception,
 * status becomes ERROR, initError is kept, ScannerInitErrorCoroutine runs and every cached model
 * file is deleted.
 */
package io.talbevo.sdk

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.tensorflow.lite.Interpreter

class ScannerExecutorHelper(context: Context) {
    enum class ScannerStatus {
        LOADING,
        DONE,
        ERROR,
    }

    /**
     * State lives in the companion, so every instance shares it, and each new instance resets
     * status and initError and reassigns the detectors as its load proceeds.
     */
    companion object {
        /**
         * Stays LOADING until the block launched in init finishes. It then becomes DONE, or ERROR
         * with initError set.
         */
        var status = ScannerStatus.LOADING

        /**
         * Read only at the moment loading ends, so a listener set later gets no call from this
         * code and has to check status instead.
         */
        var listener: ErrorListener? = null

        /**
         * Holds the exception that ended the last load, and is cleared to null whenever a new
         * instance starts loading.
         */
        var initError: Throwable? = null

        /**
         * Each detector is assigned only after its model is copied and its interpreter built, in
         * the order used in init, so if a later model fails, the earlier ones stay set.
         */
        var csDetector: TfLiteMaskRunner? = null
        var scDetector: InterpreterHolder? = null
        var bdDetector: BlurDetectionModel? = null
        var fdDetector: FaceDetector? = null
        var gdDetector: GlareDetectionModelExecutor? = null
        var clsDetector: IdClassifierModel? = null
        var mrzClsDetector: InterpreterHolder? = null
        var ptdDetector: ImageToTensorConverter? = null
        var scnClsDetector: InterpreterWrapper? = null
        var pdDetector: TfLiteModelRunner? = null

        /**
         * Uses the same lower-cased cache path that copyModelFromAssets writes, and does nothing
         * for a file that was never written.
         */
        private fun deleteModelFile(context: Context, model: String) {
            val modelFile = File(ModelPaths.getModelPath(context, model))
            if (modelFile.exists()) modelFile.delete()
        }

        /**
         * The asset keeps its case while the cache copy is lower-cased: ID_CS is read from
         * uq_scan/ID_CS and written to <cacheDir>/id_cs, and any earlier copy is deleted first. A
         * missing asset makes open throw, which the init block catches.
         */
        private fun copyModelFromAssets(context: Context, fileName: String) {
            val inputPath = "${ModelPaths.prefix}${File.separator}$fileName"
            context.assets.open(inputPath).use { input ->
                val outFile = File(ModelPaths.getModelPath(context, fileName))
                if (outFile.exists()) outFile.delete()
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
        }

        /**
         * Creates an interpreter for a model file copied to the cache directory.
         *
         * @throws IOException if the model file doesn't exist or is empty
         */
        private fun loadInterpreter(context: Context, model: String): Interpreter {
            // takeIf yields null for a missing or zero-length file, and that case is turned into
            // the IOException below.
            val modelFile = File(
                ModelPaths.getModelPath(context, model),
            ).takeIf { it.exists() && it.length() > 0 }
            if (modelFile == null) {
                throw IOException("Model $model not found or empty")
            } else {
                // The Interpreter is built from the bytes returned by ModelDecoder.decode, not
                // from the file as it sits in the cache.
                val modelBytes = ModelDecoder.decode(modelFile.readBytes())
                // Interpreter takes an in-memory model only as a direct buffer in native byte
                // order.
                val modelBuffer = ByteBuffer.allocateDirect(modelBytes.size).apply {
                    order(ByteOrder.nativeOrder())
                    put(modelBytes)
                }
                // NNAPI is requested for every model loaded here.
                val options = Interpreter.Options().setUseNNAPI(true)
                return Interpreter(modelBuffer, options)
            }
        }
    }

    object ModelPaths {
        const val prefix = "uq_scan"

        /**
         * Example: model "ID_CS" gives <cacheDir>/id_cs. Locale.US keeps the lower-casing the same
         * on every device locale.
         */
        fun getModelPath(context: Context, model: String): String {
            val path =
                context.cacheDir.path + File.separator + model.lowercase(Locale.US)
            return path
        }

        /**
         * Clears the shared listener and leaves status as it is.
         */
        fun resetListener() {
            TalbevoLogger.logInfo("scanner ml listener set and status is $status")
            listener = null
        }
    }

    /**
     * status reads LOADING as soon as the constructor returns, because it is reset before the
     * coroutine starts.
     */
    init {
        status = ScannerStatus.LOADING
        initError = null
        // The scope is not stored, so nothing here can cancel the load once it has started, and
        // the file and model work stays off the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                // Each model is copied and loaded before the next one starts, so the first failure
                // skips every later model and goes straight to the catch.
                copyModelFromAssets(context, "ID_CS")
                csDetector = TfLiteMaskRunner(
                    loadInterpreter(
                        context,
                        "ID_CS",
                    ),
                )

                copyModelFromAssets(context, "ID_SC")
                scDetector = InterpreterHolder(
                    loadInterpreter(
                        context,
                        "ID_SC",
                    ),
                )

                copyModelFromAssets(context, "ID_BD")
                bdDetector = BlurDetectionModel(
                    loadInterpreter(
                        context,
                        "ID_BD",
                    ),
                )

                copyModelFromAssets(context, "ID_FD")
                fdDetector = FaceDetector(
                    loadInterpreter(
                        context,
                        "ID_FD",
                    ),
                )

                copyModelFromAssets(context, "ID_GD")
                gdDetector = GlareDetectionModelExecutor(
                    loadInterpreter(
                        context,
                        "ID_GD",
                    ),
                )
                copyModelFromAssets(context, "ID_CLS")
                clsDetector = IdClassifierModel(
                    loadInterpreter(
                        context,
                        "ID_CLS",
                    ),
                )

                copyModelFromAssets(context, "MRZ_CLS")
                mrzClsDetector = InterpreterHolder(
                    loadInterpreter(
                        context,
                        "MRZ_CLS",
                    ),
                )

                copyModelFromAssets(context, "ID_PTD")
                ptdDetector =
                    ImageToTensorConverter(
                        loadInterpreter(
                            context,
                            "ID_PTD",
                        ),
                    )

                copyModelFromAssets(context, "ID_SCNCLS")
                scnClsDetector = InterpreterWrapper(
                    loadInterpreter(
                        context,
                        "ID_SCNCLS",
                    ),
                )

                copyModelFromAssets(context, "ID_PD")
                pdDetector = TfLiteModelRunner(
                    loadInterpreter(
                        context,
                        "ID_PD",
                    ),
                )

                TalbevoLogger.logInfo("scanner ml initialisation done with success")
                // Set only after all ten detectors are assigned in this run, so DONE means each
                // field holds a loaded model.
                status = ScannerStatus.DONE

                // Suspends until the main-dispatcher notification and trace have finished.
                ScannerInitSuccessCoroutine()
            } catch (exception: Exception) {
                Log.i("-----TalbevoSDK", "scanner ml initialisation done with error ${exception.message}", exception)
                status = ScannerStatus.ERROR
                initError = exception

                // The listener is told before the cached files are removed.
                ScannerInitErrorCoroutine(exception)

                // Every model file is removed, including those that loaded, so the next load
                // starts from fresh copies. Interpreters already built keep their model in their
                // own buffers.
                deleteModelFile(context, "ID_CS")
                deleteModelFile(context, "ID_BD")
                deleteModelFile(context, "ID_SC")
                deleteModelFile(context, "ID_FD")
                deleteModelFile(context, "ID_GD")
                deleteModelFile(context, "ID_CLS")
                deleteModelFile(context, "MRZ_CLS")
                deleteModelFile(context, "ID_PTD")
                deleteModelFile(context, "ID_SCNCLS")
                deleteModelFile(context, "ID_PD")
            }
        }
    }
}
