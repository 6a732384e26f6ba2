/*
 * Runs one verification session as a chain of steps: scanning or lookup for each document, an
 * optional NFC chip read for each document, optional face capture, an optional background check,
 * and finally closing the session on the server and returning a result to the caller. Each step
 * starts an activity through its own result launcher. Every launcher callback passes into
 * handleActivityResult, which sends one trace and then calls processDocumentReading, advanceFlow,
 * closeSession or closeIncompleteSession to choose what follows. Progress between steps is held in
 * shared mutable fields (documentList consumed from the front, lastDocument, scanData, skipFace,
 * currentTask). The state needed to resume is saved and restored when the activity is recreated.
 */
package io.talbevo.sdk.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.BackgroundCheckIntentFactory
import io.talbevo.sdk.BackgroundCheckRemoteDataSource
import io.talbevo.sdk.BackgroundCheckDataSource
import io.talbevo.sdk.ErrorCode as ErrorResponseCode
import io.talbevo.sdk.FaceApiService
import io.talbevo.sdk.FaceIntentFactory
import io.talbevo.sdk.IdLookupClient
import io.talbevo.sdk.NetworkLossNotifier
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.NfcAvailability
import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderIntentFactory
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.SessionRepository
import io.talbevo.sdk.SessionService
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.VerificationRequest
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnrollmentActivity : TalbevoActivity() {

    /**
     * Assigned in onCreate from TalbevoSDK.appContainer. Because these are lateinit, reading them
     * before onCreate runs throws.
     */
    lateinit var sharedPreference: SessionPreferences
    lateinit var infoRepository: SessionService
    lateinit var backgroundCheckRepository: BackgroundCheckDataSource
    lateinit var lookupRepository: FaceApiService
    /**
     * Set only on API 26 and above. It stays null on older versions, and onDestroy unregisters it
     * only when it is non-null.
     */
    var activityCallback: NetworkLossNotifier? = null
    /**
     * The session request. It supplies the authorization token, session ID, per-step specs and
     * flags, read from the intent extra "data" on first creation or from saved state.
     */
    lateinit var enrollment: VerificationRequest
    /**
     * Queue of documents not yet scanned. advanceFlow removes index 0 each time, so an instance
     * restored from saved state resumes with only the remaining documents.
     */
    lateinit var documentList: ArrayList<Document>
    /**
     * All five launchers are registered in onCreate, so launching is only valid after onCreate.
     */
    lateinit var scannerLauncher: ActivityResultLauncher<Intent>
    lateinit var lookupLauncher: ActivityResultLauncher<Intent>
    lateinit var readingLauncher: ActivityResultLauncher<Intent>
    lateinit var faceLauncher: ActivityResultLauncher<Intent>
    lateinit var backgroundCheckLauncher: ActivityResultLauncher<Intent>
    /**
     * The document most recently passed to launchScanner. Non-null means its reading step is still
     * pending; setting it to null tells processDocumentReading to move on to advanceFlow.
     */
    var lastDocument: Document? = null
    /**
     * The map the scanner returns under "data". It is forwarded to the reader, and a
     * "chipAvailable" entry equal to false makes processDocumentReading skip or fail the read.
     */
    var scanData = HashMap<String, Any>()
    /**
     * Once true, advanceFlow goes past the face step to the background check branch. It becomes
     * true after face capture completes or when face capture cannot start.
     */
    var skipFace = false
    /**
     * Selects the lookup action and launcher instead of the scanner, and the LOOKUP trace category
     * instead of ENROLLMENT.
     */
    var isLookup = false
    /**
     * The step started most recently. It picks the trace page in handleActivityResult and becomes
     * the task recorded in each SessionStatus.
     */
    var currentTask: SessionTask = SessionTask.SCAN
    /**
     * Non-null once closeSession has begun, holding its withBackgroundCheck argument. It is saved
     * so onCreate can run the close again after recreation.
     */
    private var pendingClose: Boolean? = null
    /**
     * Set only by the auto-start branch of closeIncompleteSession, which waits on a network call.
     * It is saved so that branch runs again after recreation.
     */
    private var pendingIncompleteClose: SessionStatus? = null

    /**
     * Each callback passes a fixed request code that handleActivityResult uses to tell which step
     * returned: 101 scan, 105 lookup, 102 reading, 103 face, 104 background check.
     */
    private fun onScanResult(result: ActivityResult) {
        handleActivityResult(101, result.resultCode, result.data)
    }

    private fun onLookupResult(result: ActivityResult) {
        handleActivityResult(105, result.resultCode, result.data)
    }

    private fun onReadResult(result: ActivityResult) {
        handleActivityResult(102, result.resultCode, result.data)
    }

    private fun onFaceResult(result: ActivityResult) {
        handleActivityResult(103, result.resultCode, result.data)
    }

    private fun onBackgroundCheckResult(result: ActivityResult) {
        handleActivityResult(104, result.resultCode, result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreference = TalbevoSDK.appContainer.sharedPreference
        infoRepository = SessionRepository(TalbevoSDK.appContainer.networkService)
        backgroundCheckRepository = BackgroundCheckRemoteDataSource(TalbevoSDK.appContainer.networkService)
        backgroundCheckRepository = BackgroundCheckRemoteDataSource(TalbevoSDK.appContainer.networkService)
        lookupRepository = IdLookupClient(TalbevoSDK.appContainer.networkService)

        // The launchers are registered on every creation, in a fixed order and before the activity
        // starts. The Activity Result API needs this to deliver a pending result to a recreated
        // instance.
        scannerLauncher = registerForActivityResult(StartActivityForResult(), ::onScanResult)
        lookupLauncher = registerForActivityResult(StartActivityForResult(), ::onLookupResult)
        readingLauncher = registerForActivityResult(StartActivityForResult(), ::onReadResult)
        faceLauncher = registerForActivityResult(StartActivityForResult(), ::onFaceResult)
        backgroundCheckLauncher =
            registerForActivityResult(StartActivityForResult(), ::onBackgroundCheckResult)

        setContentView(R.layout.uq_core_activity_talbevo)
        // On first creation the request comes from the intent and the flow starts. A restored
        // instance only reloads its state and waits for the result of the step already running,
        // without launching anything again.
        if (savedInstanceState == null) {
            // The !! throws if the caller did not supply the "data" extra.
            enrollment = intent?.getParcelableExtra<VerificationRequest>("data")!!
            isLookup = intent?.getBooleanExtra("isLookup", false)!!
            // documentList and enrollment.documents are the same list object, so removeAt in
            // advanceFlow also shrinks the request's document list.
            documentList = enrollment.documents
            processDocumentReading()
        } else {
            enrollment = savedInstanceState.getParcelable<VerificationRequest>("enrollment")!!
            isLookup = savedInstanceState.getBoolean("isLookup")
            documentList = savedInstanceState.getParcelableArrayList<Document>("documentList")!!
            lastDocument = savedInstanceState.getParcelable("lastDocument")
            currentTask = savedInstanceState.getSerializable("currentTask") as SessionTask
        }

        // These values are written to preferences and the trace sender on every creation, restores
        // included, so they always match the current request.
        val token = enrollment.authorizationToken
        TraceSender.setInstanceToken(token)
        sharedPreference.put("key_nonce", enrollment.nonce)
        sharedPreference.put("key_session_id", enrollment.sessionId)
        sharedPreference.put("KEY_USER_ID", enrollment.userIdentifier)
        sharedPreference.setNfcAvailable(NfcAvailability.isNfcAvailable(applicationContext))

        // register a new network callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The callback is kept in activityCallback so onDestroy can unregister the same
            // instance.
            val callback = NetworkLossNotifier(this)
            activityCallback = callback
            NetworkUtils.registerNetworkCallback(this, callback)
        }

        // Resumes an interrupted close. If the previous instance had started closeSession, or the
        // auto-start branch of closeIncompleteSession, the same call runs again with the saved
        // argument. It shows the dialog again and repeats the network requests.
        if (savedInstanceState?.containsKey("pendingClose") == true) {
            closeSession(savedInstanceState.getBoolean("pendingClose"))
        }
        savedInstanceState?.getParcelable<SessionStatus>("pendingIncompleteClose")?.let { closeIncompleteSession(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregister network callbacks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activityCallback?.let { NetworkUtils.unregisterNetworkCallback(this, it) }
        }
    }

    /**
     * Keys must match those read in onCreate. The two pending values are written only when set, so
     * onCreate's containsKey and null checks can tell whether a close was in progress.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("enrollment", enrollment)
        outState.putBoolean("isLookup", isLookup)
        outState.putParcelableArrayList("documentList", documentList)
        outState.putParcelable("lastDocument", lastDocument)
        outState.putSerializable("currentTask", currentTask)
        pendingClose?.let { outState.putBoolean("pendingClose", it) }
        pendingIncompleteClose?.let { outState.putParcelable("pendingIncompleteClose", it) }
    }

    /**
     * Records the document as lastDocument so result handling and the reading step can find it.
     * The implicit intent is limited to this app's package by setPackage and by an action prefixed
     * with the package name. The secure window is on unless isFaceCheck. Non-physical documents
     * are allowed only when isDebug. Tampering rejection is disabled when isSkipReview. skipHelp
     * is true only when rescanning after a chip mismatch.
     */
    fun launchScanner(document: Document, skipHelp: Boolean) {
        lastDocument = document

        val bundle = Bundle().apply {
            putParcelable("key_document", document)
            putString("key_token", enrollment.authorizationToken)
            putBoolean("key_secure_window_enabled", !enrollment.isFaceCheck)
            putBoolean("key_allow_non_physical_documents", enrollment.isDebug)
            putBoolean("key_disable_tampering_rejection", enrollment.isSkipReview)
            putBoolean("key_skip_help", skipHelp)
        }

        val intent = Intent()
        intent.setPackage(applicationContext.packageName)

        // currentTask is set before the launch so the result is traced under the SCAN or LOOKUP
        // page.
        if (isLookup) {
            currentTask = SessionTask.LOOKUP
            intent.action = "${applicationContext.packageName}.io.talbevo.sdk.lookup"
        } else {
            currentTask = SessionTask.SCAN
            intent.action = "${applicationContext.packageName}.io.talbevo.sdk.scanner"
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtras(bundle)

        if (isLookup) {
            lookupLauncher.launch(intent)
        } else {
            scannerLauncher.launch(intent)
        }
    }

    /**
     * Chooses the next step in a fixed order: remaining documents, then face, then background
     * check, then close. For example, with documents A and B the first call removes and scans A.
     * After A's reading step, processDocumentReading calls here again and B is removed. The third
     * call finds the list empty and moves to face capture.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun advanceFlow() {
        if (documentList.size > 0) {
            val document = documentList.removeAt(0)
            launchScanner(document, false)
            return
        }
        // When there is no face spec, or no activity resolves the face intent, skipFace is set and
        // the recursive call falls straight into the background check branch. The list is already
        // empty, so recursion goes only one level deeper.
        if (!skipFace) {
            val facialRecognition = enrollment.facialRecognitionSpec
            if (facialRecognition != null) {
                currentTask = SessionTask.FACE
                val token = enrollment.authorizationToken
                val bundle = Bundle().apply {
                    putString("key_token", token)
                    putBoolean("key_secure_window_enabled", !enrollment.isFaceCheck)
                    putParcelable("key_facial_recognition", facialRecognition)
                }

                val facePackage = applicationContext.packageName
                val intent =  FaceIntentFactory.createFaceIntent(facePackage)
                intent.putExtras(bundle)

                // resolveActivity returns null when no installed component handles the intent, so
                // the step is skipped instead of launched.
                if (intent.resolveActivity(packageManager) != null) {
                    faceLauncher.launch(intent)
                } else {
                    skipFace = true
                    advanceFlow()
                }
            } else {
                skipFace = true
                advanceFlow()
            }
        } else {
            // With skipView set, the session closes and asks the server for the background check
            // without showing any screen. With no spec, or no activity to handle the intent, the
            // session closes without a background check request.
            val backgroundCheck = enrollment.backgroundCheckSpec
            if (backgroundCheck != null) {
                val backgroundCheckPackage  = applicationContext.packageName
                val intent = BackgroundCheckIntentFactory.buildBackgroundCheckIntent(backgroundCheckPackage)

                if (intent.resolveActivity(packageManager) != null) {
                    currentTask = SessionTask.BACKGROUND_CHECK
                    if (backgroundCheck.skipView) {
                        closeSession(true)
                    } else {
                        val bundle = Bundle().apply {
                            putString("key_token", enrollment.authorizationToken)
                            putBoolean("key_secure_window_enabled", !enrollment.isFaceCheck)
                            putParcelable("key_background_check", backgroundCheck)
                        }
                        intent.putExtras(bundle)
                        backgroundCheckLauncher.launch(intent)
                    }
                } else {
                    closeSession(false)
                }
            } else {
                closeSession(false)
            }
        }
    }

    /**
     * Handles the optional NFC read for lastDocument. A read starts only when the document has a
     * readingConfiguration and NFC is available; otherwise the document is treated as done. When
     * lastDocument is null, control passes to advanceFlow.
     */
    fun processDocumentReading() {
        val document = lastDocument

        if (document == null) {
            advanceFlow()
            return
        }

        if (document.readingConfiguration != null && NfcAvailability.isNfcAvailable(applicationContext)) {
            currentTask = SessionTask.READING
            // A "chipAvailable" value of false from the scanner means the document has no readable
            // chip. With forceReading this is fatal: a FINISH/FAILURE trace is sent and the
            // session ends as READING_NOT_SUPPORTED. Otherwise the read is traced as skipped.
            if (scanData.containsKey("chipAvailable") && scanData["chipAvailable"] == false) {
                val force = document.readingConfiguration?.forceReading ?: false
                if (force) {
                    val category = if (isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
                    val trace = Trace(
                        sessionId = enrollment.sessionId,
                        category = category,
                        event = TraceEvent.FINISH,
                        status = TraceStatus.FAILURE,
                        page = TracePage.READ,
                        statusCode = TraceStatusCode.READ_NFC_DOCUMENT_NOT_SUPPORTED,
                        statusMessage = getString(ErrorResponseCode.READING_NOT_SUPPORTED.description),
                        documentType = document.documentType
                    )
                    TraceSender.getInstance().send(trace)
                    val sessionStatus =
                        SessionStatus(SessionStatusCode.SESSION_INVALIDATED_READING_NOT_SUPPORTED, currentTask).apply {
                            this.sessionStatusCode.message =
                                getString(ErrorResponseCode.READING_NOT_SUPPORTED.description)
                        }
                    closeIncompleteSession(sessionStatus)
                    return
                } else {
                    val category = if (isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
                    val trace = Trace(
                        sessionId = enrollment.sessionId,
                        category = category,
                        event = TraceEvent.SKIP,
                        status = TraceStatus.SUCCESS,
                        page = TracePage.READ,
                        statusCode = TraceStatusCode.READ_NFC_DOCUMENT_NOT_SUPPORTED,
                        statusMessage = null,
                        documentType = document.documentType
                    )
                    TraceSender.getInstance().send(trace)
                }
                // Clearing lastDocument before recursing makes the nested call take the null
                // branch and go to advanceFlow, so this recursion is a single level.
                lastDocument = null
                processDocumentReading()
                return
            }

            val readerIntentFactory = ReaderIntentFactory(applicationContext)
            val readingPackage = applicationContext.packageName
            // The !! throws if the document has no documentType. The reader intent is built from
            // the type and the scan data.
            val intent = readerIntentFactory.createIntent(readingPackage, document.documentType!!, scanData)
            val bundle = Bundle().apply {
                putParcelable("key_document", document)
                putSerializable("data", scanData)
                putString("key_token", enrollment.authorizationToken)
                putBoolean("key_secure_window_enabled", !enrollment.isFaceCheck)
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundle)

            // When no reader activity resolves, the document is finished the same way as a skipped
            // read, with no trace.
            if (intent.resolveActivity(packageManager) != null) {
                readingLauncher.launch(intent)
            } else {
                lastDocument = null
                processDocumentReading()
            }
        } else {
            // This branch covers documents without a readingConfiguration and devices without NFC.
            // Only the case of a configured read with NFC off is traced, as skipped with
            // READ_NFC_UNAVAILABLE.
            if (document.readingConfiguration != null && !NfcAvailability.isNfcAvailable(
                    applicationContext
                )
            ) {
                val category = if (isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
                val trace = Trace(
                    sessionId = enrollment.sessionId,
                    category = category,
                    event = TraceEvent.SKIP,
                    status = TraceStatus.SUCCESS,
                    page = TracePage.READ,
                    statusCode = TraceStatusCode.READ_NFC_UNAVAILABLE
                )
                TraceSender.getInstance().send(trace)
            }

            lastDocument = null
            advanceFlow()
        }
    }

    /**
     * pendingClose is set first so recreation during the network work runs the close again. On the
     * IO dispatcher it may request the background check, then submits lookup data when a lookup
     * spec exists, then fetches the session result. Success returns RESULT_OK with the result
     * under "data". Any other exception returns RESULT_CANCELED with an UNEXPECTED_ERROR status
     * carrying the exception message. CancellationException is rethrown so that cancelling
     * lifecycleScope does not become an error result.
     */
    fun closeSession(withBackgroundCheck: Boolean) {
        pendingClose = withBackgroundCheck
        CustomProgressDialog.DialogHelper.show(supportFragmentManager, getString(R.string.uq_fetching_result))
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (withBackgroundCheck) {
                    val token = enrollment.authorizationToken
                    // The !! holds for calls from advanceFlow, which passes true only inside the
                    // branch where backgroundCheckSpec is non-null.
                    val backgroundCheck = enrollment.backgroundCheckSpec!!
                    backgroundCheckRepository.fetchBackgroundCheck(
                        token,
                        backgroundCheck.backgroundCheckType,
                        backgroundCheck.monitoringEnabled
                    )
                }
                val lookup = enrollment.lookupSpec
                var types = ""
                if (lookup != null) {
                    // builds "?documentType=A&documentType=B..." from the lookup documents
                    val lookupTypes = StringBuffer()
                    for (type in lookup.documents) {
                        lookupTypes.append("&")
                        lookupTypes.append("documentType=")
                        lookupTypes.append(type.name)
                    }
                    // For documents A and B the buffer holds "&documentType=A&documentType=B".
                    // substring(1) drops the leading "&", giving "?documentType=A&documentType=B".
                    // For an empty document list, types stays "" but submitFaceData is still
                    // called.
                    if (lookupTypes.isNotEmpty()) {
                        var str = lookupTypes.toString()
                        str = str.substring(1)
                        types = "?$str"
                    }
                    lookupRepository.submitFaceData(
                        enrollment.authorizationToken,
                        enrollment.sessionId,
                        types
                    )
                }
                val result = infoRepository.requestSession(enrollment.authorizationToken)
                val intent = Intent()
                intent.putExtra("data", result)
                setResult(Activity.RESULT_OK, intent)
                finish()

                // The success trace is sent only after every request has succeeded. An exception
                // skips it and takes the error branch.
                val category = if (isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
                val trace = Trace(
                    sessionId = enrollment.sessionId,
                    category = category,
                    event = TraceEvent.FINISH,
                    status = TraceStatus.SUCCESS
                )
                TraceSender.getInstance().send(trace)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val intent = Intent()
                val sessionStatus = SessionStatus(SessionStatusCode.UNEXPECTED_ERROR, currentTask).apply {
                    this.sessionStatusCode.message = "Error closing session: ${e.message}"
                }
                intent.putExtra("key_session_status", sessionStatus)
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    /**
     * Ends the session with RESULT_CANCELED and the status under "key_session_status". In
     * auto-start mode, when the failing step is neither scan nor lookup, a token is first
     * requested and attached as sessionStatus.data while a dialog shows. If that request fails,
     * the status is still returned, just without data.
     */
    fun closeIncompleteSession(sessionStatus: SessionStatus) {
        if (enrollment.isAutoStart && sessionStatus.sessionTask != SessionTask.SCAN && sessionStatus.sessionTask != SessionTask.LOOKUP) {
            pendingIncompleteClose = sessionStatus
            CustomProgressDialog.DialogHelper.show(supportFragmentManager, getString(R.string.uq_fetching_result))
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val token = infoRepository.requestToken(enrollment.authorizationToken)
                    sessionStatus.data = token
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // the session status is returned without data
                }

                val intent = Intent()
                intent.putExtra("key_session_status", sessionStatus)
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
        } else {
            val intent = Intent()
            intent.putExtra("key_session_status", sessionStatus)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    /**
     * Turns a step's result into the next action and exactly one trace. The page comes from
     * currentTask, while the branch comes from requestCode and resultCode. Every branch assigns
     * status, so the trace at the end always has one.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        val page = when (currentTask) {
            SessionTask.SCAN -> TracePage.SCAN
            SessionTask.LOOKUP -> TracePage.LOOKUP
            SessionTask.READING -> TracePage.READ
            SessionTask.FACE -> TracePage.FACE
            SessionTask.BACKGROUND_CHECK -> TracePage.BACKGROUND_CHECK
        }

        val status: TraceStatus
        var event = TraceEvent.FINISH
        var statusCode: TraceStatusCode? = null
        var message: String? = null
        var documentType: DocumentType? = null

        if (resultCode != Activity.RESULT_CANCELED) {
            when {
                // A successful scan replaces scanData with the scanner's "data" extra, then
                // continues with the reading step for lastDocument.
                resultCode == Activity.RESULT_OK && requestCode == 101 -> {
                    status = TraceStatus.SUCCESS
                    event = TraceEvent.COMPLETE
                    data?.apply {
                        scanData = getSerializableExtra("data") as HashMap<String, Any>
                    }
                    documentType = lastDocument?.documentType
                    processDocumentReading()
                }

                // A successful lookup does not touch scanData, so any earlier value stays for the
                // reading step.
                resultCode == Activity.RESULT_OK && requestCode == 105 -> {
                    status = TraceStatus.SUCCESS
                    event = TraceEvent.COMPLETE
                    documentType = lastDocument?.documentType
                    processDocumentReading()
                }

                // RESULT_FIRST_USER with data from the reader means a chip mismatch. The same
                // document is scanned again with help skipped, and lastDocument is kept so its
                // read is retried afterwards.
                resultCode == Activity.RESULT_FIRST_USER && requestCode == 102 && data != null -> {
                    // the chip data does not match the scanned data, scan again
                    lastDocument?.let { launchScanner(it, true) }
                    status = TraceStatus.FAILURE
                    event = TraceEvent.COMPLETE
                    statusCode = TraceStatusCode.READ_AUTHENTICATION_FAILED
                    message = "Scanned data not match with the NFC chip"
                    documentType = lastDocument?.documentType
                }

                // Any other non-cancelled reader result finishes the document. RESULT_FIRST_USER
                // without data is traced as a user skip; other codes are traced as complete.
                requestCode == 102 -> {
                    status = TraceStatus.SUCCESS
                    event = if (resultCode == Activity.RESULT_FIRST_USER) TraceEvent.SKIP else TraceEvent.COMPLETE
                    statusCode = if (resultCode == Activity.RESULT_FIRST_USER) TraceStatusCode.USER_CANCEL else null
                    documentType = lastDocument?.documentType
                    lastDocument = null
                    processDocumentReading()
                }

                // Any non-cancelled face result counts as done; the flow continues to the
                // background check branch.
                requestCode == 103 -> {
                    status = TraceStatus.SUCCESS
                    event = TraceEvent.COMPLETE
                    documentType = lastDocument?.documentType
                    skipFace = true
                    advanceFlow()
                }

                // Any non-cancelled background check result closes the session without requesting
                // the background check again.
                requestCode == 104 -> {
                    status = TraceStatus.SUCCESS
                    event = if (resultCode == Activity.RESULT_FIRST_USER) TraceEvent.SKIP else TraceEvent.COMPLETE
                    statusCode = if (resultCode == Activity.RESULT_FIRST_USER) TraceStatusCode.USER_CANCEL else null
                    documentType = lastDocument?.documentType
                    closeSession(false)
                }

                else -> {
                    status = TraceStatus.SUCCESS
                    event = TraceEvent.COMPLETE
                    documentType = lastDocument?.documentType
                }
            }
        } else {
            // error returned. Closing incomplete session
            val sessionStatus: SessionStatus
            // Cancelled without data means the user backed out. With data, the "key_error" code
            // sets both the trace status code and the session status code, and the message falls
            // back to the error's description string.
            if (data == null) {
                statusCode = TraceStatusCode.USER_CANCEL
                message = getString(ErrorResponseCode.USER_CANCELLED.description)
                sessionStatus = SessionStatus(SessionStatusCode.USER_CANCEL, currentTask).apply {
                    this.sessionStatusCode.message = getString(ErrorResponseCode.USER_CANCELLED.description)
                }
            } else {
                val error = data.getSerializableExtra("key_error") as ErrorResponseCode
                message = data.getStringExtra("key_error_message")
                val sessionStatusCode = when (error) {
                    ErrorResponseCode.USER_CANCELLED -> {
                        statusCode = TraceStatusCode.USER_CANCEL
                        SessionStatusCode.USER_CANCEL
                    }
                    ErrorResponseCode.SESSION_EXPIRED -> {
                        statusCode = TraceStatusCode.SESSION_EXPIRED
                        SessionStatusCode.SESSION_EXPIRED
                    }
                    ErrorResponseCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS -> {
                        statusCode = TraceStatusCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                        SessionStatusCode.SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                    }
                    ErrorResponseCode.READING_CHIP_VALIDATION_FAILED -> {
                        statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED
                        SessionStatusCode.SESSION_INVALIDATED_CHIP_VALIDATION_FAILED
                    }
                    // A document that a reader refused as invalid. An unsupported type is handled in
                    // processDocumentReading, before any reading.
                    ErrorResponseCode.READING_INVALID_DOCUMENT -> {
                        statusCode = TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        SessionStatusCode.SESSION_INVALIDATED_READING_INVALID_DOCUMENT
                    }
                    ErrorResponseCode.LOOKUP_OTP_TOO_MANY_ATTEMPTS -> {
                        statusCode = TraceStatusCode.LOOKUP_OTP_TOO_MANY_ATTEMPTS
                        SessionStatusCode.SESSION_INVALIDATED_OTP_TOO_MANY_ATTEMPTS
                    }
                    ErrorResponseCode.CAMERA_NOT_AVAILABLE -> {
                        statusCode = TraceStatusCode.CAMERA_NOT_AVAILABLE
                        SessionStatusCode.SESSION_INVALIDATED_CAMERA_NOT_AVAILABLE
                    }
                    ErrorResponseCode.CAMERA_PERMISSION_NOT_GRANTED -> {
                        statusCode = TraceStatusCode.CAMERA_PERMISSION_NOT_GRANTED
                        SessionStatusCode.SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED
                    }
                    else -> {
                        statusCode = TraceStatusCode.UNEXPECTED_ERROR
                        SessionStatusCode.UNEXPECTED_ERROR
                    }
                }
                sessionStatus = SessionStatus(sessionStatusCode, currentTask)
                if (message == null) {
                    message = getString(error.description)
                }
                sessionStatus.sessionStatusCode.message = message
            }
            // closeIncompleteSession finishes the activity, and the failure trace below is still
            // sent afterwards.
            closeIncompleteSession(sessionStatus)
            status = TraceStatus.FAILURE
            documentType = lastDocument?.documentType
        }

        // The category is LOOKUP for lookup sessions and ENROLLMENT otherwise, as in every other
        // trace sent here.
        val category = if (isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
        val trace = Trace(
            sessionId = enrollment.sessionId,
            category = category,
            event = event,
            status = status,
            page = page,
            statusCode = statusCode,
            statusMessage = message,
            documentType = documentType
        )
        TraceSender.getInstance().send(trace)
    }
}
