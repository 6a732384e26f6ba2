/*
 * Shows the receipt of one past payment from a PaymentDetails passed in the intent, and lets the
 * user copy its tokens, share a screenshot or open the receipt screen. onCreate first pulls any
 * token values out of the parallel key and value lists into their own rows with copy buttons. It
 * then strips the main token entry and hands the remaining rows to PaymentDetailsAdapter. Sharing
 * hides the action buttons, draws the window into a bitmap, stores it through MediaStore and opens
 * a share chooser. Download passes a storage-permission gate before opening RecieptWebviewActivity
 * with the same details: from Android Q on the gate is an app-wide flag, and below Q it is runtime
 * permissions.
 */
package com.solbenix.sibmobileapp.activities.home.history

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.genericServices.RecieptWebviewActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.payment.PaymentDetailsAdapter
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.databinding.ActivityHistoryTransactionDetailsBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogAlertBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogLayoutBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.visible
import java.util.Calendar

class HistoryTransactionDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHistoryTransactionDetailsBinding
    /**
     * The same instance is changed in place by removeTokenFromPaymentDetails and is later passed
     * to RecieptWebviewActivity, so the receipt screen gets the lists without the main token
     * entry.
     */
    private lateinit var paymentDetails: PaymentDetails
    private var paymentDetailsAdapter: PaymentDetailsAdapter? = null
    private var responseFields: ServiceResponseFields? = null
    /**
     * Holds the formatted text with dashes and line breaks, not the raw value; it stays null until
     * checkIfDetailsHasToken finds a matching key.
     */
    private var token: String? = null
    private var extraToken1: String? = null
    private var extraToken2: String? = null
    /**
     * Request code used when the pre-Q download dialog asks for both storage permissions together.
     */
    private val PERMISSION_CODE_READ = 1001
    private val PERMISSION_CODE_WRITE = 1002
    /**
     * Back starts MainActivity and finishes this screen, instead of returning to whichever screen
     * opened it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryTransactionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.toolbar.toolbarTitle.text =
            getString(R.string.past_transaction_reciept)
        // Tapping the toolbar only finishes, while the home menu item below starts MainActivity
        // without finishing this screen.
        binding.toolbar.generalToolbar.setOnClickListener {
            finish()
        }
        binding.toolbar.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                startActivity(Intent(this, MainActivity::class.java))
                return@setOnMenuItemClickListener true
            }
        // If the helper returns null, the !! throws and the screen fails to open, so every caller
        // must put a "paymentDetails" extra.
        paymentDetails =
            HelperFunctions.getSerializable(intent, "paymentDetails", PaymentDetails::class.java)!! as PaymentDetails
        // Must run before the removal below, because it scans the full key list and the removal
        // drops the main token entry it needs to find.
        checkIfDetailsHasToken(paymentDetails)
        paymentDetails = removeTokenFromPaymentDetails(paymentDetails)
        // Built after the removal, so the list shows every row except the main token, which
        // appears in its own layout instead.
        paymentDetailsAdapter = PaymentDetailsAdapter(paymentDetails)
        binding.paymentRecyclerView.adapter = paymentDetailsAdapter
        binding.paymentRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.serviceName.text = paymentDetails.serviceName
        binding.shareButton.setOnClickListener {
            // Hide the buttons so they are not part of the screenshot
            binding.shareLayout.visibility = View.GONE
            binding.backHome.visibility = View.GONE
            // shareScreen runs synchronously, so the screenshot taken inside callShareImg is drawn
            // while both views are gone; if a permission dialog opens instead, the buttons come
            // back at once.
            shareScreen()
            binding.shareLayout.visibility = View.VISIBLE
            binding.backHome.visibility = View.VISIBLE
        }
        // The download button opens the receipt screen through shareRecieptPermission rather than
        // saving a screenshot.
        binding.downloadButton.setOnClickListener {
            shareRecieptPermission()
        }
        binding.backHome.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Each copy button does nothing while its value is still null, that is, when no matching
        // key was found.
        binding.copyToken.setOnClickListener {
            token?.let { copyToken(it) }
        }
        binding.copyToken1.setOnClickListener {
            extraToken1?.let { copyToken(it) }
        }
        binding.copyToken2.setOnClickListener {
            extraToken2?.let { copyToken(it) }
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Forwards every touch or key event on this screen to SuperApplication.notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
    /**
     * Walks keys and values as parallel lists by index, so values needs at least as many entries
     * as keys. Every key is tested against each rule, so one key can match several rules and a
     * later key overwrites an earlier match; for example "extraToken1" contains "token" when case
     * is ignored, so it fills both token and extraToken1.
     */
    @SuppressLint("SetTextI18n")
    private fun checkIfDetailsHasToken(paymentData: PaymentDetails) {
        val paymentDataKeys = paymentData.keys
        val paymentDataValues = paymentData.values
        for (i in 0 until paymentDataKeys.size) {
            // The test is a case-insensitive substring match, while removeTokenFromPaymentDetails
            // later removes only a key equal to "Token" or to the Arabic label exactly.
            if (paymentDataKeys[i].contains("token", true) || paymentDataKeys[i].contains(
                    "رمز التغذية",
                    true
                )
            ) {
                binding.tokenLayout.visible()
                // Two tokens arrive in one value as "A , B". Each is split on ",", stripped of
                // spaces and grouped, and they are shown one under the other. Only the first two
                // parts are used.
                if (paymentDataValues[i].contains(",")) token =
                    tokenizer(paymentDataValues[i].split(",")[0].replace(" ", "")) + "\n\n" +
                            tokenizer(paymentDataValues[i].split(",")[1].replace(" ", ""))
                else token = tokenizer(paymentDataValues[i])
                // Without a comma the value is grouped as is, spaces included, so spaces count
                // toward each group of four. The left-to-right marks at both ends keep the dashed
                // digits in left-to-right order when the layout runs right to left.
                binding.token.text = "\u200E" + token + "\u200E"
            }
            // The extraToken1 and keyA rules fill the same row, label and field, so whichever
            // matching key comes later wins; the same holds for extraToken2 and keyB.
            if (paymentDataKeys[i].contains("extraToken1", true)) {
                binding.tokenLayoutExtra1.visible()
                binding.tokenLableExtra1.text = "KeyA"
                extraToken1 = tokenizer(paymentDataValues[i])
                binding.extraToken1.text = "\u200E" + extraToken1 + "\u200E"
            }
            if (paymentDataKeys[i].contains("extraToken2", true)) {
                binding.tokenLayoutExtra2.visible()
                binding.tokenLableExtra2.text = "KeyB"
                extraToken2 = tokenizer(paymentDataValues[i])
                binding.extraToken2.text = "\u200E" + extraToken2 + "\u200E"
            }
            if (paymentDataKeys[i].contains("keyA", true)) {
                binding.tokenLayoutExtra1.visible()
                binding.tokenLableExtra1.text = "KeyA"
                extraToken1 = tokenizer(paymentDataValues[i])
                binding.extraToken1.text = "\u200E" + extraToken1 + "\u200E"
            }
            if (paymentDataKeys[i].contains("keyB", true)) {
                binding.tokenLayoutExtra2.visible()
                binding.tokenLableExtra2.text = "KeyB"
                extraToken2 = tokenizer(paymentDataValues[i])
                binding.extraToken2.text = "\u200E" + extraToken2 + "\u200E"
            }
        }
    }

    /**
     * Inserts a dash before every group of four characters, counted from the end and working right
     * to left so that positions not yet used do not shift. For "12345678901" (11 characters) a
     * dash goes in at 7, giving "1234567-8901", then at 3, giving "123-4567-8901", and the loop
     * stops at -1. Since the loop needs i > 0, "12345678" becomes "1234-5678" with no leading
     * dash, and four or fewer characters, or an empty string, come back unchanged.
     */
    private fun tokenizer(token: String): String {
        val builder = StringBuilder(token)
        var i = token.length - 4
        while (i > 0) {
            builder.insert(i, '-')
            i -= 4
        }
        return builder.toString()
    }

    /**
     * Puts the token with an added trailing newline on the clipboard as plain text; the duration 1
     * passed to the toast is the value of Toast.LENGTH_LONG.
     */
    private fun copyToken(token: String) {
        val tokenString = StringBuilder(token).append("\n")
        val tokenClipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        tokenClipboard.setPrimaryClip(
            ClipData.newPlainText(
                "label",
                tokenString.toString()
            )
        )
        Toast.makeText(this, resources.getText(R.string.copy_token), 1).show()
    }

    /**
     * Reached only from Android Q on, and no system permission is requested here. Turning on opens
     * the receipt screen right away, while cancel only dismisses the dialog.
     */
    private fun getPermissionDialog() {
        // The flag is set when the user turns storage on. The next pass through
        // shareRecieptPermission then goes straight to createPdf.
        val layout = PermissionDialogLayoutBinding.inflate(
            layoutInflater
        )
        val dialogAlert = MaterialAlertDialogBuilder(
            this,
            R.style.AlertDialogTheme
        )
        dialogAlert.setView(layout.root)
        val alertDialog = dialogAlert.create()
        layout.alertTitle.setText(R.string.storage)
        layout.alertDescription.setText(R.string.permission_storage_description)
        layout.turnOnButton.setOnClickListener { alertDialog.dismiss()
            SuperApplication.get().storagePermission = true
            createPdf()
        }
        layout.turnCancelButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 leads on to the PDF screen.
        if (requestCode == 1 && resultCode == RESULT_OK) createPdf()
    }

    /**
     * Starts RecieptWebviewActivity, passing the filtered paymentDetails under the same extra key
     * this screen reads.
     */
    private fun createPdf() {
        val intent =  Intent(this, RecieptWebviewActivity::class.java)
        intent.putExtra("paymentDetails", paymentDetails)
        startActivity(intent)
    }

    /**
     * Removes at most one entry from both lists at the same index, so keys and values stay paired.
     * filteredPaymentData is the same object as paymentData, so the input is changed in place and
     * also returned. When neither exact key exists, nothing changes, and keys that only contain
     * "token", such as extraToken1, stay in the list.
     */
    private fun removeTokenFromPaymentDetails(paymentData: PaymentDetails): PaymentDetails {
        var filteredPaymentData = paymentData
        if (paymentData.keys.contains("Token") || paymentData.keys.contains("رمز التغذية")) {
            val tokenLabel = "Token"
            // The exact key "Token" is looked up first; when it is absent, the exact Arabic label
            // is used instead.
            val indexOf = if (paymentData.keys.contains(tokenLabel)) paymentData.keys.indexOf(tokenLabel)
            else paymentData.keys.indexOf("رمز التغذية")
            // New lists are built and assigned, and values are filtered with the indexOf computed
            // beforehand, so assigning the new keys does not shift the value positions.
            val keys = ArrayList<String>()
            paymentData.keys.forEachIndexed { index, value ->
                if (index != indexOf) keys.add(value)
            }
            filteredPaymentData.keys = keys

            val values = ArrayList<String>()
            paymentData.values.forEachIndexed { index, value ->
                if (index != indexOf) values.add(value)
            }
            filteredPaymentData.values = values
        }
        return filteredPaymentData
    }

    /**
     * From Q on, the app-wide flag chooses between the confirmation dialog and opening the receipt
     * screen directly. Below Q, the dialog appears only when read and write are both denied; if
     * either one is granted, the flow goes straight to createPdf.
     */
    private fun shareRecieptPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!SuperApplication.get().storagePermission) getPermissionDialog() else createPdf()
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                val layout = PermissionDialogLayoutBinding.inflate(
                    layoutInflater
                )
                val dialogAlert = MaterialAlertDialogBuilder(
                    this,
                    R.style.AlertDialogTheme
                )
                dialogAlert.setView(layout.root)
                val alertDialog = dialogAlert.create()
                layout.turnOnButton.setOnClickListener { alertDialog.dismiss()
                    // Asks for read and write in one request under PERMISSION_CODE_READ, after the
                    // dialog is dismissed.
                    requestPermissions(
                        arrayOf<String>(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), PERMISSION_CODE_READ
                    )
                }
                layout.turnCancelButton.setOnClickListener { alertDialog.dismiss() }
                alertDialog.show()
            } else createPdf()
        }
    }

    /**
     * Below Q, 0 is PackageManager.PERMISSION_GRANTED, so both permissions must be granted to
     * share; otherwise a dialog offers to request them together under code 1024. From Q on, the
     * screenshot is shared with no permission check.
     */
    private fun shareScreen() {
        val permissionWrite =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionRead =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callShareImg()
        } else {
            if (permissionWrite == 0 && permissionRead == 0) callShareImg() else {
                val layout = PermissionDialogAlertBinding.inflate(
                    layoutInflater
                )
                val dialog = MaterialAlertDialogBuilder(
                    this,
                    R.style.AlertDialogTheme
                )
                dialog.setView(layout.root)
                val alertDialog = dialog.create()
                layout.permissionMessage.setText(R.string.storage_permission)
                layout.allowButton.setOnClickListener { alertDialog.dismiss()
                    requestPermissions(
                        arrayOf<String>(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 1024
                    )
                }
                layout.denyButton.setOnClickListener { alertDialog.dismiss() }
                alertDialog.show()
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size. Bitmap.createBitmap throws when
     * the width or height is zero, as it is before the first layout, and the callers' catch blocks
     * only log that.
     */
    private fun takeScreenshot(view: View): Bitmap {
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        view.draw(canvas)
        return image
    }

    /**
     * insertImage stores the bitmap in the shared image collection and returns its content URI as
     * a string, which becomes the EXTRA_STREAM of an ACTION_SEND chooser. The title is "IMG_"
     * followed by the current Date's text form. Any exception is only logged, and no chooser
     * appears then.
     */
    private fun shareImage(bitmap: Bitmap) {
        try {
            val path = MediaStore.Images.Media.insertImage(
                contentResolver, bitmap,
                "IMG_" + Calendar.getInstance().time, "Share Payment"
            )
            val uri = Uri.parse(path)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/png"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * Uses the same store step as shareImage but does not share. The success toast appears only
     * when insertImage returns a path, so a null result passes without any message.
     */
    private fun saveImg(bitmap: Bitmap) {
        try {
            val path = MediaStore.Images.Media.insertImage(
                contentResolver,
                bitmap,
                "IMG_" + Calendar.getInstance().time,
                "Share Payment"
            )
            if (path != null) Toast.makeText(
                this,
                R.string.download_success,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * Mirrors shareScreen for saving: from Q on it goes straight to callSaveImg, and below Q both
     * permissions must already be granted. Here the allow button sends two separate requests,
     * write under 1024 and then read under 1026.
     */
    private fun download() {
        val permissionWrite =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionRead =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callSaveImg()
        } else {
            if (permissionWrite == 0 && permissionRead == 0) callSaveImg() else {
                val layoutBinding = PermissionDialogAlertBinding.inflate(
                    layoutInflater
                )
                val tempDialog = MaterialAlertDialogBuilder(
                    this,
                    R.style.AlertDialogTheme
                )
                tempDialog.setView(layoutBinding.root)
                val alertDialog = tempDialog.create()
                layoutBinding.permissionMessage.setText(R.string.storage_permission)
                layoutBinding.allowButton
                    .setOnClickListener { alertDialog.dismiss()
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1024
                        )
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1026
                        )
                    }
                layoutBinding.denyButton.setOnClickListener { alertDialog.dismiss() }
                alertDialog.show()
            }
        }
    }

    /**
     * Takes the screenshot of the whole window first and checks permissions afterwards, so a
     * bitmap is drawn even on the path that ends in the dialog, where it is dropped. Below Q, the
     * rationale toast shows only when the system says to explain both permissions, and the dialog
     * follows either way. Every Throwable is caught and logged, so a failure leaves the screen as
     * it was.
     */
    private fun callSaveImg() {
        try {
            val decorView = window.decorView
            val rootView = decorView.rootView
            val bitmap = takeScreenshot(rootView)
            val permissionWrite =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val permissionRead =
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) saveImg(bitmap) else {
                if (permissionWrite == 0 && permissionRead == 0) saveImg(bitmap) else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) Toast.makeText(
                        this,
                        "Read and Write to External Storage is needed",
                        Toast.LENGTH_SHORT
                    ).show()
                    val permissionLayoutBinding = PermissionDialogAlertBinding.inflate(
                        layoutInflater
                    )
                    val tempDialog =
                        MaterialAlertDialogBuilder(
                            this,
                            R.style.AlertDialogTheme
                        )
                    tempDialog.setView(permissionLayoutBinding.root)
                    val alertDialog = tempDialog.create()
                    permissionLayoutBinding.permissionMessage.setText(
                        R.string.storage_permission
                    )
                    permissionLayoutBinding.allowButton.setOnClickListener { alertDialog.dismiss()
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1024
                        )
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1026
                        )
                    }
                    permissionLayoutBinding.denyButton.setOnClickListener { alertDialog.dismiss() }
                    alertDialog.show()
                }
            }
        } catch (e: Throwable) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * Follows the same steps as callSaveImg but ends in shareImage instead of saveImg, so a change
     * to the permission handling must be made in both methods.
     */
    private fun callShareImg() {
        try {
            val decorView = window.decorView
            val rootView = decorView.rootView
            val bitmap = takeScreenshot(rootView)
            val permissionWrite =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val permissionRead =
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) shareImage(bitmap) else {
                if (permissionWrite == 0 && permissionRead == 0) shareImage(bitmap) else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) Toast.makeText(
                        this,
                        "Read and Write to External Storage is needed",
                        Toast.LENGTH_SHORT
                    ).show()
                    val permissionLayoutBinding = PermissionDialogAlertBinding.inflate(
                        layoutInflater
                    )
                    val tempDialog =
                        MaterialAlertDialogBuilder(
                            this,
                            R.style.AlertDialogTheme
                        )
                    tempDialog.setView(permissionLayoutBinding.root)
                    val alertDialog = tempDialog.create()
                    permissionLayoutBinding.permissionMessage.setText(
                        R.string.storage_permission
                    )
                    permissionLayoutBinding.allowButton.setOnClickListener { alertDialog.dismiss()
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), 1024
                        )
                        requestPermissions(
                            arrayOf<String>(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), 1026
                        )
                    }
                    permissionLayoutBinding.denyButton.setOnClickListener { alertDialog.dismiss() }
                    alertDialog.show()
                }
            }
        } catch (e: Throwable) {
            Log.e(e.toString(), e.message.toString())
        }
    }
}
