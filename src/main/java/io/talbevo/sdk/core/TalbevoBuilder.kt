package io.talbevo.sdk.core

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.FacialRecognitionRequest
import io.talbevo.sdk.LibraryState
import io.talbevo.sdk.ParcelableFlags
import io.talbevo.sdk.R
import io.talbevo.sdk.RootDetector
import io.talbevo.sdk.VerificationRequest
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.domain.model.ObfuscationType
import io.talbevo.sdk.core.exceptions.InitializationException
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.specifications.LookupSpecification
import java.util.UUID

class TalbevoBuilder {

    /**
     * Builder for a facial recognition session.
     *
     * @constructor Constructor for face session customization.
     */
    class FaceSession {

        private var secureWindowDisabled: Boolean = false
        private var incompleteSessionAllowed: Boolean = false
        /**
         * Empty until setToken is called, and build rejects a blank token.
         */
        private var token: String = ""
        /**
         * Empty until setSessionId is called. Unlike Enrollment and Lookup, build rejects a blank
         * session ID instead of generating one.
         */
        private var sessionId: String = ""
        /**
         * Optional. It is passed unchanged, and is empty when not set.
         */
        private var nonce: String = ""
        private val facialRecognitionSpec: FacialRecognitionSpecification =
            FacialRecognitionSpecification()

        /**
         * Adds allowClosedEyes parameter to [FacialRecognitionSpecification].
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun allowClosedEyes(): FaceSession {
            facialRecognitionSpec.allowClosedEyes = true
            return this
        }

        /**
         * Builds the [Intent] that opens the face session for the session ID set with [setSessionId],
         * authorized with the token set with [setToken].
         *
         * @param context current context or activity
         *
         * @return the [Intent] for the facial recognition that can be started using [startActivityForResult].
         *
         * @throws [InitializationException] if the SDK library is not initialized.
         * @throws [UnsupportedDeviceException] if the device is Rooted.
         */
        @Throws(InitializationException::class, UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            // The checks run in this order: SDK init, library init, token, session ID, then root
            // detection. A missing SDK init is reported as IllegalStateException, not
            // InitializationException.
            if (!TalbevoSDK.isSDKInitialized)
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))

            if (!LibraryState.initialized)
                throw InitializationException(context.getString(R.string.uq_error_sdk_lib_init))

            // A whitespace-only token is rejected here. Enrollment, Lookup and AccountRecovery
            // only reject an empty token.
            if (token.isBlank())
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))

            if (sessionId.isBlank())
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_session_id_missing))

            if(RootDetector.isDeviceRooted(context)) {
                throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
            }

            val facialRecognitionRequest = FacialRecognitionParams(
                nonce,
                sessionId,
                secureWindowDisabled,
                facialRecognitionSpec,
                incompleteSessionAllowed
            )

            return Intent().apply {
                // Makes the intent explicit and limits it to the calling app's own package.
                setPackage(context.packageName)
                setClass(context, FaceSessionActivity::class.java)
                // The request travels under the "data" key. The token and secure-window flag go in
                // separate extras.
                putExtra("data", facialRecognitionRequest as Parcelable)
                // The prefix is added only to the extra, so the token field itself stays unchanged
                // across calls to build.
                putExtra("key_token", "Bearer $token")
                // The extra holds the inverse of the disabled flag, so it is true by default.
                putExtra("key_secure_window_enabled", !secureWindowDisabled)
            }
        }

        /**
         * Disables the feature of preventing Android Screenshots or other screen recording app.
         * Secure Window is enabled by default.
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun disableSecureWindow(): FaceSession {
            this.secureWindowDisabled = true
            return this
        }

        /**
         * Obfuscation type for the images returned from audit trail.
         *
         * @param obfuscationType [ObfuscationType] The obfuscation type to be applied.
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): FaceSession {
            this.facialRecognitionSpec.auditTrailImageObfuscationType = obfuscationType
            return this
        }

        /**
         * Allows returning data for incomplete session.
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun returnDataForIncompleteSession(): FaceSession {
            this.incompleteSessionAllowed = true
            return this
        }

        /**
         * Specifies the number of tries for facial recognition
         * Value parameter is from 1-3; other values are ignored.
         *
         * @param maxAttempts [Int] Integer value from [1, 3]
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun setMaxAttempts(maxAttempts: Int): FaceSession {
            // Values outside 1..3 are ignored silently, and the previously set value is kept.
            if (maxAttempts in 1..3) {
                this.facialRecognitionSpec.maxAttempts = maxAttempts
            }
            return this
        }

        /**
         * Specifies minimum match level required for successful verification.
         *
         * @param value minimum match level, greater than zero
         *
         * @return [FaceSession] booster class for face session customization.
         *
         * @throws [IllegalStateException] if value is equal or below zero.
         */
        fun setMinimumMatchLevel(value: Int): FaceSession {
            // Rejects zero and negative levels with IllegalStateException rather than
            // IllegalArgumentException.
            if (value <= 0)
                throw IllegalStateException("Match value must be greater than 0")
            facialRecognitionSpec.minimumMatchLevel = value
            return this
        }

        /**
         * Nonce is any string to link a specific operation with a service call.
         * Optional
         *
         * @param nonce [String] the nonce value.
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun setNonce(nonce: String): FaceSession {
            this.nonce = nonce
            return this
        }

        /**
         * Sets the ID of the face session to open.
         *
         * @param sessionId Session ID of the capture session
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun setSessionId(sessionId: String): FaceSession {
            this.sessionId = sessionId
            return this
        }

        /**
         * Sets the authorization token; it is sent with a "Bearer " prefix.
         *
         * @param authorizationToken String token to be set
         *
         * @return [FaceSession] booster class for face session customization.
         */
        fun setToken(authorizationToken: String): FaceSession {
            this.token = authorizationToken
            return this
        }

        /**
         * Has no effect.
         *
         * @return [FaceSession] booster class for face session customization.
         */
        @Suppress("unused")
        @Deprecated(
            message = "Rooted devices are no longer supported by default.",
            replaceWith = ReplaceWith("This method is ignored, and the underlying SDK functionality has been deprecated."),
            DeprecationLevel.ERROR
        )
        /**
         * Returns this unchanged. DeprecationLevel.ERROR turns any call into a compile error.
         */
        fun enableRootedDeviceUsage(): FaceSession = this
    }

    /**
     * Builder for an account recovery face session.
     *
     * @constructor Constructor for account recovery customization.
     */
    @Deprecated("AccountRecovery is deprecated")
    class AccountRecovery {

        private var secureWindowDisabled: Boolean = false
        private var incompleteSessionAllowed: Boolean = false
        private var token: String = ""
        /**
         * Required. build rejects an empty identifier.
         */
        private var enrollmentIdentifier: String = ""
        private var nonce: String = ""
        private val facialRecognitionSpec: FacialRecognitionSpecification =
            FacialRecognitionSpecification()

        /**
         * Adds allowClosedEyes parameter to [FacialRecognitionSpecification].
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun allowClosedEyes(): AccountRecovery {
            facialRecognitionSpec.allowClosedEyes = true
            return this
        }

        /**
         * Builds ‘intent’ to invoke face session for Account Recovery.
         *
         * @param context current context or activity
         *
         * @return the [Intent] for the facial recognition that can be started using [startActivityForResult].
         *
         * @throws [InitializationException] if the SDK library is not initialized.
         * @throws [UnsupportedDeviceException] if the device is Rooted.
         */
        @Throws(InitializationException::class, UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            if (!TalbevoSDK.isSDKInitialized)
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))

            if (!LibraryState.initialized)
                throw InitializationException(context.getString(R.string.uq_error_sdk_lib_init))

            if (token.isEmpty())
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))

            // Root detection runs before the enrollment identifier check. On a rooted device, the
            // root error is reported even when the identifier is missing.
            if(RootDetector.isDeviceRooted(context)) {
                throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
            }

            if (enrollmentIdentifier.isEmpty())
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_identifier_missing))

            val facialRecognitionRequest = FacialRecognitionRequest(
                nonce,
                UUID.randomUUID().toString(),
                secureWindowDisabled,
                facialRecognitionSpec,
                enrollmentIdentifier,
                incompleteSessionAllowed
            )

            return Intent().apply {
                setPackage(context.packageName)
                putExtra("data", facialRecognitionRequest as Parcelable)
                setClass(context, AccountRecoveryActivity::class.java)
                // The prefix is added only to the extra, so the token field itself stays unchanged
                // across calls to build.
                putExtra("key_token", "Bearer $token")
                putExtra("key_secure_window_enabled", !secureWindowDisabled)
            }
        }

        /**
         * Disables the feature of preventing Android Screenshots or other screen recording app.
         * Secure Window is enabled by default.
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun disableSecureWindow(): AccountRecovery {
            this.secureWindowDisabled = true
            return this
        }

        /**
         * Sets the enrollment identifier of the user to recover. Required.
         *
         * @param identifier [String] This is the identifier of the user in integrator's system such as username.
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun setEnrollmentIdentifier(identifier: String): AccountRecovery {
            this.enrollmentIdentifier = identifier
            return this
        }

        /**
         * Specifies the number of tries for facial recognition
         * Value parameter is from 1-3; other values are ignored.
         *
         * @param maxAttempts [Int] Integer value from [1, 3]
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun setMaxAttempts(maxAttempts: Int): AccountRecovery {
            // Values outside 1..3 are ignored silently, and the previously set value is kept.
            if (maxAttempts in 1..3) {
                this.facialRecognitionSpec.maxAttempts = maxAttempts
            }
            return this
        }

        /**
         * Specifies minimum match level required for successful verification.
         *
         * @param value minimum match level, greater than zero
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         *
         * @throws [IllegalStateException] if value is equal or below zero.
         */
        fun setMinimumMatchLevel(value: Int): AccountRecovery {
            // Rejects zero and negative levels with IllegalStateException rather than
            // IllegalArgumentException.
            if (value <= 0)
                throw IllegalStateException("Match value must be greater than 0")
            facialRecognitionSpec.minimumMatchLevel = value
            return this
        }

        /**
         * Obfuscation type for the images returned from audit trail.
         *
         * @param obfuscationType [ObfuscationType] The obfuscation type to be applied.
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): AccountRecovery {
            this.facialRecognitionSpec.auditTrailImageObfuscationType = obfuscationType
            return this
        }

        /**
         * Nonce is any string to link a specific operation with a service call.
         * Optional
         *
         * @param nonce [String] the nonce value.
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun setNonce(nonce: String): AccountRecovery {
            this.nonce = nonce
            return this
        }

        /**
         * Sets the authorization token; it is sent with a "Bearer " prefix.
         *
         * @param token String token to be set
         */
        fun setToken(token: String): AccountRecovery {
            this.token = token
            return this
        }

        /**
         * Has no effect.
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        @Suppress("unused")
        @Deprecated(
            message = "Rooted devices are no longer supported by default.",
            replaceWith = ReplaceWith("This method is ignored, and the underlying SDK functionality has been deprecated."),
            DeprecationLevel.ERROR
        )
        /**
         * Returns this unchanged. DeprecationLevel.ERROR turns any call into a compile error.
         */
        fun enableRootedDeviceUsage(): AccountRecovery = this

        /**
         * Has no effect.
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        @Suppress("unused")
        @Deprecated(
            message = "Can not be disabled anymore. If you want to mute the help page, simply do not trigger QR code scan session.",
            replaceWith = ReplaceWith("This method is ignored, and the underlying SDK functionality has been deprecated."),
            DeprecationLevel.ERROR
        )
        /**
         * Returns this unchanged. DeprecationLevel.ERROR turns any call into a compile error.
         */
        fun disableHelpPage(): AccountRecovery = this

        /**
         * Allows returning data for incomplete session.
         *
         * @return [AccountRecovery] booster class for account recovery customization.
         */
        fun returnDataForIncompleteSession(): AccountRecovery {
            this.incompleteSessionAllowed = true
            return this
        }
    }

    /**
     * Builder for an enrollment session.
     *
     * @constructor Constructor for enrollment customization.
     */
    class Enrollment {
        private var secureWindowDisabled: Boolean = false
        /**
         * Null means facial recognition is off. Each enableFacialRecognition overload replaces the
         * previous specification, so the last call wins.
         */
        private var facialRecognitionSpec: FacialRecognitionSpecification? = null
        private var backgroundCheckSpec: BackgroundCheckSpecification? = null
        private var lookupSpec: LookupSpecification? = null
        private var incompleteSessionAllowed: Boolean = false
        private var nonPhysicalDocumentsAllowed: Boolean = false
        private var tamperingRejectionDisabled: Boolean = false
        /**
         * Documents are kept in the order they were added, and duplicates are not rejected. That
         * order also sets the order of the per-document entries in the match-level string.
         */
        private val documents = arrayListOf<Document>()
        private var token: String = ""
        private var nonce: String = ""
        private var sessionId: String = ""
        private var userIdentifier: String = ""
        /**
         * Returned by build after extras are applied. It can be replaced through setIntent.
         */
        private var intent: Intent = Intent()

        /**
         * Builds the [Intent] that starts the enrollment flow.
         *
         * @param context current context or activity
         * @return the [Intent] for the enrollment that can be started using [startActivityForResult].
         *
         * @throws [InitializationException] if the SDK library is not initialized.
         * @throws [UnsupportedOperationException] if enrollment is not supported for selected [io.talbevo.sdk.core.domain.model.DocumentType].
         * @throws [IllegalStateException] if facial recognition is enabled but not supported for any selected document.
         * @throws [UnsupportedDeviceException] if the device is Rooted.
         */
        @Throws(InitializationException::class, UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            // The checks run in this order: SDK init, library init, documents, token, root
            // detection, then per-document support.
            if (!TalbevoSDK.isSDKInitialized)
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))

            if (!LibraryState.initialized)
                throw InitializationException(context.getString(R.string.uq_error_sdk_lib_init))

            // At least one document is required.
            if (documents.size == 0)
                throw IllegalStateException(context.getString(R.string.uq_error_document_missing))

            if (token.isEmpty())
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))

            if(RootDetector.isDeviceRooted(context)) {
                throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
            }

            // Only documents whose type explicitly reports enrollment as unsupported are rejected.
            // A null document type or a null flag passes this check.
            val notSupportedDocuments = documents.filter { it.documentType?.enrollmentSupported?.not() ?: false }
            if (notSupportedDocuments.isNotEmpty()) {
                throw UnsupportedOperationException(context.getString(R.string.uq_error_enrollment_document_not_supported))
            }

            val notFaceSupported = documents.filter { it.documentType?.facialRecognitionSupported?.not() ?: false }
            // Facial recognition is rejected only when every added document explicitly reports it
            // as unsupported. A document whose type or flag is null counts as supported, so one
            // such document is enough to let the check pass. The list is never empty here because
            // of the earlier size check.
            if (notFaceSupported.count() == documents.size && facialRecognitionSpec != null) {
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_facial_recognition_not_supported))
            }

            facialRecognitionSpec?.let {
                // Only negative levels are rejected. Zero is accepted and simply leaves that level
                // out of the match-level string.
                if (it.scanMinimumMatchLevel < 0 || it.readMinimumMatchLevel < 0)
                    throw IllegalStateException("Face Match level Value must be greater than 0")

                // Per-document and default match levels as a query string
                val matchLevelsBuilder = StringBuffer()
                // Builds an "&"-joined list in a fixed order: per-document scan levels, then
                // per-document read levels, then the two defaults. Example: one document of type X
                // with scan level 3, and a spec with scan default 2 and read default 0, gives
                // "scanMinimumMatchLevel=X;3&scanDefaultMinimumMatchLevel=2". The document type is
                // written in its string form. Levels of zero are left out.
                documents.forEach { doc ->
                    if (doc.faceScanMinimumMatchLevel > 0) {
                        matchLevelsBuilder.append("&")
                        matchLevelsBuilder.append("scanMinimumMatchLevel=${doc.documentType}")
                        matchLevelsBuilder.append(";")
                        matchLevelsBuilder.append(doc.faceScanMinimumMatchLevel)
                    }
                }
                documents.forEach { doc ->
                    if (doc.faceReadMinimumMatchLevel > 0) {
                        matchLevelsBuilder.append("&")
                        matchLevelsBuilder.append("readMinimumMatchLevel=${doc.documentType}")
                        matchLevelsBuilder.append(";")
                        matchLevelsBuilder.append(doc.faceReadMinimumMatchLevel)
                    }
                }
                facialRecognitionSpec?.also { spec ->
                    if (spec.scanMinimumMatchLevel > 0) {
                        matchLevelsBuilder.append("&")
                        matchLevelsBuilder.append("scanDefaultMinimumMatchLevel=" + spec.scanMinimumMatchLevel)
                    }
                    if (spec.readMinimumMatchLevel > 0) {
                        matchLevelsBuilder.append("&")
                        matchLevelsBuilder.append("readDefaultMinimumMatchLevel=" + spec.readMinimumMatchLevel)
                    }
                }

                // Drops the leading "&" that every entry starts with. When no level is above zero,
                // the result is an empty string.
                val matchLevels = if(matchLevelsBuilder.isEmpty()) ""
                else matchLevelsBuilder.toString().substring(1);
                it.matchLevels = matchLevels
            }

            // The generated ID is stored back in the field, so later calls to build reuse the same
            // session ID.
            if (sessionId.isBlank()) {
                sessionId = UUID.randomUUID().toString()
            }
            // The request carries the token with its "Bearer " prefix; the field itself stays
            // unchanged across calls to build.
            val verificationRequest = VerificationRequest(
                documents,
                "Bearer $token",
                nonce,
                secureWindowDisabled,
                facialRecognitionSpec,
                backgroundCheckSpec,
                lookupSpec,
                sessionId,
                userIdentifier,
                incompleteSessionAllowed,
                nonPhysicalDocumentsAllowed,
                tamperingRejectionDisabled
            )

            // The extras are applied onto the stored intent, which setIntent may have replaced. In
            // that case the returned object is the same one that was passed in.
            return intent.apply {
                setPackage(context.packageName)
                putExtra("data", verificationRequest as Parcelable)
                setClass(context, EnrollmentActivity::class.java)
            }
        }

        /**
         * Disables the feature of preventing Android Screenshots or other screen recording app.
         * Secure Window is enabled by default.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun disableSecureWindow(): Enrollment {
            this.secureWindowDisabled = true
            return this
        }

        /**
         * Replaces the intent returned by [build].
         */
        internal fun setIntent(intentMock: Intent) {
            this.intent = intentMock
        }

        /**
         * Nonce is any string to link a specific operation with a service call.
         * Optional
         *
         * @param nonce [String] the nonce value.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun setNonce(nonce: String): Enrollment {
            this.nonce = nonce
            return this
        }

        /**
         * Sets the session ID; a random one is generated when it is blank.
         *
         * @param sessionId Session ID of the enrollment session
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun setSessionId(sessionId: String): Enrollment {
            this.sessionId = sessionId
            return this
        }

        /**
         * Adds a document to the request.
         * You can configure document specific settings.
         *
         * @param document [Document] The Document to be added into the enrollment request.
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun add(document: Document): Enrollment {
            documents.add(document)
            return this
        }

        /**
         * Sets the authorization token; it is sent with a "Bearer " prefix.
         *
         * @param token String token to be set
         */
        fun setToken(token: String): Enrollment {
            this.token = token
            return this
        }

        /**
         * Has no effect.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        @Suppress("unused")
        @Deprecated(
            message = "Rooted devices are no longer supported by default.",
            replaceWith = ReplaceWith("This method is ignored, and the underlying SDK functionality has been deprecated."),
            DeprecationLevel.ERROR
        )
        /**
         * Returns this unchanged. DeprecationLevel.ERROR turns any call into a compile error.
         */
        fun enableRootedDeviceUsage(): Enrollment = this

        /**
         * Enables facial recognition from a legacy configuration.
         *
         * @param configuration [ParcelableFlags] The legacy configuration customizing face specific settings.
         * @return [Enrollment] booster class for enrollment customization.
         */
        @Deprecated("Deprecated in favor of implementation of new configurations", ReplaceWith("enableFacialRecognition"), DeprecationLevel.WARNING)
        @Suppress("DEPRECATION")
        fun enableFacialRecognition(configuration: ParcelableFlags): Enrollment {
            // Builds the specification from the legacy configuration's flagTwo value only.
            this.facialRecognitionSpec = FacialRecognitionSpecification(configuration.flagTwo)
            return this
        }

        /**
         * Enables facial recognition with the default specification.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun enableFacialRecognition(): Enrollment {
            // Replaces any specification set earlier with one from a default
            // FacialRecognitionConfigurationBuilder.
            this.facialRecognitionSpec = FacialRecognitionConfigurationBuilder().build()
            return this
        }

        /**
         * Enables lookup with the default specification.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun enableLookup(): Enrollment {
            this.lookupSpec = LookupSpecification()
            return this
        }

        /**
         * Enables lookup for the given document types.
         * @param documents [Array<io.talbevo.sdk.core.domain.model.DocumentType>] Document types to be looked up.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun enableLookup(vararg documents: io.talbevo.sdk.core.domain.model.DocumentType): Enrollment {
            // Only the given types are passed to the specification. With no arguments, this builds
            // it from an empty list.
            this.lookupSpec = LookupSpecification(documents.toList())
            return this
        }

        /**
         * Enables background check with the default specification.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        @Deprecated("Deprecated in favor of implementation of new configurations", ReplaceWith("enableBackgroundCheck"), DeprecationLevel.WARNING)
        fun enableBackgroundCheck(): Enrollment {
            this.backgroundCheckSpec = BackgroundCheckConfigurationBuilder().build()
            return this
        }

        /**
         * Enables background check from a legacy configuration.
         *
         * @param backgroundCheckConfiguration [LegacyBackgroundCheckConfiguration] The legacy configuration customizing background check specific settings.
         * @return [Enrollment] booster class for enrollment customization.
         */
        @Deprecated("Deprecated in favor of implementation of new configurations", ReplaceWith("enableBackgroundCheck"), DeprecationLevel.WARNING)
        fun enableBackgroundCheck(backgroundCheckConfiguration: io.talbevo.sdk.LegacyBackgroundCheckConfiguration): Enrollment {
            // Builds the specification from the legacy configuration's option value only.
            this.backgroundCheckSpec = BackgroundCheckSpecification(backgroundCheckConfiguration.option)
            return this
        }

        /**
         * Enables background check for the user.
         *
         * @param backgroundCheckSpecification [BackgroundCheckSpecification] The BackgroundCheckSpecification configuration.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification): Enrollment {
            this.backgroundCheckSpec = backgroundCheckSpecification
            return this
        }

        /**
         * Enables facial recognition with the given specification.
         *
         * @param specification [FacialRecognitionSpecification] The specification customizing face specific settings.
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun enableFacialRecognition(specification: FacialRecognitionSpecification): Enrollment {
            this.facialRecognitionSpec = specification
            return this
        }

        /**
         * Allows returning data for incomplete session.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun returnDataForIncompleteSession(): Enrollment {
            this.incompleteSessionAllowed = true
            return this
        }

        /**
         * Adds identifier of the user in integrator's system. This information will be linked with the verification request.
         *
         * @param userIdentifier [UUID] Identifier of the user in integrator's system as UUID type.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun setUserIdentifier(userIdentifier: UUID): Enrollment {
            // Stored as the UUID's string form. It stays an empty string when this is never
            // called.
            this.userIdentifier = userIdentifier.toString()
            return this
        }

        /**
         * Allows performing document verification flow with non-physical documents.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun allowNonPhysicalDocuments(): Enrollment {
            this.nonPhysicalDocumentsAllowed = true
            return this
        }

        /**
         * Disables rejection of sessions flagged as tampering or cheating attempts.
         *
         * @return [Enrollment] booster class for enrollment customization.
         */
        fun disableTamperingRejection(): Enrollment {
            this.tamperingRejectionDisabled = true
            return this
        }
    }

    /**
     * Builder for a lookup session.
     *
     * @constructor Constructor for lookup customization.
     */
    class Lookup {

        private var secureWindowDisabled: Boolean = false
        private var facialRecognitionSpec: FacialRecognitionSpecification? = null
        private var backgroundCheckSpec: BackgroundCheckSpecification? = null
        private var incompleteSessionAllowed: Boolean = false
        /**
         * Null until setDocumentType is called. A lookup session always carries exactly one
         * document.
         */
        private var document: Document? = null
        private var token: String = ""
        private var nonce: String = ""
        private var sessionId: String = ""
        private var userIdentifier: String = ""
        /**
         * Returned by build after extras are applied. It can be replaced through setIntent.
         */
        private var intent: Intent = Intent()


        /**
         * Builds the [Intent] that starts the enrollment flow in lookup mode for the selected document type.
         */
        @Throws(InitializationException::class, UnsupportedDeviceException::class)
        fun build(context: Context): Intent {

            if (!TalbevoSDK.isSDKInitialized)
                throw IllegalStateException(context.getString(R.string.uq_error_sdk_init))

            if (!LibraryState.initialized)
                throw InitializationException(context.getString(R.string.uq_error_sdk_lib_init))

            if (document == null)
                throw IllegalStateException(context.getString(R.string.uq_error_document_missing))

            if (token.isEmpty())
                throw IllegalStateException(context.getString(R.string.uq_error_auth_token_missing))

            if(RootDetector.isDeviceRooted(context)) {
                throw UnsupportedDeviceException(context.getString(R.string.uq_error_rooted_device_found))
            }

            // A document with a null type passes this check. The document is never null here,
            // because build throws earlier when it is null.
            if (document?.documentType?.lookupSupported?.not() ?: false) {
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_document_not_supported))
            }

            // Checked only when facial recognition is enabled. A null type or a null flag counts
            // as supported.
            if (facialRecognitionSpec != null && document?.documentType?.lookupFacialRecognitionSupported?.not() ?: false) {
                throw IllegalStateException(context.getString(R.string.uq_error_enrollment_facial_recognition_not_supported))
            }

            facialRecognitionSpec?.also {
                // Sets lookup on the specification object passed to enableFacialRecognition, so
                // the caller's instance is changed as well.
                it.isLookup = true
                if (it.lookupMinimumMatchLevel < 0)
                    throw IllegalStateException("Face Match level Value must be greater than 0")

                val matchLevelsBuilder = StringBuffer()
                // At most one entry can be added here, so the result is either
                // "lookupMinimumMatchLevel=N" or empty. For example, a level of 2 gives
                // "lookupMinimumMatchLevel=2".
                facialRecognitionSpec?.takeIf {
                    spec -> spec.lookupMinimumMatchLevel > 0
                }?.also { spec ->
                    matchLevelsBuilder.append("&")
                    matchLevelsBuilder.append("lookupMinimumMatchLevel=" + spec.lookupMinimumMatchLevel)
                }

                val matchLevels = if(matchLevelsBuilder.isEmpty()) ""
                else matchLevelsBuilder.toString().substring(1)
                it.matchLevels = matchLevels
            }

            if (sessionId.isBlank()) {
                sessionId = UUID.randomUUID().toString()
            }
            val verificationRequest = VerificationRequest(
                arrayListOf(document!!),
                "Bearer $token",
                nonce,
                secureWindowDisabled,
                facialRecognitionSpec,
                backgroundCheckSpec,
                null,
                sessionId,
                userIdentifier,
                incompleteSessionAllowed,
                false,
                false
            )

            return intent.apply {
                setPackage(context.packageName)
                putExtra("data", verificationRequest as Parcelable)
                // Lookup uses the same activity as enrollment. This extra is what marks the
                // request as a lookup.
                putExtra("isLookup", true)
                setClass(context, EnrollmentActivity::class.java)
            }
        }

        /**
         * Disables the feature of preventing Android Screenshots or other screen recording app.
         * Secure Window is enabled by default.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun disableSecureWindow(): Lookup {
            this.secureWindowDisabled = true
            return this
        }

        /**
         * Enables facial recognition with the given specification.
         *
         * @param specification [FacialRecognitionSpecification] The specification customizing face specific settings.
         * @return [Lookup] booster class for lookup customization.
         */
        fun enableFacialRecognition(specification: FacialRecognitionSpecification): Lookup {
            this.facialRecognitionSpec = specification
            return this
        }

        /**
         * Enables background check for the user.
         *
         * @param backgroundCheckSpecification [BackgroundCheckSpecification] The BackgroundCheckSpecification configuration.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun enableBackgroundCheck(backgroundCheckSpecification: BackgroundCheckSpecification): Lookup {
            this.backgroundCheckSpec = backgroundCheckSpecification
            return this
        }

        /**
         * Replaces any specification set earlier with one from a default
         * FacialRecognitionConfigurationBuilder.
         */
        fun enableFacialRecognition(): Lookup {
            this.facialRecognitionSpec = FacialRecognitionConfigurationBuilder().build()
            return this
        }

        /**
         * Allows returning data for incomplete session.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun returnDataForIncompleteSession(): Lookup {
            this.incompleteSessionAllowed = true
            return this
        }

        /**
         * Sets the document type for lookup session [io.talbevo.sdk.core.domain.model.Document].
         *
         * @param documentType Document type to be looked up.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun setDocumentType(documentType: DocumentType): Lookup {
            // Creates a new Document that holds only the type, replacing any document set earlier.
            this.document = Document().apply { this.documentType = documentType }
            return this
        }

        /**
         * Replaces the intent returned by [build].
         */
        internal fun setIntent(intentMock: Intent) {
            this.intent = intentMock
        }

        /**
         * Nonce is any string to link a specific operation with a service call.
         * Optional
         *
         * @param nonce [String] the nonce value.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun setNonce(nonce: String): Lookup {
            this.nonce = nonce
            return this
        }

        /**
         * Sets the session ID; a random one is generated when it is blank.
         *
         * @param sessionId Session ID of the lookup session
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun setSessionId(sessionId: String): Lookup {
            this.sessionId = sessionId
            return this
        }

        /**
         * Sets the authorization token; it is sent with a "Bearer " prefix.
         *
         * @param token String token to be set
         */
        fun setToken(token: String): Lookup {
            this.token = token
            return this
        }

        /**
         * Adds identifier of the user in integrator's system. This information will be linked with the verification request.
         *
         * @param userIdentifier [UUID] Identifier of the user in integrator's system as UUID type.
         *
         * @return [Lookup] booster class for lookup customization.
         */
        fun setUserIdentifier(userIdentifier: UUID): Lookup {
            // Stored as the UUID's string form. It stays an empty string when this is never
            // called.
            this.userIdentifier = userIdentifier.toString()
            return this
        }
    }
}
