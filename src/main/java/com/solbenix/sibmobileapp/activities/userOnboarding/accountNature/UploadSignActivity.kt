/*
 * Captures a photo of a handwritten signature with the back camera, shrinks it and encodes it as
 * Base64 PNG, then submits it with a fresh request id and the stored registration id through the
 * onboarding view model. On start the camera permission is checked or requested, and startCamera
 * binds a preview and an ImageCapture use case once the provider future completes. A capture
 * writes photo.jpg and then calls showCapturedImage, which encodes the image into signatureImg and
 * switches the layout to review mode; cancel switches back. Upload checks the network, sends the
 * request and observes LiveData: success returns RESULT_OK and finishes, error opens a message
 * dialog.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.accountNature

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.viewmodels.OnboardingUserRegistrationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityUploadSignBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import com.solbenix.sibmobileapp.utils.Validation
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutionException

@AndroidEntryPoint
class UploadSignActivity : Hilt_UploadSignActivity() {

    /**
     * Scoped to this activity through viewModels(), so the request's LiveData survives
     * configuration changes.
     */
    private val viewModel: OnboardingUserRegistrationViewModel by viewModels()
    private lateinit var binding: ActivityUploadSignBinding
    /**
     * Assigned only inside startCamera's listener, so it stays uninitialised if permission is
     * denied or binding throws; takePicture checks for that.
     */
    private lateinit var imageCapture: ImageCapture
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var previewView: PreviewView
    /**
     * File of the latest capture, read back by showCapturedImage after the save callback fires.
     */
    private var capturedImageFile: File? = null
    /**
     * Full-size decoded photo shown on screen; the uploaded data comes from a resized copy.
     */
    private var bitmap: Bitmap? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED. A denial only shows a toast.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startCamera()
        } else {
            Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Base64 PNG of the resized signature. It is null until the first successful capture and keeps
     * the last capture after cancel.
     */
    private var signatureImg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadSignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        previewView = binding.previewView

        // On a fresh instance cameraProvider is not yet set, so this call does nothing.
        stopCamera()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }

        binding.uploadSignPicture.setOnClickListener { takePicture() }
        binding.uploadButton.setOnClickListener { uploadImage() }
        binding.cancelButton.setOnClickListener { resetToCaptureMode() }
    }

    private fun startCamera() {
        // The provider arrives asynchronously.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so the lateinit fields are assigned and use
        // cases are bound on the main thread.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build()

                preview.setSurfaceProvider(previewView.surfaceProvider)
                imageCapture = ImageCapture.Builder().build()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                // Clearing earlier bindings lets startCamera run again without binding the same
                // use cases twice. bindToLifecycle ties the camera to this activity's lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun stopCamera() {
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
        }
    }

    private fun takePicture() {
        if (!::imageCapture.isInitialized) {
            Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show()
            return
        }
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
        // Same file name every time, so each capture overwrites the previous photo in the app's
        // external files directory.
        val photoFile = File(getExternalFilesDir(null), "photo.jpg")
        capturedImageFile = photoFile

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        Toast.makeText(this, "capturing image", Toast.LENGTH_SHORT).show()

        val capture = imageCapture
        // Callbacks are delivered on the main thread, so they can touch views directly.
        val executor = ContextCompat.getMainExecutor(this)
        val callback = object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                Toast.makeText(this@UploadSignActivity, "Error capturing image", Toast.LENGTH_SHORT).show()
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {showCapturedImage()
            }
        }

        // The capture is started from the main thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ContextCompat.getMainExecutor(this).execute { capture.takePicture(outputOptions, executor, callback) }
        } else {
            capture.takePicture(outputOptions, executor, callback)
        }
    }

    private fun showCapturedImage() {
        HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

        bitmap = BitmapFactory.decodeFile(capturedImageFile?.absolutePath)
        // The longest side is scaled to 400 px. For example, a 3000x4000 portrait photo has ratio
        // 0.75 and becomes 300x400.
        val  smallBitmap = getResizedBitmap(bitmap!!, 400)!!

        //base64 string of image
        signatureImg = convertBitmapToBase64(smallBitmap)

        // The full-size bitmap is displayed while smallBitmap is what gets uploaded.
        binding.capturedImageView.setImageBitmap(bitmap)

        binding.previewView.visibility = View.GONE
        binding.uploadSignPicture.visibility = View.GONE
        binding.capturedImageView.visibility = View.VISIBLE
        binding.uploadButtonsContainer.visibility = View.VISIBLE

    }

    /**
     * Only changes visibility. The camera stays bound and signatureImg keeps the last capture
     * until a new one replaces it.
     */
    private fun resetToCaptureMode() {
        binding.capturedImageView.visibility = View.GONE
        binding.uploadButtonsContainer.visibility = View.GONE
        binding.previewView.visibility = View.VISIBLE
        binding.uploadSignPicture.visibility = View.VISIBLE
    }

    private fun uploadImage() {
        // The request is sent only when Validation.isNetworkAvailable returns true.
        if (Validation.isNetworkAvailable(this@UploadSignActivity, layoutInflater)) {
            sendAddAccountDetailRequest()
        }
    }

    private fun sendAddAccountDetailRequest() {
        val jsonObject = JsonObject().apply {
            addProperty("requestId", UUID.randomUUID().toString())
            addProperty("registrationId", (SuperApplication.get().getRegistrationId()).toString())
            // The upload button becomes visible only after showCapturedImage has set this value.
            addProperty("image",  signatureImg)
        }

        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

        // Sending the request & observing the response
        viewModel.emptyLiveData()
        viewModel.addUserSignatureRequest(jsonObject)
        // The observer is attached after the request is fired. LiveData hands its latest value to
        // a new observer, so a result posted in between is still delivered.
        observeAddUserSignatureResponse()

    }

    private fun observeAddUserSignatureResponse() {
        // Removing old observers first keeps a single observer when upload is tapped repeatedly,
        // so each response is handled once.
        viewModel.addUserSignature.removeObservers(this)
        viewModel.addUserSignature.observe(this) { resource ->

            when(resource.status){
                Resource.Status.SUCCESS -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)
                    // Tells the launching screen that the signature was accepted.
                    setResult(RESULT_OK)
                    finish()

                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    // Handling error message based on language
                    val errorMessage = if (SuperApplication.get().getLanguage() == 1) {
                        resource.errorResponse?.errorMessageAr?.toString() ?: ""
                    } else {
                        resource.errorResponse?.errorMessageEn?.toString() ?: ""
                    }

                    // Displaying in an alert dialog
                    showErrorMessage(
                        errorMessage,
                        this@UploadSignActivity,
                        layoutInflater
                    )

                    // Emptying the Live Data
                    viewModel.emptyLiveData()
                }

                else -> {}
            }

        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect. NO_WRAP keeps the Base64 output on
     * one line with no newline characters.
     */
    private fun convertBitmapToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val imageBytes = byteArrayOutputStream.toByteArray()
        return  Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio. A 4000x3000 image
     * has ratio 1.333 and becomes 400x300, a square goes through the else branch to 400x400, and
     * smaller images are enlarged.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()

        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }

        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the camera use cases when the activity is destroyed.
        stopCamera()

    }


    fun showErrorMessage(message: String, context: Context, layoutInflater: LayoutInflater) {
        // This local binding shadows the activity's binding field, so every view below belongs to
        // the dialog's layout.
        val binding = ErrorMessageAlertBinding.inflate(layoutInflater)

        // Initializing the alert dialog builder
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            context,
            R.style.AlertDialogNotTransparent
        )

        // Setting the dialog's custom view
        alertDialogBuilder.setView(binding.root)
        val alertDialog = alertDialogBuilder.create()

        // Set the error message
        if (message.isEmpty()) {
            // An empty message falls back to the general error string resource.
            binding.errorMessage.text = context.getString(R.string.general_error_message)
        } else {
            binding.errorMessage.text = message
        }

        // The dialog's own button closes it.
        binding.errorDialogButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setOnDismissListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    // The handler DialogDismissListener calls when showErrorMessage's dialog is dismissed.
    companion object {
        /**
         * Dismisses the dialog passed in; the dialogInterface argument is not read.
         */
        @JvmStatic fun onErrorDialogDismiss(dialog: AlertDialog, dialogInterface: DialogInterface) = dialog.dismiss()
    }
}
