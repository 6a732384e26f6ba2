/*
 * Loads three TensorFlow Lite models in the background and publishes them in static fields.
 * Building a loader starts a coroutine on the IO dispatcher and returns without waiting. For each
 * model name in turn the coroutine copies the asset under uq_face into the cache directory under a
 * lower-case name, then reads and decodes that file and wraps it in an Interpreter with NNAPI on.
 * A model field stays unset until its step is done, and an exception stops the later steps and is
 * only logged.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobImpl;
import org.tensorflow.lite.Interpreter;

public final class FaceModelLoader {
    /**
     * Set by the background task; still null if its step has not run yet or an earlier step threw.
     */
    public static FaceDetectionModelExecutor faceModel;
    public static FaceQualityDetectionModelExecutor qualityModel;
    public static EyesMouthDetector scoreModel;

    public FaceModelLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new Job is made for each loader, so the task is not tied to any caller's scope or
        // lifetime.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(new JobImpl(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ModelLoadTask(context, null));
    }

    // Copies each model from the assets to the cache directory, then loads it.
    @DebugMetadata(c = "io.talbevo.sdk.face.tech5.util.ScannerHelper$1", f = "ScannerHelper.kt", l = {}, m = "invokeSuspend")
    final class ModelLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
        private final Context context;

        ModelLoadTask(Context context, Continuation<? super ModelLoadTask> continuation) {
            super(2, (Continuation) continuation);
            this.context = context;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Builds a new task with the same context for each start, as the coroutine runtime
            // needs a fresh instance.
            return (Continuation) new ModelLoadTask(context, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((ModelLoadTask) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // Rethrows if the coroutine was resumed with a failure, before any model step runs.
            kotlin.ResultKt.throwOnFailure(result);
            try {
                // Order matters: each load reads the file its copy step has just written, and a
                // failure leaves every later model unset.
                copyModelAsset(FaceModelLoader.this, context, "PE_FD");
                faceModel = new FaceDetectionModelExecutor(loadInterpreter(context, "PE_FD"));
                copyModelAsset(FaceModelLoader.this, context, "PE_QD");
                qualityModel = new FaceQualityDetectionModelExecutor(loadInterpreter(context, "PE_QD"));
                copyModelAsset(FaceModelLoader.this, context, "PE_SD");
                scoreModel = new EyesMouthDetector(loadInterpreter(context, "PE_SD"));
                TalbevoLogger.logInfo("face ml initialisation done with success");
            } catch (Exception e) {
                String message = "face ml initialisation done with error " + e.getMessage();
                Intrinsics.checkNotNullParameter(message, "message");
                Log.i("-----SampleSDK", message, e);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Writes the asset to the same cache path that loadInterpreter reads, under the name
     * lower-cased with Locale.US.
     */
    public static final void copyModelAsset(FaceModelLoader faceModelLoader, Context context, String modelName) throws IOException {
        // getClass() throws at once on a null loader.
        faceModelLoader.getClass();
        AssetManager assets = context.getAssets();
        InputStream input = assets.open("uq_face" + File.separator + modelName);
        try {
            Intrinsics.checkNotNullParameter(modelName, "model");
            String path = context.getCacheDir().getPath() + File.separator + modelName.toLowerCase(Locale.US);
            File file = new File(path);
            // An earlier copy is deleted first, so the file holds only this asset's bytes.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream output = new FileOutputStream(file);
            try {
                Intrinsics.checkNotNullExpressionValue(input, "it");
                // Streams with an 8192-byte buffer instead of reading the whole asset into memory.
                ByteStreamsKt.copyTo(input, output, 8192);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the stream and adds any close failure to the original
                    // error as suppressed.
                    CloseableKt.closeFinally(output, e);
                }
            }
            CloseableKt.closeFinally(output, null);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(input, e);
            }
        }
        CloseableKt.closeFinally(input, null);
    }

    public static Interpreter loadInterpreter(Context context, String modelName) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(modelName, "model");
        String path = context.getCacheDir().getPath() + File.separator + modelName.toLowerCase(Locale.US);
        File file = new File(path);
        // A missing or zero-length file is reported as IOException, which the load task catches
        // and logs.
        if (!file.exists() || file.length() == 0) {
            throw new IOException("Model " + modelName + " not found or empty");
        }
        byte[] bytes = ModelDecoder.decode(FilesKt.readBytes(file));
        // The TensorFlow Lite Interpreter needs a direct buffer in native byte order for a model
        // given as a ByteBuffer.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bytes.length);
        allocateDirect.order(ByteOrder.nativeOrder());
        allocateDirect.put(bytes);
        Interpreter.Options options = new Interpreter.Options().setUseNNAPI(true);
        return new Interpreter(allocateDirect, options);
    }
}
