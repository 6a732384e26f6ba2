/*
 * Hosts the chat screen: it inflates the layout, adds the messages and compose child fragments,
 * and overlays a dead-session banner, an offline banner and one shared alert card. Banner and
 * alert state is derived from ChatStore on demand in showDeadBanner and updateAlert, which
 * ChatEventHandler and OfflineListener trigger on the main thread while the fragment is started.
 * Whenever a banner or the alert appears, its measured height is pushed into MessagesFragment as
 * top or bottom padding so messages are not hidden behind it, and the compose attachment control
 * is hidden while an alert is pinned. View fields are set in onCreateView, and every other method
 * assumes they are non-null.
 */
package im.crisp.client.internal.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import im.crisp.client.R;
import im.crisp.client.internal.chat.ChatManager;
import im.crisp.client.internal.connectivity.NetworkMonitor;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessageInfo;
import im.crisp.client.internal.data.SessionInfo;
import im.crisp.client.internal.model.SessionStatus;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.util.ResourceStrings;
import im.crisp.client.internal.util.TextUtils;

import java.util.AbstractCollection;
import java.util.Date;

public final class ChatMainFragment extends Fragment {

    /**
     * Minimum age of a DEAD status before the banner appears: 180000 ms, so a status stamped 4
     * minutes ago (240000 ms) qualifies while one from 2 minutes ago (120000 ms) does not.
     */
    private static final int DEAD_THRESHOLD = 1000 * 60 * 3;  // 3 minutes

    /**
     * Both listeners are created once per fragment instance and reused across start and stop
     * cycles, so removeListener receives the same object that addListener registered.
     */
    private final NetworkMonitor.NetworkListener offlineListener = new OfflineListener(this);

    // Chat event handler
    private final ChatManager.ChatEventListener chatEventHandler = new ChatEventHandler(this);

    // Banners
    private MaterialCardView deadBanner;
    private MaterialTextView deadStatus;
    private MaterialTextView deadLink;
    private MaterialTextView deadUpdates;
    private MaterialCardView offlineBanner;
    private View offlineIcon;

    /**
     * Built in setupOfflineAnimation during onCreateView; onDestroyView and the banner toggles
     * assume it exists.
     */
    private ObjectAnimator offlineAnimator;
    private MaterialTextView offlineTitle;
    private MaterialTextView offlineDescription;

    // Alert
    private MaterialCardView alertCard;
    private AppCompatImageView alertIcon;
    private MaterialTextView alertText;

    @Override
    public @NonNull View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_chat_main, container, false);

        // Init views
        deadBanner = view.findViewById(R.id.crisp_sdk_banner_dead);
        deadStatus = view.findViewById(R.id.crisp_sdk_banner_dead_status);
        deadLink = view.findViewById(R.id.crisp_sdk_banner_dead_link);
        deadUpdates = view.findViewById(R.id.crisp_sdk_banner_dead_updates);
        offlineBanner = view.findViewById(R.id.crisp_sdk_banner_offline);
        offlineIcon = view.findViewById(R.id.crisp_sdk_offline_icon);
        offlineTitle = view.findViewById(R.id.crisp_sdk_offline_title);
        offlineDescription = view.findViewById(R.id.crisp_sdk_offline_description);
        alertCard = view.findViewById(R.id.crisp_sdk_alert_card);
        alertIcon = view.findViewById(R.id.crisp_sdk_alert_icon);
        alertText = view.findViewById(R.id.crisp_sdk_alert_text);

        // On a fresh creation the child fragments are added and attachFragments hands refreshState
        // to its transaction; after a restore the FragmentManager recreates the children itself,
        // so only the state is refreshed, posted so it runs once the view is attached and can be
        // measured.
        if (savedInstanceState == null)
            attachFragments();
        else
            view.post(() -> refreshState(view.getContext()));
        // Strings are bound from the current context here and again by ChatEventHandler whenever
        // settings change.
        bindStrings(requireContext());

        setupOfflineAnimation();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the infinite pulse so the animator no longer drives the icon of the
        // destroyed view.
        offlineAnimator.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are applied only between onStart and onStop; while stopped, neither chat nor
        // network changes reach the views.
        ChatManager.getInstance().addListener(chatEventHandler);
        NetworkMonitor.addListener(offlineListener);
    }

    @Override
    public void onStop() {
        ChatManager.getInstance().removeListener(chatEventHandler);
        NetworkMonitor.removeListener(offlineListener);
        super.onStop();
    }

    /**
     * Re-derives both the dead banner and the alert from ChatStore without waiting for an event.
     */
    void refreshState(@NonNull Context context) {
        showDeadBanner();
        updateAlert(context);
    }

    void bindStrings(@NonNull Context context) {
        deadStatus.setText(ResourceStrings.ChatStrings.getDeadStatus(context));
        // Only the link text is underlined so it reads as tappable; the banner itself carries the
        // click handler.
        deadLink.setText(TextUtils.underline(ResourceStrings.ChatStrings.getDeadLink(context)));
        deadUpdates.setText(ResourceStrings.ChatStrings.getDeadUpdates(context));
        offlineTitle.setText(ResourceStrings.ChatStrings.getOfflineTitle(context));
        offlineDescription.setText(ResourceStrings.ChatStrings.getOfflineDescription(context));
    }

    void showDeadBanner() {
        ChatStore store = ChatStore.getInstance();
        SettingsEvent settings = store.getSettings();
        SessionJoinedEvent sessionJoinedEvent = store.getSessionJoinedEvent();

        SessionStatus status = null;
        if (sessionJoinedEvent != null)
            status = sessionJoinedEvent.getStatus();

        // All five conditions must hold: settings are loaded and enable the banner, a session
        // status exists, it is DEAD, and it is older than DEAD_THRESHOLD. If any fails nothing is
        // changed, so a banner already visible stays visible.
        if (
                settings != null &&
                        settings.settings.deadBannerEnabled &&
                        status != null &&
                        status.getStatus() == SessionStatus.Status.DEAD &&
                        new Date().getTime() - status.getTimestamp().getTime() > DEAD_THRESHOLD
        ) {
            // The click handler captures this settings snapshot, so a later settings update
            // changes the opened link only once showDeadBanner runs again.
            deadBanner.setOnClickListener(view -> onDeadBannerClicked(settings, view));
            deadBanner.setVisibility(View.VISIBLE);
            // setOfflineBannerVisible checks this visibility to decide which banner owns the top
            // inset.
            applyBannerPadding(deadBanner);
        }
    }

    private void showBlockedAlert(@NonNull Context context) {
        // Red card without an icon; tapping restarts the chat through ChatManager.restart.
        alertIcon.setVisibility(View.GONE);
        alertText.setText(ResourceStrings.ChatStrings.getBlockedAlert(context));
        alertCard.setOnClickListener(ChatMainFragment::onResetClicked);
        alertCard.setClickable(true);
        alertCard.setFocusable(true);
        alertCard.setCardBackgroundColor(context.getResources().getColor(R.color.crisp_sdk_chat_alert_red_background));
        alertCard.setVisibility(View.VISIBLE);
        applyMessagesPadding(alertCard);
    }

    private void showSettingsAlert(
            @NonNull SettingsEvent settings,
            boolean isFeedbackRequested,
            @NonNull Context context
    ) {
        AbstractCollection<ChatMessageInfo.Type> channels = settings.settings.getChannels();
        // The phone prompt is chosen only when PHONE is the sole channel: {PHONE} gives the phone
        // alert and a phone request, while {PHONE, EMAIL} (size 2) or {EMAIL} falls through to the
        // contact alert and an email request.
        boolean isForbiddenChat = channels.contains(ChatMessageInfo.Type.PHONE) && channels.size() == 1;

        alertIcon.setImageResource(R.drawable.crisp_sdk_alert_notification_icon);
        alertIcon.setVisibility(View.VISIBLE);

        if (isForbiddenChat) {
            alertText.setText(ResourceStrings.ChatStrings.getPhoneRequiredAlert(context, isFeedbackRequested));
            alertCard.setOnClickListener(ChatMainFragment::onPhoneClicked);
        } else {
            alertText.setText(ResourceStrings.ChatStrings.getContactAlert(context, isFeedbackRequested));
            alertCard.setOnClickListener(ChatMainFragment::onEmailClicked);
        }

        alertCard.setClickable(true);
        alertCard.setFocusable(true);
        alertCard.setCardBackgroundColor(context.getResources().getColor(R.color.crisp_sdk_chat_alert_yellow_background));
        alertCard.setVisibility(View.VISIBLE);
        applyMessagesPadding(alertCard);
    }

    private void showFormAlert(@NonNull ChatMessage message, @NonNull Context context) {
        Resources resources = context.getResources();
        alertIcon.setImageResource(R.drawable.crisp_sdk_alert_form_icon);
        alertIcon.setVisibility(View.VISIBLE);
        alertText.setText(resources.getText(R.string.crisp_sdk_chat_chat_alerts_warn_prompt));
        // The listener captures this message, so tapping resends that exact message even if the
        // store's pending message changes before the next updateAlert.
        alertCard.setOnClickListener(view -> onMessageClicked(message, view));
        alertCard.setClickable(true);
        alertCard.setFocusable(true);
        alertCard.setCardBackgroundColor(resources.getColor(R.color.crisp_sdk_chat_alert_yellow_background));
        alertCard.setVisibility(View.VISIBLE);
        applyMessagesPadding(alertCard);
    }

    private void showSessionAlert(@NonNull SessionJoinedEvent sessionJoinedEvent, @NonNull Context context) {
        alertIcon.setVisibility(View.GONE);
        alertText.setText(ResourceStrings.ChatStrings.getSessionAlert(context, sessionJoinedEvent.getOperatorName()));
        // The card is shared by every alert kind, so the listener and clickability left by a
        // previous alert are cleared to make this one purely informational.
        alertCard.setOnClickListener(null);
        alertCard.setClickable(false);
        alertCard.setFocusable(false);
        alertCard.setCardBackgroundColor(context.getResources().getColor(R.color.crisp_sdk_chat_alert_blue_background));
        alertCard.setVisibility(View.VISIBLE);
        applyMessagesPadding(alertCard);
    }

    /**
     * Shows at most one alert in strict priority: blocked, then feedback requested with feedback
     * enabled, then a pending form message, then feedback requested with feedback disabled or an
     * ended session, then new messages, otherwise hidden. For example, an ended session that also
     * has a pending message shows the form alert, because that branch is tested first. Without
     * both settings and a session-joined event the alert is hidden.
     */
    void updateAlert(@NonNull Context context) {
        ChatStore store = ChatStore.getInstance();
        SettingsEvent settingsEvent = store.getSettings();
        SessionJoinedEvent sessionJoinedEvent = store.getSessionJoinedEvent();
        ChatMessage warnForm = store.getPendingMessage();

        boolean isClosing;
        boolean areNewMessages;
        boolean isRequestingFeedback;
        boolean isFeedbackEnabled;

        if (settingsEvent != null && sessionJoinedEvent != null) {
            isRequestingFeedback = sessionJoinedEvent.isFeedbackRequested();
            isFeedbackEnabled = settingsEvent.settings.isFeedbackEnabled();

            SessionInfo sessionInfo = sessionJoinedEvent.getSessionInfo();

            // isClosing and the isEnded test below read the same value.
            isClosing = sessionInfo.isEnded();
            areNewMessages = sessionInfo.hasNewMessages();

            if (sessionJoinedEvent.isBlocked()) {
                showBlockedAlert(context);
            } else if (isRequestingFeedback && isFeedbackEnabled) {
                showSettingsAlert(settingsEvent, true, context);
            } else if (warnForm != null) {
                showFormAlert(warnForm, context);
            } else if (isRequestingFeedback || sessionInfo.isEnded()) {
                // Reaching here with isRequestingFeedback true means feedback is disabled, because
                // the enabled case was taken above; the settings alert is then shown with its
                // feedback wording turned off.
                if (isRequestingFeedback)
                    showSettingsAlert(settingsEvent, false, context);
                else if (isClosing)
                    showSessionAlert(sessionJoinedEvent, context);
            } else if (areNewMessages) {
                // Tapping this alert asks ChatManager to reconnect.
                showNewMessagesAlert(context);
            } else {
                hideAlert();
            }
        } else {
            hideAlert();
        }
    }

    private static void onResetClicked(@NonNull View view) {
        ChatManager.getInstance().restart();
    }

    /**
     * Clears click state because the card is shared by every alert kind, then restores the bottom
     * padding and attachment control that applyMessagesPadding changed.
     */
    private void hideAlert() {
        alertCard.setOnClickListener(null);
        alertCard.setClickable(false);
        alertCard.setFocusable(false);
        alertCard.setVisibility(View.GONE);
        resetBottomInsets();
    }

    private void setupOfflineAnimation() {
        // Pulse animation
        offlineAnimator = ObjectAnimator.ofPropertyValuesHolder(
                offlineIcon,
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0f, 1f),       // Start: Alpha 1
                        Keyframe.ofFloat(0.25f, 1f),    // 25%: Alpha 1 (Hold)
                        Keyframe.ofFloat(0.5f, 0.1f),   // 50%: Alpha 0.1 (Fade Out)
                        Keyframe.ofFloat(0.75f, 1f),    // 75%: Alpha 1 (Fade In)
                        Keyframe.ofFloat(1f, 1f)        // 100%: Alpha 1 (End)
                )
        );
        // With 3000 ms per cycle the icon stays opaque from 0 to 750 ms, dims to 0.1 by 1500 ms,
        // returns to 1 by 2250 ms and holds until 3000 ms.
        offlineAnimator.setDuration(3000); // 3 seconds per pulse
        // The pulse repeats until stopOfflineAnimation or onDestroyView stops it.
        offlineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * A request matching the current visibility returns early, so the pulse is not restarted and
     * padding is not recomputed. The dead banner takes precedence: asking to show while it is
     * visible changes nothing and the offline banner stays hidden.
     */
    void setOfflineBannerVisible(boolean visible) {
        boolean isCurrentlyVisible = offlineBanner.getVisibility() == View.VISIBLE;
        if (visible == isCurrentlyVisible) return;

        if (visible) {
            if (!isDeadBannerVisible()) {
                offlineBanner.setVisibility(View.VISIBLE);
                startOfflineAnimation();
                applyBannerPadding(offlineBanner);
            }
        } else {
            offlineBanner.setVisibility(View.GONE);
            stopOfflineAnimation();
            // When hiding, the top inset falls back to the dead banner's height if it is showing,
            // otherwise to zero.
            if (isDeadBannerVisible())
                applyBannerPadding(deadBanner);
            else
                resetTopPadding();
        }
    }

    private boolean isDeadBannerVisible() {
        return deadBanner.getVisibility() == View.VISIBLE;
    }

    private void startOfflineAnimation() {
        offlineAnimator.start();
    }

    private void stopOfflineAnimation() {
        // Unlike cancel, end jumps to the final keyframe, leaving the icon at alpha 1 for the next
        // show.
        offlineAnimator.end();
    }

    private void showNewMessagesAlert(@NonNull Context context) {
        Resources resources = context.getResources();
        alertIcon.setImageResource(R.drawable.crisp_sdk_alert_new_messages_icon);
        alertIcon.setVisibility(View.VISIBLE);
        alertText.setText(ResourceStrings.ChatStrings.getNewMessagesAlert(context));
        alertCard.setOnClickListener(ChatMainFragment::onRetryClicked);
        alertCard.setClickable(true);
        alertCard.setFocusable(true);
        alertCard.setCardBackgroundColor(resources.getColor(R.color.crisp_sdk_chat_alert_blue_background));
        alertCard.setVisibility(View.VISIBLE);
        applyMessagesPadding(alertCard);
    }

    private static void onRetryClicked(@NonNull View view) {
        ChatManager.getInstance().reconnect();
    }

    private static void onEmailClicked(@NonNull View view) {
        ChatManager.getInstance().requestChannel(ChatMessageInfo.Type.EMAIL);
    }

    private static void onPhoneClicked(@NonNull View view) {
        // Both channel handlers are static and only forward the chosen channel to ChatManager, so
        // they hold no reference to this fragment.
        ChatManager.getInstance().requestChannel(ChatMessageInfo.Type.PHONE);
    }

    private static void onMessageClicked(@NonNull ChatMessage message, @NonNull View view) {
        ChatManager.getInstance().resendMessage(message);
    }

    /**
     * Uses the pinned view's measured height as bottom padding; a height of 0 means it has not
     * been laid out since becoming visible, so the call is retried from the next layout pass, the
     * listener removing itself after it runs once. The compose attachment control is hidden while
     * any alert is pinned.
     */
    private void applyMessagesPadding(@NonNull View pinnedView) {
        Fragment messagesFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_messages_placeholder);
        Fragment composeFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_compose_placeholder);

        if (messagesFragment instanceof MessagesFragment) {
            int viewHeight = pinnedView.getMeasuredHeight();
            if (viewHeight > 0) {
                ((MessagesFragment) messagesFragment).setBottomPadding(viewHeight);
            } else {
                pinnedView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View view,
                            int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom
                    ) {
                        applyMessagesPadding(view);
                        view.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }

        if (composeFragment instanceof ComposeFragment)
            ((ComposeFragment)composeFragment).setAttachmentVisible(false);
    }

    /**
     * Reverses applyMessagesPadding: zero bottom padding and the attachment control visible again.
     */
    private void resetBottomInsets() {
        Fragment messagesFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_messages_placeholder);
        Fragment composeFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_compose_placeholder);

        if (messagesFragment instanceof MessagesFragment)
            ((MessagesFragment)messagesFragment).setBottomPadding(0);

        if (composeFragment instanceof ComposeFragment)
            ((ComposeFragment)composeFragment).setAttachmentVisible(true);
    }

    /**
     * Top padding is the banner's measured height plus its top margin, e.g. 120 px tall with a 16
     * px margin gives 136. The cast requires the banner's layout params to be
     * FrameLayout.LayoutParams, so the banners must stay direct children of a FrameLayout.
     */
    private void applyBannerPadding(@NonNull View view) {
        Fragment messagesFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_messages_placeholder);
        if (messagesFragment instanceof MessagesFragment) {
            int viewHeight = view.getMeasuredHeight();
            if (viewHeight > 0) {
                int viewTopMargin = ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
                ((MessagesFragment) messagesFragment).setTopPadding(viewHeight + viewTopMargin);
            } else {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        applyBannerPadding(view);
                        view.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    private void resetTopPadding() {
        // Only top padding is reset here; the bottom inset belongs to the alert card and is
        // handled by resetBottomInsets.
        Fragment messagesFragment = getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_messages_placeholder);
        if (messagesFragment instanceof MessagesFragment)
            ((MessagesFragment) messagesFragment).setTopPadding(0);
    }

    private void onDeadBannerClicked(@NonNull SettingsEvent settings, @NonNull View view) {
        // Opens the branding link from the settings captured when the banner was shown.
        settings.branding.getLink().open(requireContext());
    }

    /**
     * Adds the messages and compose fragments into their placeholder containers; every padding
     * helper later finds them by these container ids and does nothing while they are absent.
     */
    private void attachFragments() {
        Context context = requireContext();
        FragmentManager fragmentManager = getChildFragmentManager();

        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.crisp_sdk_fragment_messages_placeholder, new MessagesFragment(), null, 1);
        transaction.doAddOp(R.id.crisp_sdk_fragment_compose_placeholder, new ComposeFragment(), null, 1);
        transaction.f(false, () -> refreshState(context));
        transaction.i(false);
    }
}
