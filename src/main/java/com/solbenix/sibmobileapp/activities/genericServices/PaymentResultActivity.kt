/*
 * Shows the outcome of a payment built from the PaymentDetails passed in the launching intent.
 * Token entries are pulled out of the key/value lists, split into dash-separated groups and shown
 * with copy buttons, and the remaining pairs are listed in a RecyclerView. Share captures the
 * window into a bitmap, inserts it into MediaStore and opens a share chooser. Download shows a
 * storage dialog and then opens RecieptWebviewActivity with the same details. The token fields are
 * filled once in onCreate and read later by the copy handlers, while the back button and the home
 * button both start MainActivity and close this screen.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.payment.PaymentDetailsAdapter
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.databinding.ActivityPaymentResultBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogAlertBinding
import com.solbenix.sibmobileapp.databinding.PermissionDialogLayoutBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.visible
import java.util.Calendar

class PaymentResultActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaymentResultBinding
    private var responseFields: ServiceResponseFields?= null
    /**
     * Read from the intent with a non-null assertion, so launching without a "paymentDetails"
     * extra throws in onCreate.
     */
    private lateinit var paymentDetails: PaymentDetails
    /**
     * Holds the grouped, dash-separated token shown on screen, or null when no token key was
     * found, in which case the copy button does nothing.
     */
    private var token: String? = null
    /**
     * Filled by a key containing either extraToken1 or keyA; if both kinds of key are present, the
     * one later in the list overwrites the other.
     */
    private var extraToken1: String? = null
    /**
     * Filled by a key containing either extraToken2 or keyB, with the same later-key-wins rule as
     * extraToken1.
     */
    private var extraToken2: String? = null
    private var paymentDetailsAdapter: PaymentDetailsAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentResultBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        responseFields = HelperFunctions.getSerializable(intent, "responseFields", ServiceResponseFields::class.java)
        // A missing or wrongly typed extra ends here with a NullPointerException.
        paymentDetails = HelperFunctions.getSerializable(intent, "paymentDetails", PaymentDetails::class.java)!!
        // Must run after binding is set, because it writes into token views. It must also run
        // before the removal below, since the removal drops the exact "Token" entry and the scan
        // would then miss it.
        checkIfDetailsHasToken(paymentDetails)
        // The removal reassigns the lists on the same object, so paymentDetails itself loses the
        // token entry, including when it is later passed to the receipt screen.
        val details = removeTokenFromPaymentDetails(paymentDetails)

        paymentDetailsAdapter = PaymentDetailsAdapter(details)

        binding.paymentRecyclerView.adapter = paymentDetailsAdapter
        binding.paymentRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.serviceName.apply {
            text = paymentDetails.serviceName
        }

        binding.shareButton.setOnClickListener { onShareButtonClicked() }

        binding.downloadButton.setOnClickListener { onDownloadButtonClicked() }

        binding.backHome.setOnClickListener { onBackHomeClicked(this) }

        binding.copyToken.setOnClickListener { onCopyTokenClicked(this) }

        binding.copyToken1.setOnClickListener { onCopyExtraToken1Clicked(this) }

        binding.copyToken2.setOnClickListener { onCopyExtraToken2Clicked(this) }

        // Enabled from creation, so system back always goes to MainActivity rather than to
        // whatever screen launched this one.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Removes one entry only, the first key equal to "Token", or, if that is absent, the first
     * equal to the Arabic key; similar keys such as "extraToken1" stay in the list. Example: keys
     * [Amount, Token, Date] give index 1, and both lists become two entries long.
     */
    private fun removeTokenFromPaymentDetails(paymentData: PaymentDetails): PaymentDetails{
        if(paymentData.keys.contains("Token") || paymentData.keys.contains("رمز التغذية")){
            val index  = if (paymentData.keys.contains("Token")) paymentData.keys.indexOf("Token") else paymentData.keys.indexOf("رمز التغذية")
            paymentData.keys = paymentData.keys.filterIndexed { i, _ ->
                i != index
            }

            // Values are filtered by the same index as keys, so each remaining value still sits at
            // its key's position.
            paymentData.values = paymentData.values.filterIndexed { i, _ ->
                i != index
            }
        }
        return paymentData
    }


    /**
     * Scans every key with case-insensitive substring matches and shows the matching token panels.
     * Each value is read at its key's index, so the values list needs an entry for every key. When
     * several keys match the same panel, the last one wins.
     */
    private fun checkIfDetailsHasToken(paymentData: PaymentDetails){
        val keys = paymentData.keys
        val values = paymentData.values
        for(i in keys.indices){
            // "extraToken1" also contains "token", so the extraToken test stops extra tokens from
            // landing in the main token panel.
            if((keys[i].contains("token", ignoreCase = true) && !keys[i].contains("extraToken", ignoreCase = true)) || keys[i].contains("رمز التغذية" , ignoreCase = true)){
                binding.tokenLayout.visible()
                // A value holding two tokens is split at the comma. Spaces are stripped from each
                // half, and the two grouped tokens are shown on separate lines with a blank line
                // between them.
                if(values[i].contains(",")){
                    // Example: "1234 5678,ABCD EFGH" becomes "1234-5678", a blank line, then
                    // "ABCD-EFGH". Only the first two comma-separated parts are used.
                    token = tokenizer(values[i].split(",")[0].replace(" ", "")) + "\n\n" + tokenizer(values[i].split(",")[1].replace(" ", ""))
                } else {
                    // A single value is grouped as received; its spaces are not stripped.
                    token = tokenizer(values[i])
                }
                // The left-to-right marks keep the digits and dashes in order when the surrounding
                // layout runs right to left.
                binding.token.text = "\u200E$token\u200E"
            }
            if(keys[i].contains("extraToken1", ignoreCase = true)){
                binding.tokenLayoutExtra1.visible()
                // The label text is set here in code, so an extraToken1 key and a keyA key both
                // show as KeyA.
                binding.tokenLableExtra1.text = "KeyA"
                extraToken1 = tokenizer(values[i])
                binding.extraToken1.text = "\u200E$extraToken1\u200E"
            }
            if(keys[i].contains("extraToken2", ignoreCase = true)){
                binding.tokenLayoutExtra2.visible()
                binding.tokenLableExtra2.text = "KeyB"
                extraToken2 = tokenizer(values[i])
                binding.extraToken2.text = "\u200E$extraToken2\u200E"
            }
            // Matches any key containing keyA in any case and fills the same panel and field as
            // extraToken1.
            if(keys[i].contains("keyA", ignoreCase = true)){
                binding.tokenLayoutExtra1.visible()
                binding.tokenLableExtra1.text = "KeyA"
                extraToken1 = tokenizer(values[i])
                binding.extraToken1.text = "\u200E$extraToken1\u200E"
            }
            // Matches any key containing keyB in any case and fills the same panel and field as
            // extraToken2.
            if(keys[i].contains("keyB", ignoreCase = true)){
                binding.tokenLayoutExtra2.visible()
                binding.tokenLableExtra2.text = "KeyB"
                extraToken2 = tokenizer(values[i])
                binding.extraToken2.text = "\u200E$extraToken2\u200E"
            }
        }
    }

    /**
     * Inserts a dash every four characters counting from the end, so any shorter group lands at
     * the front. Example: "123456789" gives a dash at 5, making "12345-6789", then at 1, making
     * "1-2345-6789", and the loop stops at -3. Inserting from the right keeps the earlier
     * positions valid. The i > 0 test stops a leading dash, so "12345678" becomes "1234-5678", and
     * four characters or fewer come back unchanged.
     */
    private fun tokenizer(token: String): String{
        val stringBuilder = StringBuilder(token)
        var i = token.length - 4

        while (i > 0) {
            stringBuilder.insert(i, '-')
            i -= 4
        }
        return stringBuilder.toString()
    }

    companion object{
        @JvmStatic
        fun onBackHomeClicked(activity: PaymentResultActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun onCopyTokenClicked(activity: PaymentResultActivity) {
            // Copies the display form with dashes, and both groups when the value held two tokens.
            activity.token?.let { activity.copyToken(it) }
        }

        @JvmStatic
        fun onCopyExtraToken1Clicked(activity: PaymentResultActivity) {
            activity.extraToken1?.let { activity.copyToken(it) }
        }

        @JvmStatic
        fun onCopyExtraToken2Clicked(activity: PaymentResultActivity) {
            activity.extraToken2?.let { activity.copyToken(it) }
        }
    }

    /**
     * A newline is added after the token before it is placed on the clipboard, then a long toast
     * confirms the copy.
     */
    private fun copyToken(token: String) {
        val text = token + "\n"
        val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)

        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, resources.getText(R.string.copy_token), Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Replaces the default back handling for as long as the activity lives.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

    /**
     * Share and home buttons are hidden while the window is drawn into a bitmap, so they stay out
     * of the shared image. They are shown again once the capture has been started.
     */
    private fun onShareButtonClicked() {
        binding.shareLayout.visibility = View.GONE
        binding.backHome.visibility = View.GONE
        shareScreen()
        binding.shareLayout.visibility = View.VISIBLE
        binding.backHome.visibility = View.VISIBLE
    }

    /**
     * Download does not use the screenshot path; it goes through the storage dialog to the receipt
     * screen.
     */
    private fun onDownloadButtonClicked() {
        shareRecieptPermission()
    }

    /**
     * Request code for the combined read and write request made by shareRecieptPermission below
     * Android Q.
     */
    private val PERMISSION_CODE_READ = 1001

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private fun callSaveImg() {
        try {
            val v1: View = getWindow().getDecorView().getRootView()
            val bitmap: Bitmap = takeScreenshot(v1)
            val result =
                ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val result1 =
                ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImg(bitmap)
            } else if ((result == PackageManager.PERMISSION_GRANTED) && (result1 == PackageManager.PERMISSION_GRANTED)) {
                saveImg(bitmap)
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    &&
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    Toast.makeText(
                        this@PaymentResultActivity, "Read and Write to External Storage is needed",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                val binding = PermissionDialogAlertBinding.inflate(layoutInflater)
                // Request code 1024 is separate from PERMISSION_CODE_READ, which
                // shareRecieptPermission uses.
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    .setView(binding.root)
                val mAlertDialog = builder.create()
                binding.permissionMessage.setText(R.string.storage_permission)
                binding.allowButton.setOnClickListener {
                    mAlertDialog.dismiss()
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        1024
                    )
                }
                binding.denyButton.setOnClickListener {
                    mAlertDialog.dismiss()
                }
                mAlertDialog.show()
            }
        } catch (e: Throwable) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out; a zero width
     * or height makes createBitmap throw, which the callers catch. view.draw renders the whole
     * hierarchy under the root into the canvas.
     */
    private fun takeScreenshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        ) // creating a bitmap with configuration
        val canvas: Canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private fun saveImg(bm: Bitmap) {
        try {
            val path = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                bm,
                "IMG_" + Calendar.getInstance().time,
                "Share Payment"
            )
            if (path != null) {
                Toast.makeText(this, R.string.download_success, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    private fun download() {
        val result = ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callSaveImg()
        } else if ((result == PackageManager.PERMISSION_GRANTED) && (result1 == PackageManager.PERMISSION_GRANTED)) {
            callSaveImg()
        } else {
            val binding = PermissionDialogAlertBinding.inflate(layoutInflater)
            val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setView(binding.root)
            val mAlertDialog = builder.create()
            binding.permissionMessage.setText(R.string.storage_permission)
            binding.allowButton.setOnClickListener {
                mAlertDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    1024
                )
            }
            binding.denyButton.setOnClickListener {
                mAlertDialog.dismiss()
            }
            mAlertDialog.show()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private fun callShareImg() {
        try {
            val v1: View = getWindow().getDecorView().getRootView()
            val bitmap: Bitmap = takeScreenshot(v1)
            val result =
                ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val result1 =
                ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                shareImage(bitmap)
            } else if ((result == PackageManager.PERMISSION_GRANTED) && (result1 == PackageManager.PERMISSION_GRANTED)) {
                shareImage(bitmap)
            } else {
                // The rationale toast appears only when the system wants a rationale for both
                // permissions; the dialog below is shown either way.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    &&
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    Toast.makeText(
                        this, "Read and Write to External Storage is needed",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                val binding = PermissionDialogAlertBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    .setView(binding.root)
                val mAlertDialog = builder.create()
                binding.permissionMessage.setText(R.string.storage_permission)
                binding.allowButton.setOnClickListener {
                    mAlertDialog.dismiss()
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        1024
                    )
                }
                binding.denyButton.setOnClickListener {
                    mAlertDialog.dismiss()
                }
                mAlertDialog.show()
            }
        } catch (e: Throwable) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * insertImage stores the bitmap as a JPEG in the gallery, titled "IMG_" plus the current date
     * text, and returns its content URI as a string. That URI is sent through ACTION_SEND behind a
     * chooser. If the insert returns null, Uri.parse throws and the exception is only logged, so
     * no chooser opens.
     */
    private fun shareImage(bm: Bitmap) {
        try {
            val path = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                bm,
                "IMG_" + Calendar.getInstance().time,
                "Share Payment"
            )
            // The MIME type below is image/jpeg because insertImage stores a JPEG.
            val uri: Uri = Uri.parse(path)
            val shareIntent: Intent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "Share"))
        } catch (e: Exception) {
            Log.e(e.toString(), e.message.toString())
        }
    }

    /**
     * Decides whether a share can start now. From Android Q on it goes straight to callShareImg.
     * Below Q it needs both storage permissions; otherwise Allow only asks for them with code
     * 1024, so the share starts on a later tap once they are granted, and Deny just closes the
     * dialog.
     */
    private fun shareScreen() {
        val result = ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val result1 = ContextCompat.checkSelfPermission(this@PaymentResultActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callShareImg()
        } else if ((result == PackageManager.PERMISSION_GRANTED) && (result1 == PackageManager.PERMISSION_GRANTED)) {
            // when permission is granted
            callShareImg()
        } else {
            val binding = PermissionDialogAlertBinding.inflate(layoutInflater)
            val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setView(binding.root)
            val mAlertDialog = builder.create()
            binding.permissionMessage.setText(R.string.storage_permission)
            binding.allowButton.setOnClickListener {
                mAlertDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    1024
                )
            }
            binding.denyButton.setOnClickListener {
                mAlertDialog.dismiss()
            }

            mAlertDialog.show()
        }
    }

    /**
     * Hands over paymentDetails, which by now no longer holds the "Token" entry removed in
     * onCreate.
     */
    private fun createPdf() {
        val intent = Intent(this,RecieptWebviewActivity::class.java)
        intent.putExtra("paymentDetails", paymentDetails)
        startActivity(intent)
    }
    /**
     * From Android Q on, the choice rests on the application-wide storagePermission flag, not on a
     * runtime permission. Below Q, -1 is PERMISSION_DENIED, and the dialog appears only when both
     * read and write are denied. If either one is granted, the receipt opens directly; for
     * example, read granted and write denied leads straight to createPdf.
     */
    private fun shareRecieptPermission() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            val storagePermission = SuperApplication.get().storagePermission
            if(!storagePermission){
                getPermissionDialog()
            } else {
                createPdf()
            }
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE).equals(-1) &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).equals(-1)
            ) {
                val binding = PermissionDialogLayoutBinding.inflate(layoutInflater)
                val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                    .setView(binding.root)
                val mAlertDialog = builder.create()
                binding.turnOnButton.setOnClickListener {
                    mAlertDialog.dismiss()
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    val permissions2 = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Both permissions go in one request under PERMISSION_CODE_READ; the receipt
                    // screen is not opened from here.
                    requestPermissions(permissions + permissions2, PERMISSION_CODE_READ)
                }
                binding.turnCancelButton.setOnClickListener {
                    mAlertDialog.dismiss()
                }
                mAlertDialog.show()
            } else {
                createPdf()
            }
        }
    }

    /**
     * The flag is set when the user turns storage on. The dialog will not appear again while the
     * flag stays true on the application object.
     */
    private fun getPermissionDialog() {
        val binding = PermissionDialogLayoutBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setView(binding.root)
        val mAlertDialog = builder.create()
        // Unlike the below-Q dialog in shareRecieptPermission, this one sets its own title and
        // description text.
        binding.alertTitle.setText(R.string.storage)
        binding.alertDescription.setText(R.string.permission_storage_description)
        binding.turnOnButton.setOnClickListener {
            mAlertDialog.dismiss()
            // The flag is set before the receipt opens, so later downloads on Android Q and above
            // skip this dialog.
            SuperApplication.get().storagePermission = true
            createPdf()
        }
        binding.turnCancelButton.setOnClickListener {
            mAlertDialog.dismiss()
        }
        mAlertDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            createPdf()
        }
    }

    /**
     * Every touch, key or trackball event on this screen is reported to the application object.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
