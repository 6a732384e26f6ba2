/*
 * Runs the message compose bar: a text field with send, smiley, attachment, feedback and branding
 * controls, styled from the settings in ChatStore. A ChatListener is added to ChatManager in
 * onStart and removed in onStop. It calls back through the static helpers here to enable input,
 * flip toggles and show errors. Sending stores pendingMessage before calling ChatManager, so the
 * listener can clear the field once that message is acknowledged. An attachment goes from the
 * dialog result, through a picker or camera launcher, to uploadAttachment,
 * ChatManager.requestUpload, the listener's upload handler, an UploadTask, and finally
 * onUploadSucceeded or onUploadFailed, with the upload kept in ChatStore throughout.
 */
package im.crisp.client.internal.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import compat.ResourceDrawables;
import compat.ViewBinder;
import im.crisp.client.R;
import im.crisp.client.internal.chat.ChatManager;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.contract.AttachmentPickContract;
import im.crisp.client.internal.contract.AttachmentTakeContract;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.dialog.AttachmentDialogFragment;
import im.crisp.client.internal.feature.SettingsFeature;
import im.crisp.client.internal.helpers.Appearance.ChatStrings;
import im.crisp.client.internal.helpers.Appearance.ThemeColor;
import im.crisp.client.internal.util.BundleUtils;
import im.crisp.client.internal.util.InputWatcher;
import im.crisp.client.internal.util.Locales;
import im.crisp.client.internal.helpers.TextFormatter;
import im.crisp.client.internal.util.TextViewTintHelper;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.network.events.outbound.BucketUrlUploadGenerateEvent;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.upload.UploadTask;
import im.crisp.client.internal.utils.ColorUtils;
import im.crisp.client.internal.utils.FragmentUtils;
import im.crisp.client.internal.utils.MainThread;
import im.crisp.client.internal.utils.PermissionManager;
import im.crisp.client.internal.utils.UrlOpener;
import im.crisp.client.internal.utils.ViewChecks;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class ComposeFragment extends Fragment implements UploadTask.UploadListener {
    // Error codes
    private static final int ERROR_CANCELLED          = 0;
    /**
     * These codes select the message in showAttachmentError. ChatListener passes the raw values 3,
     * 4 and 6, so the numbers must stay as they are.
     */
    private static final int ERROR_LAUNCH             = 1;
    private static final int ERROR_ACCESS             = 2;
    private static final int ERROR_UNSUPPORTED_TYPE   = 3;
    private static final int ERROR_SIZE_LIMIT         = 4;
    private static final int ERROR_UPLOAD_FAILED      = 5;
    private static final int ERROR_EMPTY_MESSAGE      = 6;

    /**
     * Languages accepted for the branding link; the first entry is the fallback when no system
     * language matches.
     */
    private static final List<String> SUPPORTED_LANGUAGES = Arrays.asList(
            "en", "fr", "de", "es",
            "fi", "nl", "pt", "tr",
            "pl", "ru", "zh"
    );

    /**
     * Fragment result key shared with AttachmentDialogFragment; the dialog's choice is read from
     * RESULT_EXTRA in that result.
     */
    private static final String ATTACHMENT_REQUEST_CODE =
            "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE";
    private static final String RESULT_EXTRA =
            "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.RESULT_EXTRA";
    /**
     * Bundle key for the camera contract's target URI, written in onSaveInstanceState and read
     * back in onCreateView.
     */
    private static final String STATE_URI =
            "im.crisp.client.intent.AttachmentTakeIntent.STATE_URI";

    private LinearLayout rootView;
    private View divider;
    private TextInputLayout inputLayout;
    private TextInputEditText inputField;
    /**
     * Created on the first setupListeners call and only updated afterwards, so the field gets a
     * single text watcher.
     */
    private InputWatcher inputWatcher;
    private MaterialButton sendButton;
    private MaterialCheckBox smileyButton;
    private LinearLayout attachmentLayout;
    private Button attachmentButton;
    private LinearLayout attachmentProgressLayout;
    private CircularProgressIndicator attachmentProgressIndicator;
    private TextView attachmentProgressText;
    private MaterialCheckBox feedbackButton;
    private Button brandingButton;

    /**
     * Last text message handed to ChatManager. ChatListener compares acknowledgements against it
     * before clearing the field.
     */
    private ChatMessage pendingMessage;

    // Set before a programmatic setChecked so the change listener skips the next callback
    private boolean ignoreCheckChanges;

    /**
     * Running upload, set by ChatListener and cleared when the upload finishes or in onStop.
     */
    private UploadTask uploadTask;

    /**
     * Assigned in onCreateView, where a saved camera URI can be handed to the contract;
     * onSaveInstanceState relies on it being set.
     */
    private ActivityResultLauncher<Uri> attachmentLauncher;

    /**
     * Registered at construction; a picked URI goes to uploadAttachment as a non-camera file.
     */
    private final ActivityResultLauncher<Integer> pickFileLauncher =
            registerForActivityResult(
                    new AttachmentPickContract(),
                    this::sendPickedAttachment
            );

    /**
     * Kept as one instance, so each opening of the dialog registers the same listener.
     */
    private final FragmentResultListener resultListener = this::onAttachmentResult;

    private final ChatListener chatListener = new ChatListener(this);

    /**
     * The camera opens only when the result maps CAMERA to true; a denial or a missing entry does
     * nothing.
     */
    private void onPermissionResult(final Map<String, Boolean> permissions) {
        if (Boolean.TRUE.equals(permissions.get(Manifest.permission.CAMERA))) {
            openCamera();
        }
    }

    private void openCamera() {
        if (!FragmentUtils.isActive(this))
            return;

        // A null URI means no target file could be prepared, and it is reported as a launch error.
        final Uri imageUri =
                AttachmentTakeContract.createImageUri(
                        /* context= */ requireContext()
                );
        if (imageUri != null) {
            attachmentLauncher.launch(imageUri);
        } else {
            showAttachmentError(ERROR_LAUNCH);
        }
    }

    private void onAttachmentResult(final String requestKey, final Bundle bundle) {
        // getInt returns 0 when the key is absent, which matches no case, so such a result does
        // nothing.
        int result = bundle.getInt(RESULT_EXTRA);

        switch (result) {
            // The values -3 and -2 each start the file picker with the number shown as its input;
            // -1 takes a photo.
            case -3:
                pickFileLauncher.launch(29155);
                break;
            case -2:
                pickFileLauncher.launch(30105);
                break;
            case -1: {
                if (!FragmentUtils.isActive(this))
                    return;

                final Context context = requireContext();
                final PermissionManager permissionManager = PermissionManager.getInstance();
                // Without the camera permission, a request with the app name in its title, a
                // rationale and the theme color is made first, and the camera opens from
                // onPermissionResult. Otherwise the camera opens at once.
                if (permissionManager.needsRequest(context, Manifest.permission.CAMERA)) {
                    permissionManager.request(
                            this,
                            new String[] { Manifest.permission.CAMERA },
                            getString(
                                    R.string.crisp_sdk_permission_camera_title,
                                    Locales.getAppName(context)
                            ),
                            getString(R.string.crisp_sdk_permission_camera_why),
                            ThemeColor.getThemeColor().getRegular(context),
                            this::onPermissionResult
                    );
                } else {
                    openCamera();
                }
                break;
            }
        }
    }

    static ChatMessage getPendingMessage(ComposeFragment composeFragment) {
        return composeFragment.pendingMessage;
    }

    static void setPendingMessage(ComposeFragment composeFragment, ChatMessage message) {
        composeFragment.pendingMessage = message;
    }

    static TextInputEditText getInputField(ComposeFragment composeFragment) {
        return composeFragment.inputField;
    }

    static UploadTask getUploadTask(ComposeFragment composeFragment) {
        return composeFragment.uploadTask;
    }

    static void setUploadTask(ComposeFragment composeFragment, UploadTask task) {
        composeFragment.uploadTask = task;
    }

    static MaterialCheckBox getFeedbackButton(ComposeFragment composeFragment) {
        return composeFragment.feedbackButton;
    }

    static MaterialCheckBox getSmileyButton(ComposeFragment composeFragment) {
        return composeFragment.smileyButton;
    }

    private boolean onComposeKey(View view, int keyCode, KeyEvent event) {
        // Only Enter key-down events are handled. Other keys and key-up return false, so the field
        // processes them normally.
        if ((event == null) || (keyCode != KeyEvent.KEYCODE_ENTER) || (event.getAction() != KeyEvent.ACTION_DOWN))
            return false;
        // With enter-to-send on, a bare Enter sends a non-empty message and is consumed, while on
        // an empty field it returns false. Shift+Enter, or any Enter when enter-to-send is off,
        // appends a newline. Enter with other modifiers, such as Ctrl alone, returns false.
        boolean enterToSend = ViewChecks.sendsOnEnter(view);
        if (enterToSend && event.hasNoModifiers()) {
            Editable message = inputField.getText();
            Objects.requireNonNull(message);
            if (message.length() > 0) {
                sendMessageFromInput();
                return true;
            }
            return false;
        } else if (!enterToSend || event.isShiftPressed()) {
            inputField.append("\n");
            return true;
        }

        return false;
    }

    private void onBrandingClicked(View view) {
        showBranding();
    }

    private void onFeedbackCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A programmatic setChecked raised this flag, so this one callback is swallowed and the
        // flag reset; only user toggles reach ChatManager.
        if (ignoreCheckChanges) {
            ignoreCheckChanges = false;
            return;
        }

        ChatManager.getInstance().notifyFeedbackToggled(true);
    }

    private void onSmileyCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Same one-shot skip as the feedback box; both boxes share the flag.
        if (ignoreCheckChanges) {
            ignoreCheckChanges = false;
            return;
        }

        ChatManager.getInstance().notifySmileyToggled(true);
    }

    private void hideUploadProgress() {
        setAttachmentLoading(false, false);
    }

    private void sendTakenAttachment(final Uri uri) {
        uploadAttachment(uri, true);
    }

    private void openAttachmentDialog(View view) {
        // Does nothing when the fragment is not added, since getParentFragmentManager needs a
        // host.
        if (!isAdded())
            return;

        final FragmentManager fragmentManager = getParentFragmentManager();
        // The listener is bound to this fragment's lifecycle under the shared key, so the dialog's
        // choice comes back to onAttachmentResult.
        fragmentManager.setFragmentResultListener(ATTACHMENT_REQUEST_CODE, this, resultListener);
        AttachmentDialogFragment.newInstance().show(fragmentManager, null);
    }

    private void cancelUpload() {
        hideUploadProgress();
    }

    private void onSendClicked(View view) {
        sendMessageFromInput();
    }

    private void sendPickedAttachment(final Uri uri) {
        uploadAttachment(uri, false);
    }

    private void sendMessageFromInput() {
        Editable inputContent = inputField.getText();
        Objects.requireNonNull(inputContent);

        // Newlines are normalized before building the message. A null result from fromContent is
        // shown as the empty-message error, and nothing is sent.
        String normalizedText = TextFormatter.normalizeNewlines(inputContent.toString());
        ChatMessage message = ChatMessage.fromContent(new TextContent(normalizedText));

        if (message != null) {
            // Stored before sending, so even an early acknowledgement can be matched by
            // ChatListener.
            pendingMessage = message;
            ChatManager.getInstance().sendMessage(pendingMessage);
        } else {
            showAttachmentError(ERROR_EMPTY_MESSAGE);
        }
    }

    private void showAttachmentError(int errorCode) {
        // Returns silently when the fragment is inactive, since the snackbar needs a context and
        // the attachment button.
        if (!FragmentUtils.isActive(this))
            return;

        final Context context = requireContext();
        final Resources res = getResources();

        final ThemeColor themeColor = ThemeColor.getThemeColor();
        final int colorPrimary = themeColor.getRegular(context);
        final int colorDark = themeColor.getReverse(context);

        final String errorMessage;

        // ERROR_ACCESS and any unknown code share the access message; code 7, for example, would
        // show it too.
        switch (errorCode) {
            case ERROR_CANCELLED:
                errorMessage = res.getString(R.string.crisp_sdk_attachment_snackbar_error_cancelled);
                break;
            case ERROR_LAUNCH:
                errorMessage = res.getString(R.string.crisp_sdk_attachment_snackbar_error_launch);
                break;
            case ERROR_UNSUPPORTED_TYPE:
                errorMessage = ChatStrings.getUnsupportedTypeError(context);
                break;
            case ERROR_SIZE_LIMIT:
                errorMessage = ChatStrings.getSizeLimitError(context);
                break;
            case ERROR_UPLOAD_FAILED:
                errorMessage = ChatStrings.getUploadFailedError(context);
                break;
            case ERROR_EMPTY_MESSAGE:
                errorMessage = ChatStrings.getMessageError(context);
                break;
            case ERROR_ACCESS:
            default:
                errorMessage = res.getString(R.string.crisp_sdk_attachment_snackbar_error_access);
                break;
        }

        // Anchored on the attachment button, with the theme's regular color as background and its
        // reverse color as text.
        Snackbar snackbar =
                Snackbar.make(
                        /* view= */ attachmentButton,
                        /* text= */ errorMessage,
                        /* duration= */ Snackbar.LENGTH_LONG
                );

        snackbar.setBackgroundTint(colorPrimary);
        snackbar.setTextColor(colorDark);

        snackbar.show();
    }

    static void showAttachmentErrorStatic(ComposeFragment composeFragment,
                                          int errorCode) {
        composeFragment.showAttachmentError(errorCode);
    }

    private void setAttachmentLoading(boolean loading, boolean progress) {
        // requireContext throws when the fragment is detached, so this must only run while it is
        // attached.
        final Context context = requireContext();

        // progress true picks the uploading label and false the preparing label. The label is only
        // written when loading starts; loading false just swaps the button back.
        final String loadingLabel = (progress)
                ? ChatStrings.getUploadingLabel(context)
                : ChatStrings.getPreparingLabel(context);

        if (loading) {
            attachmentProgressText.setText(loadingLabel);
            attachmentProgressLayout.setVisibility(View.VISIBLE);
            attachmentButton.setVisibility(View.GONE);
        } else {
            attachmentButton.setVisibility(View.VISIBLE);
            attachmentProgressLayout.setVisibility(View.GONE);
        }
    }

    static void showAccessErrorStatic(ComposeFragment composeFragment) {
        composeFragment.showAccessError();
    }

    private void showAccessError() {
        showAttachmentError(ERROR_ACCESS);
    }

    private void uploadAttachment(final Uri uri, final boolean taken) {
        // Uri.EMPTY returns without any message, while null reports the access error.
        if (Uri.EMPTY.equals(uri)) {
            return;
        } else if (uri == null) {
            showAccessError();
            return;
        }

        final Context context = getContext();
        if (context != null) {
            // The taken flag picks how the upload request is built: from the camera or from the
            // picker.
            BucketUrlUploadGenerateEvent prepareUpload =
                    (taken)
                            ? BucketUrlUploadGenerateEvent.fromCamera(context, uri)
                            : BucketUrlUploadGenerateEvent.fromPicker(context, uri);

            // Only when ChatManager accepts the request does the preparing spinner show, and the
            // flow continues in ChatListener.onUploadEvent. Any other outcome, including a missing
            // context, ends in the access error.
            if ((prepareUpload != null) && ChatManager.getInstance().requestUpload(prepareUpload)) {
                setAttachmentLoading(true, false);
                return;
            }
        }

        showAccessError();
    }

    static void updateFeedbackStatic(ComposeFragment composeFragment,
                                     SettingsEvent settingsEvent,
                                     SessionJoinedEvent sessionJoinedEvent) {
        composeFragment.updateFeedback(settingsEvent, sessionJoinedEvent);
    }

    private void updateFeedback(SettingsEvent settingsEvent, final SessionJoinedEvent sessionJoinedEvent) {
        // Recomputes the enabled state and fills an empty field from the session prefill. The
        // feedback box is shown only when the session's plugins enable it; a null session hides
        // it.
        boolean applied = applyState(settingsEvent, sessionJoinedEvent);
        setInputEnabled(applied);
        prefillInput(sessionJoinedEvent);
        int visibility = isFeedbackAvailable(sessionJoinedEvent) ? View.VISIBLE : View.GONE;
        feedbackButton.setVisibility(visibility);
    }

    private void prefillInput(final SessionJoinedEvent session) {
        final Editable inputValue = inputField.getText();

        final String prior = (inputValue != null) ? inputValue.toString() : "";
        final String prefill = (session != null) ? session.getPlugins().getPrefill() : null;
        // The prefill is written only into an empty field, never over typed text, and a null
        // prefill is skipped.
        if (prior.isEmpty() && (prefill != null) && !prefill.equals(prior)) {
            inputField.setText(prefill);
        }
    }

    private boolean applyState(final SettingsEvent settingsEvent,
                               final SessionJoinedEvent sessionJoinedEvent) {
        // Input is enabled only when settings are non-null and neither locked nor disabled, the
        // session is null or not ended, and ChatStore holds no active session. Null settings, for
        // example, always disable it.
        return isFeedbackAllowed(settingsEvent) && !isSessionEnded(sessionJoinedEvent) && !hasActiveSession();
    }

    private boolean isFeedbackAvailable(final SessionJoinedEvent sessionJoinedEvent) {
        return (sessionJoinedEvent != null) && sessionJoinedEvent.getPlugins().isFeedbackEnabled();
    }

    private boolean isFeedbackAllowed(final SettingsEvent settingsEvent) {
        return (settingsEvent != null) && !settingsEvent.isChatLocked() && !settingsEvent.isChatDisabled();
    }

    private boolean isSessionEnded(final SessionJoinedEvent sessionJoinedEvent) {
        return (sessionJoinedEvent != null) && sessionJoinedEvent.isEnded();
    }

    private void setInputEnabled(boolean enabled) {
        inputField.setEnabled(enabled);

        sendButton.setEnabled(enabled);
        smileyButton.setEnabled(enabled);
        attachmentButton.setEnabled(enabled);
        feedbackButton.setEnabled(enabled);

        // Disabled controls are dimmed together by fading the root view to a quarter opacity.
        final float opacity = (enabled) ? 1F : 0.25F;
        rootView.setAlpha(opacity);
    }

    static void setupListenersStatic(ComposeFragment composeFragment, SettingsEvent settingsEvent) {
        composeFragment.setupListeners(settingsEvent);
    }

    private void setupListeners(SettingsEvent data) {
        // A null argument falls back to the ChatStore settings. If none are stored either, the
        // send-button flag defaults to enabled.
        if (data == null) {
            data = ChatStore.from(requireContext()).getSettings();
        }
        final boolean sendEnabled = (data == null) || data.isSendButtonEnabled();

        final InputWatcher watcher = inputWatcher;
        if (watcher == null) {
            inputWatcher = new InputWatcher(sendButton, sendEnabled);
            inputField.addTextChangedListener(inputWatcher);
        } else {
            watcher.setSendButtonEnabled(sendEnabled);
        }

        // Setting these listeners again replaces the previous ones, so repeated calls on new
        // settings do not stack handlers.
        inputField.setOnKeyListener(this::onComposeKey);
        sendButton.setOnClickListener(this::onSendClicked);
        smileyButton.setOnCheckedChangeListener(this::onSmileyCheckedChanged);
        attachmentButton.setOnClickListener(this::openAttachmentDialog);
        feedbackButton.setOnCheckedChangeListener(this::onFeedbackCheckedChanged);
        brandingButton.setOnClickListener(this::onBrandingClicked);
    }

    static void applyThemeStatic(ComposeFragment composeFragment,
                                 SettingsEvent settingsEvent) {
        composeFragment.applyTheme(settingsEvent);
    }

    private void applyTheme(final SettingsEvent data) {
        final Context context = requireContext();

        final ChatStore store = ChatStore.getInstance();
        // Null data, as passed from onCreateView, falls back to the stored settings, which may
        // also be null.
        final SettingsEvent settings =
                (data != null) ? data : store.getSettings();

        final ThemeColor themeColor = ThemeColor.getThemeColor();

        final int colorPrimary = themeColor.getRegular(context);
        final int colorPrimarySubtle = themeColor.getShade100(context);
        final int colorReverse = themeColor.getReverse(context);
        final int feedbackChecked = context.getResources().getColor(R.color.crisp_sdk_chat_form_feedback_checked);

        TextViewTintHelper.setCursorTint(inputLayout, colorPrimary);
        TextViewTintHelper.setSelectHandleTint(inputField, colorPrimary);
        inputField.setHighlightColor(colorPrimarySubtle);
        // The hint depends on whether the settings allow feedback.
        inputField.setHint(ChatStrings.getComposeHint(context, isFeedbackAllowed(settings)));

        sendButton.setBackgroundTintList(ColorUtils.toColorStateList(colorPrimary));
        sendButton.setIconTint(ColorUtils.toColorStateList(colorReverse));
        final String sendDescription = ChatStrings.getSendLabel(context);
        sendButton.setContentDescription(sendDescription);
        ViewBinder.setTooltip(sendButton, sendDescription);

        final String smileyDescription = ChatStrings.getSmileyLabel(context);
        smileyButton.setButtonTintList(ThemeColor.getCheckableIconTint(context, colorPrimary));
        smileyButton.setContentDescription(smileyDescription);
        ViewBinder.setTooltip(smileyButton, smileyDescription);

        final String attachmentDescription = ChatStrings.getAttachmentLabel(context);
        attachmentButton.setContentDescription(attachmentDescription);
        ViewBinder.setTooltip(attachmentButton, attachmentDescription);

        // The whole attachment area, button and progress alike, is hidden unless the settings
        // enable file upload.
        final int visibility = (isAttachmentEnabled(settings)) ? View.VISIBLE : View.GONE;
        attachmentLayout.setVisibility(visibility);
        attachmentProgressIndicator.setIndicatorColor(colorPrimary);
        // The progress track uses the primary color at 20% alpha.
        attachmentProgressIndicator.setTrackColor(ColorUtils.withAlpha(colorPrimary, 0.20F));
        attachmentProgressText.setTextColor(colorPrimary);

        final String feedbackDescription = ChatStrings.getFeedbackLabel(context);
        feedbackButton.setButtonTintList(ThemeColor.getCheckableIconTint(context, feedbackChecked));
        feedbackButton.setContentDescription(feedbackDescription);
        ViewBinder.setTooltip(feedbackButton, feedbackDescription);

        // Styling ends by refreshing branding, feedback and input state, so every settings event
        // also re-evaluates whether input is enabled.
        updateBranding(settings);
        updateFeedback(settings, store.getSession());
    }

    private void updateBranding(final SettingsEvent data) {
        // Debranding hides the button; otherwise the branding text is rebuilt with its spans on
        // each call.
        if (isDebrandingEnabled(data)) {
            brandingButton.setVisibility(View.GONE);
        } else {
            final Context context = getContext();

            SpannableStringBuilder spanHeader =
                    new SpannableStringBuilder(
                            getString(R.string.crisp_sdk_branding)
                    );

            // Characters 15 up to 21 of the branding string are made bold. The offsets are fixed,
            // so the string must keep at least 21 characters or setSpan throws.
            spanHeader.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    15,
                    21,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            if (context != null) {
                Drawable brandingLogo = ResourceDrawables.getDrawable(context, R.drawable.crisp_sdk_branding);
                // Bounds are set to the intrinsic size because an ImageSpan draws its drawable
                // within those bounds. Characters 10 to 15 are then shown as the logo; without a
                // context no logo is added.
                brandingLogo.setBounds(
                        /* left= */ 0,
                        /* top= */ 0,
                        /* right= */ brandingLogo.getIntrinsicWidth(),
                        /* bottom= */ brandingLogo.getIntrinsicHeight()
                );
                spanHeader.setSpan(
                        new ImageSpan(brandingLogo),
                        /* start= */ 10,
                        /* end= */ 15,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }

            brandingButton.setText(spanHeader);
            brandingButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAttachmentEnabled(final SettingsEvent data) {
        return (data != null)
                && data.options.fileUpload;
    }

    private boolean isDebrandingEnabled(final SettingsEvent data) {
        return (data != null)
                && data.hasFeature(SettingsFeature.DEBRANDING);
    }

    private void showBranding() {
        final Context context = getContext();
        final SettingsEvent settings = ChatStore.getInstance().getSettings();
        // Without a context or stored settings the click does nothing.
        if (context != null && settings != null) {
            String firstSupportedLanguage = null;

            final String websiteId = settings.getWebsiteId();
            final String websiteKey = settings.getWebsiteKey();

            // Takes the first system language found in SUPPORTED_LANGUAGES: ja, de, fr gives de,
            // while ja alone falls back to en. That language, the website id and the key then fill
            // the URL template.
            final List<String> systemLanguages = Locales.getLanguages(true);
            ListIterator<String> it = systemLanguages.listIterator();
            while (firstSupportedLanguage == null && it.hasNext()) {
                final String nextLanguage = it.next();
                if (SUPPORTED_LANGUAGES.contains(nextLanguage)) {
                    firstSupportedLanguage = nextLanguage;
                }
            }
            if (firstSupportedLanguage == null) {
                firstSupportedLanguage = SUPPORTED_LANGUAGES.get(0);
            }

            UrlOpener.open(
                    context,
                    getString(
                            R.string.crisp_sdk_branding_url,
                            firstSupportedLanguage,
                            websiteId,
                            websiteKey
                    )
            );
        }
    }

    private void setSmileyChecked(final boolean checked) {
        // The flag is raised only when the state will change, because setChecked with the same
        // value fires no listener, and a raised flag would then swallow the next user toggle.
        ignoreCheckChanges = smileyButton.isChecked() != checked;
        smileyButton.setChecked(checked);
    }

    static void setFeedbackCheckedStatic(ComposeFragment composeFragment, final boolean checked) {
        composeFragment.setFeedbackChecked(checked);
    }

    private void setFeedbackChecked(final boolean checked) {
        // Same rule for the feedback box, using the same shared flag.
        ignoreCheckChanges = feedbackButton.isChecked() != checked;
        feedbackButton.setChecked(checked);
    }

    static void setSmileyCheckedStatic(ComposeFragment composeFragment, final boolean checked) {
        composeFragment.setSmileyChecked(checked);
    }

    static void setAttachmentLoadingStatic(ComposeFragment composeFragment, boolean loading, boolean progress) {
        composeFragment.setAttachmentLoading(loading, progress);
    }

    public void setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space in the layout, so showing or hiding it does not
        // shift the bar.
        final int visibility = (visible ? View.VISIBLE : View.INVISIBLE);
        divider.setVisibility(visibility);
    }

    static boolean applyStateStatic(ComposeFragment composeFragment,
                                    SettingsEvent settingsEvent,
                                    SessionJoinedEvent sessionJoinedEvent) {
        return composeFragment.applyState(settingsEvent, sessionJoinedEvent);
    }

    private boolean hasActiveSession() {
        return ChatStore.getInstance().getActiveSession() != null;
    }

    static void setInputEnabledStatic(ComposeFragment composeFragment, boolean enabled) {
        composeFragment.setInputEnabled(enabled);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Views are looked up before setupListeners and applyTheme, which use them.
        rootView = (LinearLayout) inflater.inflate(R.layout.crisp_sdk_fragment_compose, container, false);

        divider = rootView.findViewById(R.id.crisp_sdk_divider);
        inputLayout = rootView.findViewById(R.id.crisp_sdk_compose_input_layout);
        inputField = rootView.findViewById(R.id.crisp_sdk_compose_input_edittext);
        inputField.setHintTextColor(getResources().getColor(R.color.crisp_sdk_textfield_placeholder));
        sendButton = rootView.findViewById(R.id.crisp_sdk_send);
        smileyButton = rootView.findViewById(R.id.crisp_sdk_smiley_button);
        attachmentLayout = rootView.findViewById(R.id.crisp_sdk_attachment);
        attachmentButton = rootView.findViewById(R.id.crisp_sdk_attachment_button);
        attachmentProgressLayout = rootView.findViewById(R.id.crisp_sdk_attachment_progress);
        attachmentProgressIndicator = rootView.findViewById(R.id.crisp_sdk_attachment_progress_indicator);
        attachmentProgressText = rootView.findViewById(R.id.crisp_sdk_attachment_progress_text);
        feedbackButton = rootView.findViewById(R.id.crisp_sdk_feedback_button);
        brandingButton = rootView.findViewById(R.id.crisp_sdk_branding);

        // Called with null settings so both fall back to ChatStore; later settings events rerun
        // them with fresh data.
        setupListeners(null);
        applyTheme(null);

        // An upload still held in ChatStore brings back the spinner. It shows the uploading label
        // once the upload has a URL, and the preparing label before that.
        final BucketUrlUploadGenerateEvent pendingUpload = ChatStore.from(requireContext()).getUpload();
        if (pendingUpload != null) {
            final boolean refresh = pendingUpload.getUrl() != null;
            setAttachmentLoading(true, refresh);
        }

        // A fresh start uses a contract without a URI. A recreated fragment passes the saved
        // camera URI back, so the contract keeps its target across recreation.
        if (savedInstanceState == null) {
            attachmentLauncher = registerForActivityResult(
                    new AttachmentTakeContract(),
                    this::sendTakenAttachment
            );
        } else {
            final Uri savedUri = BundleUtils.getParcelable(
                    savedInstanceState,
                    STATE_URI,
                    Uri.class
            );

            attachmentLauncher = registerForActivityResult(
                    new AttachmentTakeContract(savedUri),
                    this::sendTakenAttachment
            );
        }

        return rootView;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        final PermissionManager permissionManager = PermissionManager.getInstance();
        // Paired with unregister in onDetach.
        permissionManager.register(this);
    }

    @Override
    public void onDetach() {
        final PermissionManager permissionManager = PermissionManager.getInstance();
        permissionManager.unregister(this);

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        final PermissionManager permissionManager = PermissionManager.getInstance();
        permissionManager.resume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The cast holds because attachmentLauncher is only ever registered with an
        // AttachmentTakeContract. Its current URI is saved so onCreateView can rebuild the
        // contract.
        final AttachmentTakeContract contract = (AttachmentTakeContract) attachmentLauncher.getContract();
        outState.putParcelable(
                STATE_URI,
                contract.getUri()
        );

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // ChatListener callbacks arrive only between onStart and onStop.
        ChatManager.getInstance().addListener(chatListener);
    }

    @Override
    public void onStop() {
        // When the fragment stops, a running upload is cancelled and the button restored. The
        // stored upload is cleared so a later onCreateView shows no spinner for it.
        if (uploadTask != null) {
            uploadTask.cancel(/* mayInterruptIfRunning= */ true);
            uploadTask = null;

            final ChatStore store = ChatStore.from(requireContext());
            store.clearUpload();

            setAttachmentLoading(false, false);
        }

        ChatManager.getInstance().removeListener(chatListener);

        super.onStop();
    }

    @Override
    public void onUploadFailed(int uploadError) {
        final int error;
        // 404 maps to the access message, 499 to the cancelled message, and any other code to the
        // generic upload failure.
        switch (uploadError) {
            case 404:
                error = ERROR_ACCESS;
                break;
            case 499:
                error = ERROR_CANCELLED;
                break;
            default:
                error = ERROR_UPLOAD_FAILED;
                break;
        }
        showAttachmentError(error);
        Log.d("UPLOAD", "FAILURE: " + uploadError);

        // Drops the task and the stored upload so a new attachment can start; hiding the progress
        // is queued through MainThread.post.
        uploadTask = null;

        final ChatStore chatStore = ChatStore.getInstance();
        chatStore.clearUpload();
        MainThread.post(this::hideUploadProgress);
    }

    @Override
    public void onUploadSucceeded() {
        final ChatStore chatStore = ChatStore.getInstance();
        // The file message is built from the upload that ChatListener left in ChatStore; a missing
        // upload is reported as an upload failure.
        final BucketUrlUploadGenerateEvent uploadEvent = chatStore.getUpload();
        if (uploadEvent != null) {
            final ChatMessage uploadMessage = ChatMessage.fromContent(
                    new FileContent(
                            uploadEvent.getName(),
                            uploadEvent.getType(),
                            uploadEvent.getUrl()
                    )
            );

            if (uploadMessage != null) {
                ChatManager.getInstance().sendMessage(uploadMessage);
            } else {
                // A null message from fromContent is shown with the empty-message error.
                showAttachmentError(ERROR_EMPTY_MESSAGE);
            }
        } else {
            showAttachmentError(ERROR_UPLOAD_FAILED);
        }

        // Same cleanup as a failure: the task is dropped, the stored upload cleared, and the
        // button restored through cancelUpload.
        uploadTask = null;

        chatStore.clearUpload();
        MainThread.post(this::cancelUpload);
    }

}
