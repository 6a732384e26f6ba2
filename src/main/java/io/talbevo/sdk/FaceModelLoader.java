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

import v8.D_2;
import v8.V_2;

/**
 * The models are static, so every instance shares them. Each stays null until the background task
 * has loaded it.
 */
public final class FaceModelLoader {
    public static FaceDetectionModelExecutor faceModel;
    public static FaceQualityDetectionModelExecutor qualityModel;
    public static EyesMouthDetector scoreModel;

    public FaceModelLoader(Context context) {
        f7.j_2.e(context, "context");
        // Loading runs in a coroutine, so the constructor returns before any model is ready.
        v8.v_2.k(v8.v_2.a(P3.c_2.N(new V_2(null), D_2.b)), null, new ModelLoadTask(context, null), 3);
    }

    // Copies each model from the assets to the cache directory, then loads it.
    @W6.e_2(c = "io.talbevo.sdk.face.tech5.util.ScannerHelper$1", f = "ScannerHelper.kt", l = {}, m = "invokeSuspend")
    final class ModelLoadTask extends W6.h implements e7.c_2 {
        private final Context context;

        ModelLoadTask(Context context, U6.d_2<? super ModelLoadTask> continuation) {
            super(2, continuation);
            this.context = context;
        }

        @Override
        public final U6.d_2<Q6.n_2> create(Object value, U6.d_2<?> continuation) {
            return new ModelLoadTask(context, (U6.d_2) continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((ModelLoadTask) create((v8.u_2) scope, (U6.d_2) continuation)).invokeSuspend(Q6.n_2.a);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            V6.a_2 coroutineSingletons = V6.a_2.COROUTINE_SUSPENDED;
            N4.b_2.w(result);
            // Each model is copied before it is loaded, because loadInterpreter reads the cached
            // copy. The first failure skips the remaining models and is logged, not rethrown.
            try {
                copyModelAsset(FaceModelLoader.this, context, "PE_FD");
                faceModel = new FaceDetectionModelExecutor(loadInterpreter(context, "PE_FD"));
                copyModelAsset(FaceModelLoader.this, context, "PE_QD");
                qualityModel = new FaceQualityDetectionModelExecutor(loadInterpreter(context, "PE_QD"));
                copyModelAsset(FaceModelLoader.this, context, "PE_SD");
                scoreModel = new EyesMouthDetector(loadInterpreter(context, "PE_SD"));
                SdkLogger.log("face ml initialisation done with success");
            } catch (Exception e) {
                String message = "face ml initialisation done with error " + e.getMessage();
                f7.j_2.e(message, "message");
                Log.i("-----SampleSDK", message, e);
            }
            return Q6.n_2.a;
        }
    }

    /**
     * Copies assets/uq_face/<name> to <cacheDir>/<lowercase name>, replacing any existing file.
     * For example, "PE_FD" becomes <cacheDir>/pe_fd. Both streams are closed on success and on
     * failure, and the original exception is rethrown.
     */
    public static final void copyModelAsset(FaceModelLoader faceModelLoader, Context context, String modelName) throws IOException {
        faceModelLoader.getClass();
        AssetManager assets = context.getAssets();
        InputStream input = assets.open("uq_face" + File.separator + modelName);
        try {
            f7.j_2.e(modelName, "model");
            // Locale.US keeps the lowercase file name identical on every device locale. It must
            // match the path built in loadInterpreter.
            String path = context.getCacheDir().getPath() + File.separator + modelName.toLowerCase(Locale.US);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream output = new FileOutputStream(file);
            try {
                f7.j_2.d(input, "it");
                N4.a_2.n(input, output);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    N4.b_2.c(output, e);
                }
            }
            N4.b_2.c(output, null);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                N4.b_2.c(input, e);
            }
        }
        N4.b_2.c(input, null);
    }

    public static org.tensorflow.lite.b_2 loadInterpreter(Context context, String modelName) throws IOException {
        f7.j_2.e(context, "context");
        f7.j_2.e(modelName, "model");
        String path = context.getCacheDir().getPath() + File.separator + modelName.toLowerCase(Locale.US);
        File file = new File(path);
        // A missing or zero-length cache file is rejected before any decoding is attempted.
        if (!file.exists() || file.length() == 0) {
            throw new IOException("Model " + modelName + " not found or empty");
        }
        // The interpreter receives the decoded bytes, not the raw file contents.
        byte[] bytes = ModelDecoder.decode(O4.b_2.A(file));
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bytes.length);
        allocateDirect.order(ByteOrder.nativeOrder());
        allocateDirect.put(bytes);
        C2.p_2 options = new C2.p_2();
        options.d = Boolean.TRUE;
        return new org.tensorflow.lite.b_2(allocateDirect, options);
    }
}
