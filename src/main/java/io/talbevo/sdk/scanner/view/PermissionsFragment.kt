/*
 * Gates entry to the camera screen on the CAMERA runtime permission. On creation it checks the
 * permission: if it is already held, it reads the document and two flags from the host activity's
 * intent and navigates to the camera. If not, it either shows a non-cancelable dialog that sends
 * the user to the app's system settings, or asks the system directly through an activity-result
 * launcher. The dialog's button sets awaitingSettingsReturn, so the next onResume rechecks the
 * permission and either continues to the camera or ends the host ScannerActivity with
 * CAMERA_PERMISSION_NOT_GRANTED.
 */
package io.talbevo.sdk.scanner.view

import android.Manifest.permission.CAMERA
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import io.talbevo.sdk.ActionPermissionsToCameraArgs
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.R
import io.talbevo.sdk.core.domain.model.Document

internal class PermissionsFragment : Fragment() {

    /**
     * Holds the settings dialog so onDestroy can dismiss it; it is null until
     * showPermissionDeniedDialog builds one.
     */
    private var dialog: Dialog? = null
    /**
     * Set only by the dialog's button just before the settings screen opens, and cleared on the
     * first onResume after that, so the recheck happens once per trip to settings.
     */
    private var awaitingSettingsReturn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs once per fragment creation, before any view exists, so a held
        // permission leads straight to the camera.
        proceedWithCamera()
    }

    override fun onResume() {
        super.onResume()
        if (awaitingSettingsReturn) {
            awaitingSettingsReturn = false
            // The user may or may not have granted the permission in settings, so a fresh check
            // decides between retrying the flow and failing.
            val granted = ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                // Re-entering with the permission now held takes the granted branch below and
                // navigates to the camera.
                proceedWithCamera()
            } else {
                (requireActivity() as? ScannerActivity)?.finishWithError(
                    ErrorCode.CAMERA_PERMISSION_NOT_GRANTED,
                    getString(ErrorCode.CAMERA_PERMISSION_NOT_GRANTED.description)
                )
            }
        }
    }

    private fun proceedWithCamera() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED

        if (granted) {
            // The nav controller is looked up through the activity's R.id.container host, not
            // through this fragment.
            val navController = Navigation.findNavController(requireActivity(), R.id.container)

            // Requires the host intent to carry a Document under "key_document"; the non-null cast
            // throws if it is absent.
            val document = requireActivity().intent?.extras?.getParcelable<Document>("key_document") as Document
            // Both flags default to false when the intent or its extras are missing, and they are
            // passed to the camera arguments in this order.
            val allowNonPhysicalDocuments = requireActivity().intent?.extras?.getBoolean("key_allow_non_physical_documents", false) ?: false
            val disableTamperingRejection = requireActivity().intent?.extras?.getBoolean("key_disable_tampering_rejection", false) ?: false

            navController.navigate(
                ActionPermissionsToCameraArgs(
                    document,
                    allowNonPhysicalDocuments,
                    disableTamperingRejection
                )
            )
        } else {
            val activity = requireActivity() as? ScannerActivity
            // A host that is not a ScannerActivity counts as no rationale, so the system request
            // is launched instead of the dialog.
            val shouldShowRationale = activity?.shouldShowCameraRationale() ?: false

            if (shouldShowRationale) {
                // This path does not request the permission itself; the user must grant it in
                // settings and come back, which onResume handles.
                showPermissionDeniedDialog()
            } else {
                // On success the callback repeats the granted-branch navigation; on refusal it
                // reports CAMERA_PERMISSION_NOT_GRANTED to the host.
                val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permitted ->
                    if (permitted) {
                        val navController = Navigation.findNavController(requireActivity(), R.id.container)

                        val document = requireActivity().intent?.extras?.getParcelable<Document>("key_document") as Document
                        val allowNonPhysicalDocuments = requireActivity().intent?.extras?.getBoolean("key_allow_non_physical_documents", false) ?: false
                        val disableTamperingRejection = requireActivity().intent?.extras?.getBoolean("key_disable_tampering_rejection", false) ?: false

                        navController.navigate(
                            ActionPermissionsToCameraArgs(
                                document,
                                allowNonPhysicalDocuments,
                                disableTamperingRejection
                            )
                        )
                    } else {
                        (requireActivity() as? ScannerActivity)?.finishWithError(
                            ErrorCode.CAMERA_PERMISSION_NOT_GRANTED,
                            getString(ErrorCode.CAMERA_PERMISSION_NOT_GRANTED.description)
                        )
                    }
                }

                // The system permission prompt opens here, and its answer arrives asynchronously
                // in the callback above.
                requestPermissionLauncher.launch(CAMERA)
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    private fun showPermissionDeniedDialog() {
        // The layout is inflated without a parent because it becomes the dialog's whole content
        // view.
        val alertLayout = layoutInflater.inflate(R.layout.uq_core_alert_scan, null).apply {
            findViewById<TextView>(R.id.title).text =
                getString(R.string.uq_error_camera_permission_denied)
            findViewById<TextView>(R.id.description).text =
                getString(R.string.uq_error_camera_permission_denied_description)
            findViewById<Button>(R.id.btnContinue).apply {
                text = getString(R.string.uq_button_title_continue)
                setOnClickListener {
                    // Opens the app's system settings so the user can grant the camera permission
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    context.startActivity(intent)
                    dialog?.dismiss()
                    // The flag is set as the user leaves for settings, so the onResume that
                    // follows their return performs the recheck.
                    awaitingSettingsReturn = true
                }
            }
        }
        dialog = Dialog(requireContext(), R.style.uq_dialog_theme)
        dialog?.apply {
            setContentView(alertLayout)
            // With cancel disabled, the button leading to settings is the only way out of the
            // dialog.
            setCancelable(false)
            window?.let {
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            show()
        }
    }
}
