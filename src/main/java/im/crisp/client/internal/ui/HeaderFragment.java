package im.crisp.client.internal.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import im.crisp.client.R;
import im.crisp.client.internal.adapter.ChannelsAdapter;
import im.crisp.client.internal.avatar.AvatarLoader;
import im.crisp.client.internal.channel.Channels.Channel;
import im.crisp.client.internal.data.Operator;
import im.crisp.client.internal.decoration.ItemSpacingDecoration;
import im.crisp.client.internal.helper.AvatarUrls;
import im.crisp.client.internal.helper.ColorUtils;
import im.crisp.client.internal.helper.FragmentUtils;
import im.crisp.client.internal.helper.ResourceUtils;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.ui.views.CrispSegmentedButton;
import im.crisp.client.internal.util.ResourceStrings.ChatStrings;
import im.crisp.client.internal.util.ResourceStrings.ThemeColor;
import im.crisp.client.internal.util.TextUtils2;
import im.crisp.client.internal.util.TiledDrawable;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Header of the chat screen, with three exclusive states: the chat tab (opened or ongoing layout),
 * the helpdesk text, or the web view title bar. It receives chat events only between onStart and
 * onStop.
 */
public final class HeaderFragment extends Fragment {

    public enum Tab { CHAT, HELPDESK }

    private FrameLayout root;
    private FrameLayout headerBackground;

    private CrispSegmentedButton toggleButton;
    private MaterialButton chatButton;
    private MaterialButton helpdeskButton;
    private MaterialButton closeButton;

    private LinearLayout openedLayout;
    private RecyclerView openedRecycler;
    private TextView openedText;
    private View openedAvailability;
    private TextView openedStatus;

    private LinearLayout ongoingLayout;
    private ShapeableImageView ongoingAvatar;
    private AvatarLoader avatarLoader;
    private View ongoingAvailability;
    private TextView ongoingNickname;
    private MaterialButton ongoingChannels;

    private TextView helpdeskText;

    private ViewGroup webviewContainer;
    private MaterialButton webviewBack;
    private TextView webviewTitle;

    private final ChatManager.ChatEventListener listener = new Listener(this);

    /**
     * Shared by every instance and computed once from the first context that creates a view. Zero
     * means not computed yet.
     */
    private static int avatarSize = 0;
    private static int strokeWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (avatarSize == 0 || strokeWidth == 0) {
            Context context = requireContext();
            avatarSize = ResourceUtils.dpToPx(context, 30);
            strokeWidth = ResourceUtils.dpToPx(context, 2);
        }
        root = (FrameLayout) inflater.inflate(R.layout.crisp_sdk_fragment_header, container, false);

        headerBackground = root.findViewById(R.id.crisp_sdk_header_background);

        toggleButton = root.findViewById(R.id.crisp_sdk_header_toggle_button);
        chatButton = root.findViewById(R.id.crisp_sdk_header_chat_button);
        helpdeskButton = root.findViewById(R.id.crisp_sdk_header_helpdesk_button);
        // Chat is checked before bindClicks binds the toggle listener, so this default selection
        // is not forwarded to the parent fragment.
        toggleButton.check(R.id.crisp_sdk_header_chat_button);
        closeButton = root.findViewById(R.id.crisp_sdk_header_close_button);

        openedLayout = root.findViewById(R.id.crisp_sdk_header_opened);
        openedRecycler = root.findViewById(R.id.crisp_sdk_header_opened_recycler);
        openedRecycler.i(new ItemSpacingDecoration(9));
        openedText = root.findViewById(R.id.crisp_sdk_header_opened_text);
        openedAvailability = root.findViewById(R.id.crisp_sdk_header_opened_availability);
        openedStatus = root.findViewById(R.id.crisp_sdk_header_opened_status);

        ongoingLayout = root.findViewById(R.id.crisp_sdk_header_ongoing);
        ongoingAvatar = root.findViewById(R.id.crisp_sdk_header_ongoing_operator_avatar);
        avatarLoader = new AvatarLoader(ongoingAvatar);
        ongoingAvailability = root.findViewById(R.id.crisp_sdk_header_ongoing_availability);
        ongoingNickname = root.findViewById(R.id.crisp_sdk_header_ongoing_operator_nickname);
        ongoingChannels = root.findViewById(R.id.crisp_sdk_header_ongoing_channels);

        helpdeskText = root.findViewById(R.id.crisp_sdk_header_helpdesk);

        webviewContainer = root.findViewById(R.id.crisp_sdk_header_webview);
        webviewBack = root.findViewById(R.id.crisp_sdk_header_webview_back);
        webviewTitle = root.findViewById(R.id.crisp_sdk_header_webview_title);

        // Runs before bindClicks, so the checks applyTheme makes on the toggle do not reach
        // handleButtonChecked here. If no settings are stored yet, the views keep their layout
        // defaults until an onSettings event re-themes them.
        applyTheme(requireContext());
        bindClicks();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop. Events that arrive while the fragment is stopped are not
        // delivered and are not replayed on restart.
        ChatManager.getInstance().addListener(listener);
    }

    @Override
    public void onStop() {
        ChatManager.getInstance().removeListener(listener);
        super.onStop();
    }

    /**
     * Bind buttons to actions.
     */
    private void bindClicks() {
        bindToggle();
        closeButton.setOnClickListener(this::finishActivity);
        webviewBack.setOnClickListener(HeaderFragment::refreshSession);
    }

    /**
     * Helper to hide the root view
     */
    public void hideHeader() {
        root.setVisibility(View.GONE);
    }

    /**
     * Helper to show the root view
     */
    private void showHeader() {
        root.setVisibility(View.VISIBLE);
    }

    /**
     * Helper to clear the channels list listener
     */
    private void clearChannelsListener() {
        ongoingChannels.setOnClickListener(null);
    }

    /**
     * Helper to bind channels list listener
     */
    private void bindChannels(List<Channel> channels) {
        // The click sends the list captured at bind time. Calling this again replaces the previous
        // listener and its list.
        ongoingChannels.setOnClickListener(view -> sendChannels(channels, view));
    }

    /**
     * Helper to clear the toggle listener
     */
    private void clearToggleListener() {
        toggleButton.setOnButtonCheckedListener(null);
    }

    /**
     * Helper to bind the toggle listener
     */
    private void bindToggle() {
        toggleButton.setOnButtonCheckedListener(this::handleButtonChecked);
    }

    /**
     * Helper to display header description text
     */
    private void setHelpdeskText(Context context, boolean anyChannel) {
        // True shows the normal helpdesk text. False shows the empty-state text.
        String helpdeskText = anyChannel
                ? ChatStrings.helpdeskText(context)
                : ChatStrings.helpdeskTextEmpty(context);
        this.helpdeskText.setText(helpdeskText);
    }

    /**
     * Helper to hide the toggle group, open the web view and set its title
     */
    public void openWebview(String title) {
        showWebview(title);
    }

    /**
     * Helper to hide the toggle group and open the web view, keeping its current title.
     */
    public void resetWebview() {
        showWebview(null);
    }

    /**
     * Helper to hide the web view, display the toggle group and select the given tab.
     *
     * @param selected the tab to select.
     */
    public void showTab(Tab selected) {
        // The web view must be hidden before selectTab, because refreshLayout does nothing while
        // the web view container is visible.
        toggleButton.setVisibility(View.VISIBLE);
        webviewContainer.setVisibility(View.GONE);
        selectTab(selected);
        showHeader();
    }

    /**
     * Helper method to update the header views based on the stored session/settings params.
     */
    private void refreshLayout(Context context) {
        ChatStore sessionCache = ChatStore.get(context);
        SettingsEvent settings = sessionCache.getSettings();
        SessionJoinedEvent sessionJoinedEvent = sessionCache.getSessionJoined();

        // Nothing to update while the web view is shown or without settings and session
        if (webviewContainer.getVisibility() == View.VISIBLE
         || settings == null
         || sessionJoinedEvent == null) {
            return;
        }
        // Only the chat and helpdesk ids change anything. Any other checked id leaves every view
        // as it is.
        int current = this.toggleButton.getCheckedButtonId();
        if (current == R.id.crisp_sdk_header_chat_button) {
            Operator operator = sessionJoinedEvent.getOperatorState().getOperator();
            // Ongoing state if operator is set
            if (operator != null) {
                boolean isCrisp = operator.isWebsite();
                String nickname = operator.getNickname();
                // A website operator falls back to the website name. Any other operator gets a
                // formatted nickname.
                String defaultNickname = isCrisp ? settings.websiteName : TextUtils2.formatNickname(context, nickname);
                // Display ongoing state
                ongoingNickname.setText(isCrisp ? (nickname != null ? nickname : defaultNickname) : ChatStrings.operatorNickname(context, defaultNickname, settings.websiteName));
                URL avatarUrl = operator.getAvatar();
                String originalUrl = avatarUrl != null ? avatarUrl.toExternalForm() : null;
                String processedUrl = isCrisp
                        ? AvatarUrls.build(AvatarUrls.AvatarSource.WEBSITE, settings.getWebsiteId(), originalUrl, avatarSize)
                        : AvatarUrls.build(AvatarUrls.AvatarSource.OPERATOR, Objects.requireNonNull(operator.getUserId()), originalUrl, avatarSize);
                RequestManager requestManager = Glide.with(ongoingAvatar);
                requestManager.a(avatarLoader);
                avatarLoader.reset();
                S2.a_2 request = requestManager.load(processedUrl);
                RequestBuilder builder = (RequestBuilder) request.o(J2.o_2.c, new J2.j_2());
                builder.v(avatarLoader, builder);
                // The ongoing and opened layouts are never visible together.
                ongoingLayout.setVisibility(View.VISIBLE);
                openedLayout.setVisibility(View.GONE);
            } else {
                // Opened state when no operator is set
                openedLayout.setVisibility(View.VISIBLE);
                ongoingLayout.setVisibility(View.GONE);
                openedStatus.setText(this.buildStatusText(context, sessionJoinedEvent, settings.options.statusDetails));
                // A new adapter is built on every refresh from the operators in the joined event.
                ChannelsAdapter groupsAdapter = new ChannelsAdapter(sessionJoinedEvent.getOperators(), sessionJoinedEvent.getOperatorsCount());
                openedRecycler.setAdapter(groupsAdapter);
            }
            // Both availability dots are set on every chat-tab refresh, including the dot in the
            // layout that is currently hidden.
            boolean isOnline = sessionJoinedEvent.isOnline();
            openedAvailability.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            ongoingAvailability.setVisibility(isOnline ? View.VISIBLE : View.GONE);
            // Hide helpdesk state
            helpdeskText.setVisibility(View.GONE);
        } else if (current == R.id.crisp_sdk_header_helpdesk_button) {
            // Show the helpdesk header message view
            helpdeskText.setVisibility(View.VISIBLE);
            // Hide Chat Open/Ongoing views
            openedLayout.setVisibility(View.GONE);
            ongoingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Build correct message for status view based on available operators
     */
    @SuppressLint("StringFormatInvalid")
    private String buildStatusText(Context context, SessionJoinedEvent event, boolean chatbox) {
        boolean isOnline = event.isOnline();
        if (!chatbox) {
            return isOnline
                    ? ChatStrings.statusOnline(context)
                    : ChatStrings.statusOffline(context);
        } else {
            return isOnline
                    ? ChatStrings.formatStatus(context, event.getOnlineStatus().getValue())
                    : ChatStrings.formatStatus(context, event.getOfflineStatus());
        }
    }

    /**
     * Helper method to update channels state, colors and text based on the received settings params.
     */
    private void applyTheme(Context context) {
        ChatStore sessionCache = ChatStore.get(context);
        SettingsEvent settings = sessionCache.getSettings();
        if (settings == null) {
            return;
        }
        ThemeColor themeColor = ThemeColor.getThemeColor();
        int themeColorRegular = themeColor.getRegular(context);
        int themeColorShade700 = themeColor.getShade700(context);
        int reverseColor = themeColor.getReverse(context);
        ColorStateList reverseColorStateList = ColorUtils.toColorStateList(reverseColor);

        // Header background and tile
        LayerDrawable background = (LayerDrawable) headerBackground.getBackground().mutate();

        // Header color
        GradientDrawable layerColor = (GradientDrawable) background.findDrawableByLayerId(R.id.crisp_sdk_header_background_color);
        layerColor.setColor(themeColorRegular);

        // Header tile
        String tileName = settings.options.tile;
        // Hyphens become underscores to form a drawable resource name, e.g. tile "a-b" looks up
        // "crisp_sdk_tile_a_b". A null name gives 0, the same as a failed lookup.
        int tile = tileName != null
                ? ResourceUtils.getDrawableId(context, "crisp_sdk_tile_" + tileName.replace('-', '_'))
                : 0;
        // Both "default" and an unresolved tile remove the tile layer, leaving only the header
        // color.
        if ("default".equals(tileName) || tile == 0) {
            background.setDrawableByLayerId(R.id.crisp_sdk_header_background_tile, null);
        } else {
            Drawable tileDrawable = e0.a_2.b(context, tile);
            background.setDrawableByLayerId(R.id.crisp_sdk_header_background_tile, new TiledDrawable(context, tileDrawable, Shader.TileMode.REPEAT));
        }

        // Close button
        closeButton.setIconTint(reverseColorStateList);

        // Toggle buttons
        ColorStateList segmentedHeaderBackgroundColor = ThemeColor.getSegmentedHeaderBackgroundColor(context);
        String chatboxLabel = ChatStrings.chatLabel(context);
        String helpdeskLabel = ChatStrings.helpdeskLabel(context);
        chatButton.setBackgroundTintList(segmentedHeaderBackgroundColor);
        chatButton.setIconTint(reverseColorStateList);
        chatButton.setTextColor(reverseColor);
        chatButton.setText(chatboxLabel);
        helpdeskButton.setBackgroundTintList(segmentedHeaderBackgroundColor);
        helpdeskButton.setIconTint(reverseColorStateList);
        helpdeskButton.setTextColor(reverseColor);
        helpdeskButton.setText(helpdeskLabel);
        boolean helpdeskState = settings.isHelpdeskEnabled();
        helpdeskButton.setVisibility(helpdeskState ? View.VISIBLE : View.GONE);
        // Forces chat when the helpdesk is disabled. The chatbox check below runs afterwards, so
        // when the helpdesk is disabled and the chatbox is hidden, the helpdesk id ends up checked
        // even though its button is gone.
        if (!helpdeskState) {
            this.toggleButton.check(R.id.crisp_sdk_header_chat_button);
        }
        boolean chatboxState = settings.isChatboxHidden();
        chatButton.setVisibility(chatboxState ? View.GONE : View.VISIBLE);
        // On later calls from onSettings the toggle listener is already bound, unlike during
        // onCreateView.
        if (chatboxState) {
            this.toggleButton.check(R.id.crisp_sdk_header_helpdesk_button);
        }

        // Channels/Busy state
        String openedStatusText = ChatStrings.openedText(context);
        openedText.setText(openedStatusText);
        openedText.setTextColor(reverseColor);
        openedStatus.setTextColor(reverseColor);

        // Ongoing state
        ((GradientDrawable) ongoingAvailability.getBackground()).setStroke(strokeWidth, themeColorRegular);
        ongoingNickname.setTextColor(reverseColor);
        ArrayList<Channel> channels = settings.channels.getList();
        // With no channels, the listener is removed as well, so a list captured earlier is never
        // sent again.
        if (channels.isEmpty()) {
            ongoingChannels.setVisibility(View.GONE);
            clearChannelsListener();
        } else {
            String ongoingChannelsText = ChatStrings.channelsLabel(context);
            K8.l_2.q(this.ongoingChannels, ongoingChannelsText);
            this.ongoingChannels.setContentDescription(ongoingChannelsText);
            this.ongoingChannels.setIconTint(reverseColorStateList);
            this.ongoingChannels.setVisibility(View.VISIBLE);
            bindChannels(channels);
        }

        // Helpdesk state
        helpdeskText.setTextColor(reverseColor);

        // Webview back button
        webviewBack.setBackgroundTintList(ColorUtils.toColorStateList(themeColorShade700));
        webviewBack.setIconTint(reverseColorStateList);
        webviewTitle.setTextColor(reverseColor);
    }

    /**
     * Handle clicking of the channels menu.
     *
     * @param view the channels MaterialButton.
     */
    private static void sendChannels(List channels, View view) {
        ChatManager.getInstance().showChannels(channels);
    }

    /**
     * Handle clicking of the web view back button.
     *
     * @param button the web view back button
     */
    private static void refreshSession(View button) {
        ChatManager.getInstance().navigateBack();
    }

    /**
     * Update the helpdesk header text.
     *
     * @param itself   the header fragment
     * @param context  the context
     * @param helpdesk whether the helpdesk text for a non-empty state is shown
     */
    static void updateHelpdeskText(HeaderFragment itself, Context context, boolean helpdesk) {
        itself.setHelpdeskText(context, helpdesk);
    }

    /**
     * Refresh the header views.
     *
     * @param itself  the header fragment
     * @param context the context
     */
    static void refreshLayout(HeaderFragment itself, Context context) {
        itself.refreshLayout(context);
    }

    /**
     * Handle theme change.
     *
     * @param itself  the header fragment
     * @param context the context
     */
    static void applyThemeTo(HeaderFragment itself, Context context) {
        itself.applyTheme(context);
    }

    /**
     * Finish the hosting activity when the close button is clicked.
     *
     * @param view the close button.
     */
    private void finishActivity(View view) {
        // getActivity() is null when the fragment is detached, and the click is then ignored.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Forward the toggle button click to the parent fragment for further action.
     *
     * @param checkedId the button opening the correct tab.
     */
    private void handleButtonChecked(int checkedId) {
        // Only a ChatContentFragment parent receives the selection. Any other parent makes this a
        // no-op.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ChatContentFragment) {
            if (checkedId == R.id.crisp_sdk_header_chat_button) {
                ((ChatContentFragment) fragment).showHelpdeskState(false);
            } else if (checkedId == R.id.crisp_sdk_header_helpdesk_button) {
                ((ChatContentFragment) fragment).showChatState(false);
            }
        }
    }

    /**
     * Helper to hide the toggle group, open the web view and set its title
     *
     * @param title the webview title, or null to keep the current one.
     */
    private void showWebview(String title) {
        openedLayout.setVisibility(View.GONE);
        ongoingLayout.setVisibility(View.GONE);
        helpdeskText.setVisibility(View.GONE);
        // A null title keeps whatever title the web view bar already shows.
        if (title != null) {
            webviewTitle.setText(title);
        }
        // While this container is visible, refreshLayout returns early, so session and settings
        // events cannot overwrite the web view state until showTab hides it.
        this.webviewContainer.setVisibility(View.VISIBLE);
        toggleButton.setVisibility(View.GONE);
        showHeader();
    }

    /**
     * Helper method to check the button of the given tab and refresh the header views
     *
     * @param selectedTab the tab to select.
     */
    public void selectTab(Tab selectedTab) {
        // When the fragment is detached nothing happens, not even the check, because
        // requireContext would throw.
        if (FragmentUtils.isAttached(this)) {
            // The listener is removed around the programmatic check so selecting a tab does not
            // echo back to the parent fragment. It is rebound right after the check.
            clearToggleListener();
            // Programmatically select the correct button
            switch (selectedTab) {
                case CHAT:
                    toggleButton.check(R.id.crisp_sdk_header_chat_button);
                    break;
                case HELPDESK:
                    toggleButton.check(R.id.crisp_sdk_header_helpdesk_button);
                    break;
            }
            bindToggle();
            // Must run after the check, because refreshLayout decides the layout from the checked
            // button id.
            refreshLayout(requireContext());
        }
    }
}
