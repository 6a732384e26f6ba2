/*
 * Runs a document lookup flow in a navigation graph for a Document passed in the intent, choosing
 * a ScanSession implementation from the document type. onCreate sets the fields, then the nav
 * graph. The first onResume sends a single VIEW trace. A back press asks for confirmation and, if
 * the user confirms, finishes with RESULT_CANCELED.
 */
package io.talbevo.sdk.lookup.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.navigation.NavController
import androidx.navigation.Navigation
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.DocumentFlowState
import io.talbevo.sdk.DocumentFormFlow
import io.talbevo.sdk.DocumentFormState
import io.talbevo.sdk.DocumentStepper
import io.talbevo.sdk.IdDocumentFlow
import io.talbevo.sdk.IdLookupClient
import io.talbevo.sdk.PassportDocumentFlow
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanSession
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.domain.model.Document

internal class LookupActivity : TalbevoActivity() {

    /**
     * Held so repeated back presses don't stack dialogs and onDestroy can dismiss it.
     */
    private var exitDialog: AlertDialog? = null
    lateinit var navController: NavController
    private lateinit var sharedPreferences: SessionPreferences
    private lateinit var idLookupClient: IdLookupClient

    private lateinit var document: Document
    /**
     * Public and assigned in onCreate before the graph is set.
     */
    lateinit var lookupManager: ScanSession

    /**
     * Not saved in instance state, so a recreated activity sends the VIEW trace again.
     */
    private var tracePending = true

    /**
     * API 30 and above make the decor fit the system windows and show the bars; older versions
     * clear the flags with SYSTEM_UI_FLAG_VISIBLE.
     */
    @Suppress("DEPRECATION")
    fun showSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
            val windowInsetsController =
                    window.insetsController
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_VISIBLE)
        }
    }

    override fun onBackPressed() {
        // `!= true` also covers a null dialog, so a new one is built only when none is showing.
        if (exitDialog?.isShowing != true) {
            exitDialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ -> onQuitConfirmed() }
                .setNegativeButton(R.string.uq_no) { dialog, _ -> onQuitCancelled(dialog) }
                .show()
        }
    }

    private fun onQuitConfirmed() {
        exitDialog = null
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onQuitCancelled(dialog: DialogInterface) {
        // Cleared so the next back press builds a fresh dialog.
        exitDialog = null
        dialog.dismiss()
    }

    override fun onDestroy() {
        exitDialog?.dismiss()
        exitDialog = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, since findNavController looks up R.id.container in it.
        setContentView(R.layout.uq_lookup_activity)

        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        idLookupClient = IdLookupClient(TalbevoSDK.appContainer.networkRequestManager)

        navController = Navigation.findNavController(
            this, R.id.container
        )

        // The intent must carry a Document with a document type; otherwise the !! throws.
        document = intent?.extras?.getParcelable<Document>(KEY_DOCUMENT)!!

        val documentType = document.documentType!!
        // The lookup flow is chosen by the position of the document type in DocumentType
        lookupManager = when (documentType.ordinal) {
            36, 51
            -> DocumentFormState(documentType, emptyList(), LinkedHashMap())

            31
            -> DocumentFormFlow(documentType, emptyList(), LinkedHashMap())

            23, 22, 24, 52
            -> IdDocumentFlow(documentType, emptyList(), LinkedHashMap())

            33, 34, 32
                -> DocumentFlowState(documentType, emptyList(), LinkedHashMap())

            27
                -> DocumentStepper(documentType, emptyList(), LinkedHashMap())
            37
                -> PassportDocumentFlow(documentType, emptyList(), LinkedHashMap())

            else -> throw UnsupportedOperationException("Unsupported document type.")
        }

        // Set last because setting a graph navigates to its start destination, by which time
        // lookupManager and the other fields exist.
        navController.setGraph(navController.navInflater.inflate(R.xml.uq_lookup_nav_graph), Bundle())
    }

    override fun onResume() {
        super.onResume()
        if(tracePending){
            val trace = Trace(
                sessionId = getSessionId(),
                category = TraceCategory.LOOKUP,
                event = TraceEvent.VIEW,
                status = TraceStatus.SUCCESS,
                page = TracePage.LOOKUP,
                documentType = document.documentType
            )
            // The shared tracing executor is created on first use
            if (TraceSender.tracingExecutor == null) {
                val traceSender = TraceSender()
                traceSender.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                TraceSender.tracingExecutor = traceSender
            }
            val tracingExecutor = TraceSender.tracingExecutor
                ?: throw UninitializedPropertyAccessException("lateinit property tracingExecutor has not been initialized")
            tracingExecutor.send(trace)
            // Cleared only after a successful send.
            tracePending = false
        }
    }

    fun getSessionId(): String {
        // Returns an empty string when no session id is stored.
        return sharedPreferences.getString(KEY_SESSION_ID).orEmpty()
    }

    companion object {
        private const val KEY_DOCUMENT = "key_document"
        private const val KEY_SESSION_ID = "key_session_id"
    }
}
