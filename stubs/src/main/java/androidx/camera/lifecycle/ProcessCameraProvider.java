// Stand-in for CameraX's ProcessCameraProvider: binds use cases to the stand-in camera (stubs.camera.FileCamera),
// which runs while the lifecycle owner is started and stops when it stops, is destroyed or everything is unbound.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import stubs.camera.FileCamera;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<FileCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        ImageAnalysis analysis = null;
        ImageCapture capture = null;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            } else if (useCase instanceof ImageCapture) {
                capture = (ImageCapture) useCase;
            }
        }
        FileCamera camera = new FileCamera(selector.getLensFacing(), analysis, capture);
        cameras.add(camera);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner lifecycleOwner) {
                camera.start();
            }

            @Override
            public void onStop(LifecycleOwner lifecycleOwner) {
                camera.stop();
            }

            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                unbind(camera);
            }
        });
        return camera;
    }

    public synchronized void unbindAll() {
        for (FileCamera camera : new ArrayList<>(cameras)) {
            unbind(camera);
        }
    }

    private synchronized void unbind(FileCamera camera) {
        camera.close();
        cameras.remove(camera);
    }
}
