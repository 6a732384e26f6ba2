/*
 * Hosts the chat screen's child fragments: a header, a helpdesk pane and a chat pane that share
 * one content placeholder, plus optional channels, media and feedback panes that each have their
 * own container. onCreateView binds the three containers, builds the header, helpdesk and chat
 * fragments in one transaction on first creation only, then checks the theme and shows the confirm
 * dialog. onStart and onStop register and unregister a ChatContentListener with the ChatManager
 * singleton, so events reach this fragment only while it is started. Switching between chat and
 * helpdesk runs a child transaction that carries a DispatchAction or HelpdeskAction built from the
 * same arguments that applyChatState and applyHelpdeskState take.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.ChatActivity;
import im.crisp.client.R;
import im.crisp.client.internal.dialogs.ConfirmDialogFragment;
import im.crisp.client.internal.dialogs.DebugDialogFragment;
import im.crisp.client.internal.dialogs.ExitDialogFragment;
import im.crisp.client.internal.dialogs.GalleryDialogFragment;
import im.crisp.client.internal.events.ChatMessageEvent;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.model.ChatStatusEvent;
import im.crisp.client.internal.theme.ThemeUtils;
import im.crisp.client.internal.util.FragmentUtils;

import java.util.List;

public final class ChatContentFragment extends Fragment {

    /**
     * The header, helpdesk and chat tags are set in addInitialFragments and must match the lookups
     * in updateFragments and updateHelpdesk. The gallery tag is used in the child manager, while
     * the dialog tag is used in the parent manager and is shared by the confirm and exit dialogs.
     */
    private static final String HEADER_TAG = "im.crisp.client.header";
    private static final String CHAT_TAG = "im.crisp.client.chat";
    private static final String HELPDESK_TAG = "im.crisp.client.helpdesk";
    private static final String GALLERY_TAG = "im.crisp.client.gallery";
    private static final String DIALOG_TAG = "im.crisp.client.dialog";

    /**
     * These are null until onCreateView runs, so every show or hide method that touches them needs
     * the view to exist.
     */
    private FrameLayout channelsContainer;
    private FrameLayout mediaContainer;
    private FrameLayout feedbackContainer;
    /**
     * Zero means no theme has been recorded yet. checkThemeChange stores the current theme id on
     * its first call and compares against it on later calls.
     */
    private int themeId = 0;

    /**
     * Created once with the fragment, so the same object is passed to addListener in onStart and
     * to removeListener in onStop; a new instance would not be found on removal.
     */
    private final ChatManager.ChatEventListener listener = new ChatContentListener(this);

    /**
     * Static entry points that pass their arguments unchanged to the private members below, so the
     * action and listener classes in this package can drive the fragment.
     */
    public static void runApplyHelpdeskState(boolean animate, HelpdeskFragment helpdeskFragment, ChatMessageEvent.ConversationUpdate chat, Fragment header) {
        applyHelpdeskState(animate, helpdeskFragment, chat, header);
    }

    public static void runShowMedia(ChatContentFragment fragment) {
        fragment.showMedia();
    }

    public static void runHideFeedbackDelayed(ChatContentFragment fragment) {
        fragment.hideFeedbackDelayed();
    }

    public static void runHideFeedback(ChatContentFragment fragment) {
        fragment.hideFeedback();
    }

    public static void runHideMediaDelayed(ChatContentFragment fragment) {
        fragment.hideMediaDelayed();
    }

    public static void runHideChannelsDelayed(ChatContentFragment fragment) {
        fragment.hideChannelsDelayed();
    }

    public static void runShowDebugDialog(ChatContentFragment fragment, View view) {
        fragment.showDebugDialog(view);
    }

    public static void runApplyChatState(boolean animate, ChatFragment chatFragment, HeaderFragment headerFragment, String title, String url) {
        applyChatState(animate, chatFragment, headerFragment, title, url);
    }

    public static void runShowChannels(ChatContentFragment fragment) {
        fragment.showChannels();
    }

    public static void runShowFeedback(ChatContentFragment fragment) {
        fragment.showFeedback();
    }

    public static void runHideMedia(ChatContentFragment fragment) {
        fragment.hideMedia();
    }

    public static void runHideChannels(ChatContentFragment fragment) {
        fragment.hideChannels();
    }

    public static void runDismissGallery(ChatContentFragment fragment) {
        fragment.dismissGallery();
    }

    public static void runHideChannelsFragment(ChatContentFragment fragment) {
        fragment.hideChannelsFragment();
    }

    public static void runToggleFeedback(ChatContentFragment fragment) {
        fragment.toggleFeedback();
    }

    public static void runHideMediaFragment(ChatContentFragment fragment) {
        fragment.hideMediaFragment();
    }

    public static void runToggleMedia(ChatContentFragment fragment) {
        fragment.toggleMedia();
    }

    public static void runDismissDialog(ChatContentFragment fragment) {
        fragment.dismissDialog();
    }

    public static void runHideFeedbackFragment(ChatContentFragment fragment) {
        fragment.hideFeedbackFragment();
    }

    public static void runCheckThemeChange(ChatContentFragment fragment) {
        fragment.checkThemeChange();
    }

    public static void runShowGallery(ChatContentFragment fragment, ChatStatusEvent message) {
        fragment.showGallery(message);
    }

    public static void runShowDialogWithCallback(ChatContentFragment fragment, Runnable onPositive) {
        fragment.showDialogWithCallback(onPositive);
    }

    /**
     * The raw List goes straight to setChannels, which reads it as Channels.Channel elements.
     */
    public static void runSetChannels(ChatContentFragment fragment, List channels) {
        fragment.setChannels(channels);
    }

    /**
     * Only changes visibility; unlike hideChannelsFragment it leaves any fragment in the container
     * in place.
     */
    private void hideChannels() {
        channelsContainer.setVisibility(View.GONE);
    }

    private void hideChannelsDelayed() {
        // Theme attribute holding the delay before the channels container is hidden
        TypedArray array = channelsContainer.getContext().getTheme().obtainStyledAttributes(new int[] { 2130969513 });
        // getInt falls back to 150 when the theme does not define the attribute. The array is
        // recycled before the post because only the int is needed afterwards.
        int hideDelay = array.getInt(0, 150);
        array.recycle();
        // Posting to the container view runs the action on the UI thread after hideDelay
        // milliseconds, for example 150 ms with the fallback.
        channelsContainer.postDelayed(new FragmentAction(this, 7), hideDelay);
    }

    private void hideFeedback() {
        feedbackContainer.setVisibility(View.GONE);
    }

    private void hideFeedbackDelayed() {
        // Theme attribute holding the delay before the feedback and media containers are hidden
        TypedArray array = feedbackContainer.getContext().getTheme().obtainStyledAttributes(new int[] { 2130969514 });
        // The fallback here is 200 ms when the attribute is missing.
        int hideDelay = array.getInt(0, 200);
        array.recycle();
        feedbackContainer.postDelayed(new FragmentAction(this, 6), hideDelay);
    }

    private void hideMedia() {
        mediaContainer.setVisibility(View.GONE);
    }

    private void hideMediaDelayed() {
        // Reads the same theme attribute as hideFeedbackDelayed, so media and feedback share one
        // hide delay.
        TypedArray array = mediaContainer.getContext().getTheme().obtainStyledAttributes(new int[] { 2130969514 });
        int hideDelay = array.getInt(0, 200);
        array.recycle();
        mediaContainer.postDelayed(new FragmentAction(this, 8), hideDelay);
    }

    private void showChannels() {
        channelsContainer.setVisibility(View.VISIBLE);
    }

    private void showFeedback() {
        feedbackContainer.setVisibility(View.VISIBLE);
    }

    private void showMedia() {
        mediaContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a FeedbackFragment only when the feedback container is empty, and otherwise just
     * makes the existing container visible. Nothing happens at all while fragmentManager.O()
     * returns true.
     */
    private void showFeedbackFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O()) {
            return;
        }
        Fragment feedbackFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        if (feedbackFragment == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment(), null, 1);
            // The follow-up FragmentAction is attached to this transaction, so it belongs to the
            // newly created feedback fragment's transaction and not to the visible-container
            // branch.
            transaction.f(false, new FragmentAction(this, 3));
            transaction.i(false);
        } else {
            feedbackContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreateView, so every new view first clears any fragment under DIALOG_TAG in
     * the parent manager and then puts up a fresh ConfirmDialogFragment under the same tag.
     */
    private void showDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        removeDialog(fragmentManager);
        ConfirmDialogFragment.newInstance().show(fragmentManager, DIALOG_TAG);
    }

    /**
     * Same pattern as showFeedbackFragment: create a MediaFragment only when the media container
     * holds none, otherwise just make the container visible.
     */
    private void showMediaFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O()) {
            return;
        }
        Fragment mediaFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (mediaFragment == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.crisp_sdk_fragment_media_placeholder, new MediaFragment(), null, 1);
            transaction.f(false, new FragmentAction(this, 4));
            transaction.i(false);
        } else {
            mediaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The choice depends on whether the container holds a fragment, not on its visibility. A
     * fragment still present while its container is GONE counts as shown, so the toggle takes the
     * hide path.
     */
    private void toggleFeedback() {
        if (hasFeedbackFragment())
            hideFeedbackFragment();
        else
            showFeedbackFragment();
    }

    /**
     * Same presence-based choice as toggleFeedback, using the media container.
     */
    private void toggleMedia() {
        if (hasMediaFragment())
            hideMediaFragment();
        else
            showMediaFragment();
    }

    /**
     * The first call only records the theme id. On later calls, when hosted by ChatActivity, a
     * changed id dismisses the confirm dialog and recreates the activity, and an unchanged id
     * calls refresh. Any other host gets nothing after the first call. For example, recording
     * theme A and then seeing theme B leads to recreate; seeing A again leads to refresh.
     * requireContext throws if the fragment is not attached.
     */
    private void checkThemeChange() {
        Context context = requireContext();
        if (themeId == 0) {
            themeId = ThemeUtils.getThemeId(context);
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof ChatActivity) {
            if (ThemeUtils.getThemeId(context) != themeId) {
                // The dialog is dismissed before recreate, so the confirm dialog is not left
                // behind on the old activity.
                dismissDialog();
                activity.recreate();
            } else {
                ((ChatActivity) activity).refresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The containers must be bound here, before addInitialFragments or any show or hide method
        // uses them.
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_content, container, false);
        channelsContainer = view.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);
        mediaContainer = view.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
        feedbackContainer = view.findViewById(R.id.crisp_sdk_fragment_feedback_placeholder);
        FloatingActionButton debugFab = view.findViewById(R.id.crisp_sdk_fab_debug);
        debugFab.setVisibility(View.GONE);
        debugFab.setOnClickListener(new DebugClickListener(2, this));
        // On restore the child manager already holds the earlier fragments, so adding them again
        // would create duplicates under the same tags.
        if (savedInstanceState == null)
            addInitialFragments();
        // The order matters: the theme is recorded or compared before showDialog puts up a new
        // confirm dialog.
        checkThemeChange();
        showDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means ChatManager events that arrive
        // while the fragment is stopped are never delivered to it.
        ChatManager.getInstance().addListener(listener);
    }

    @Override
    public void onStop() {
        // The listener is removed before super.onStop, so no callback lands once stopping has
        // begun.
        ChatManager.getInstance().removeListener(listener);
        super.onStop();
    }

    public void openGame() {
        // Passes a null title with a fixed URL, so applyChatState takes its URL-only branch and
        // shows the web view header.
        updateFragments(false, null, "https://game.example/");
    }

    private void dismissDialog() {
        // isAdded is checked first because getParentFragmentManager throws when the fragment is
        // not associated with a manager.
        if (!isAdded())
            return;
        FragmentManager manager = getParentFragmentManager();
        if (manager.O())
            return;
        DialogFragment confirmDialog = (DialogFragment) manager.findFragmentByTag(DIALOG_TAG);
        // Only a ConfirmDialogFragment is dismissed; an ExitDialogFragment under the same tag is
        // left open.
        if (confirmDialog instanceof ConfirmDialogFragment)
            confirmDialog.dismiss();
    }

    /**
     * When a channels fragment is present, it goes through a child transaction with a follow-up
     * FragmentAction. When it is absent, the container is simply set GONE.
     */
    private void hideChannelsFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        Fragment channelsFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        if (channelsFragment != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.m(channelsFragment);
            transaction.f(false, new FragmentAction(this, 10));
            transaction.i(false);
        } else
            channelsContainer.setVisibility(View.GONE);
    }

    /**
     * Mirror of hideChannelsFragment for the feedback container. handleSessionJoined also calls it
     * when the session options ask for feedback to be hidden.
     */
    private void hideFeedbackFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        Fragment feedbackFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
        if (feedbackFragment != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.m(feedbackFragment);
            transaction.f(false, new FragmentAction(this, 11));
            transaction.i(false);
        } else {
            feedbackContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideChannelsFragment for the media container. The listener reaches it from both
     * removeMedia and closeMedia.
     */
    private void hideMediaFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        Fragment mediaFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
        if (mediaFragment != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.m(mediaFragment);
            transaction.f(false, new FragmentAction(this, 5));
            transaction.i(false);
        } else {
            mediaContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the header, helpdesk and chat fragments in one transaction under the tags that later
     * lookups depend on. The helpdesk and chat share the content placeholder, and the helpdesk
     * goes to transaction.l before ChatFragment is added there. The method does nothing when the
     * fragment is not attached.
     */
    private void addInitialFragments() {
        if (!FragmentUtils.isAttached(this)) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.d(R.id.crisp_sdk_fragment_header_placeholder, new HeaderFragment(), HEADER_TAG, 1);
        HelpdeskFragment helpdeskFragment = new HelpdeskFragment();
        transaction.d(R.id.crisp_sdk_fragment_content_placeholder, helpdeskFragment, HELPDESK_TAG, 1);
        transaction.l(helpdeskFragment);
        transaction.d(R.id.crisp_sdk_fragment_content_placeholder, new ChatFragment(), CHAT_TAG, 1);
        transaction.i(false);
    }

    /**
     * Detects presence by container id, which is how the toggle methods choose between hiding and
     * showing.
     */
    private boolean hasFeedbackFragment() {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private boolean hasMediaFragment() {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    /**
     * Shows an ExitDialogFragment under DIALOG_TAG after clearing any earlier tagged dialog. A
     * positive answer runs onPositive, and a negative answer finishes the hosting activity when
     * there is one. The method returns without showing anything when the fragment is detached or
     * fragmentManager.O() is true.
     */
    private void showDialogWithCallback(final Runnable onPositive) {
        if (!FragmentUtils.isAttached(this)) return;
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.O()) return;
        removeDialog(fragmentManager);
        ExitDialogFragment.newInstance(new ExitDialogFragment.Callback() {
            @Override
            public void onPositive() {
                onPositive.run();
            }

            @Override
            public void onNegative() {
                Activity activity = getActivity();
                if (activity != null)
                    activity.finish();
            }
        }).show(fragmentManager, DIALOG_TAG);
    }

    /**
     * Animate is false here, so applyChatState uses title and url: both present opens the URL and
     * sets the title.
     */
    public void showChat(String title, String url) {
        updateFragments(false, title, url);
    }

    private void showDebugDialog(View debugAnchor) {
        if (!FragmentUtils.isAttached(this)) return;
        // The dialog is shown without a tag, so neither dismissDialog nor removeDialog finds it.
        DebugDialogFragment.newInstance().show(getParentFragmentManager(), null);
    }

    /**
     * Cases are checked in priority order, and each returns once handled. With animate true, the
     * chat is reset and the CHAT tab selected; title and url are ignored. Otherwise title "Help"
     * with a URL opens that URL and sets the title. A URL alone shows the web view. With neither,
     * the header follows the chat pane's current overlay or web view state. The arguments must be
     * a ChatFragment and a HeaderFragment, or the casts throw.
     */
    private static void applyChatState(boolean animate, Fragment chatFragment, Fragment headerFragment, String title, String url) {
        if (animate) {
            ((ChatFragment) chatFragment).reset();
            ((HeaderFragment) headerFragment).setTab(HeaderFragment.Tab.CHAT);
            return;
        }
        if (title != null && url != null) {
            ((ChatFragment) chatFragment).openUrl(url);
            ((HeaderFragment) headerFragment).setTitle(title);
            return;
        }
        if (url != null) {
            ((ChatFragment) chatFragment).showWebView();
            ((HeaderFragment) headerFragment).showWebViewHeader();
            return;
        }
        if (((ChatFragment) chatFragment).isOverlayShown()) {
            ((HeaderFragment) headerFragment).showOverlayHeader();
            return;
        }
        if (((ChatFragment) chatFragment).isWebViewShown()) {
            ((HeaderFragment) headerFragment).showWebViewHeader();
        } else {
            ((HeaderFragment) headerFragment).setTab(HeaderFragment.Tab.CHAT);
        }
    }

    /**
     * With animate true, the helpdesk is reset and chat is ignored. Otherwise a non-null chat is
     * shown as an update, and null changes nothing in the pane. In every case the header switches
     * to the HELPDESK tab, provided it is a HeaderFragment; a null header is skipped.
     */
    private static void applyHelpdeskState(boolean animate, Fragment helpdeskFragment, ChatMessageEvent.ConversationUpdate chat, Fragment headerFragment) {
        if (animate) {
            ((HelpdeskFragment) helpdeskFragment).reset();
        } else if (chat != null) {
            ((HelpdeskFragment) helpdeskFragment).showUpdate(chat);
        }
        if (headerFragment instanceof HeaderFragment)
            ((HeaderFragment) headerFragment).setTab(HeaderFragment.Tab.HELPDESK);
    }

    /**
     * DIALOG_TAG is shared by the confirm and exit dialogs, so either kind of earlier dialog is
     * passed to transaction.m. The transaction is still finished with c(null) and i(false) when
     * nothing was found.
     */
    private void removeDialog(FragmentManager fragmentManager) {
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        Fragment previousDialog = fragmentManager.findFragmentByTag(DIALOG_TAG);
        if (previousDialog != null)
            transaction.m(previousDialog);
        transaction.c(null);
        transaction.i(false);
    }

    /**
     * A ChannelsFragment is built from the list only when the channels container is empty. For
     * example, a first call with three channels creates the fragment, and a later call with five
     * while it is still present only makes the container visible, without passing the new list on.
     */
    private void setChannels(List<Channels.Channel> channels) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O()) {
            return;
        }
        Fragment channelsFragment = fragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
        if (channelsFragment == null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.d(R.id.crisp_sdk_fragment_channels_placeholder, new ChannelsFragment(channels), null, 1);
            transaction.f(false, new FragmentAction(this, 9));
            transaction.i(false);
        } else {
            channelsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showChatState(boolean animate) {
        // Both title and url are null, so without animate the header just follows the chat pane's
        // state.
        updateFragments(animate, null, null);
    }

    public void showHelpdeskState(boolean animate) {
        updateHelpdesk(animate, null);
    }

    /**
     * Returns early when detached or when O() is true. A visible helpdesk is passed to
     * transaction.l, and a chat fragment that is not visible goes to transaction.o. The
     * DispatchAction carrying animate, title and url is attached only when both the chat and
     * header fragments exist with the expected types, so a missing header leaves the chat pane
     * without a header update.
     */
    private void updateFragments(boolean animate, String title, String url) {
        if (!FragmentUtils.isAttached(this))
            return;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        Fragment helpdeskFragment = fragmentManager.findFragmentByTag(HELPDESK_TAG);
        if (helpdeskFragment != null && helpdeskFragment.isVisible())
            transaction.l(helpdeskFragment);
        Fragment chatFragment = fragmentManager.findFragmentByTag(CHAT_TAG);
        if (chatFragment instanceof ChatFragment) {
            if (!chatFragment.isVisible())
                transaction.o(chatFragment);
            Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
            if (header instanceof HeaderFragment)
                transaction.f(false, new DispatchAction(animate, (ChatFragment) chatFragment, (HeaderFragment) header, title, url));
        }
        transaction.i(false);
    }

    /**
     * Mirror of updateFragments with the chat and helpdesk roles swapped. Here the header is
     * passed even when it is null or of another type, because applyHelpdeskState checks it with
     * instanceof.
     */
    private void updateHelpdesk(boolean animate, ChatMessageEvent.ConversationUpdate chat) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        Fragment chatFragment = fragmentManager.findFragmentByTag(CHAT_TAG);
        if (chatFragment != null && chatFragment.isVisible())
            transaction.l(chatFragment);
        Fragment helpdeskFragment = fragmentManager.findFragmentByTag(HELPDESK_TAG);
        if (helpdeskFragment instanceof HelpdeskFragment) {
            if (!helpdeskFragment.isVisible())
                transaction.o(helpdeskFragment);
            Fragment header = fragmentManager.findFragmentByTag(HEADER_TAG);
            // The action is attached only when the tagged helpdesk fragment is a HelpdeskFragment,
            // which keeps the cast in applyHelpdeskState valid.
            transaction.f(false, new HelpdeskAction(animate, (HelpdeskFragment) helpdeskFragment, chat, header));
        }
        transaction.i(false);
    }

    public void showHelpdeskMessage(ChatMessageEvent.ConversationUpdate chat) {
        // Animate is false, so a non-null chat reaches the showUpdate branch of
        // applyHelpdeskState.
        updateHelpdesk(false, chat);
    }

    /**
     * At most one gallery dialog exists at a time. A payload that arrives while a fragment is
     * tagged GALLERY_TAG in the child manager is dropped, not shown.
     */
    private void showGallery(ChatStatusEvent message) {
        if (!FragmentUtils.isAttached(this))
            return;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        Fragment dialog = fragmentManager.findFragmentByTag(GALLERY_TAG);
        if (dialog == null) {
            GalleryDialogFragment.newInstance(message).show(fragmentManager, GALLERY_TAG);
        }
    }

    /**
     * Only a GalleryDialogFragment under the tag is dismissed; the method returns early when
     * detached or when O() is true.
     */
    private void dismissGallery() {
        if (!FragmentUtils.isAttached(this))
            return;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.O())
            return;
        Fragment fragment = fragmentManager.findFragmentByTag(GALLERY_TAG);
        if (fragment instanceof GalleryDialogFragment)
            ((GalleryDialogFragment) fragment).dismiss();
    }
}
