/*
 * Shows a picker's options in a RecyclerView in one of two modes, fixed by which constructor is
 * used. For a picker message, options come from the PickerContent and this adapter handles clicks
 * itself. It records the selection on the content, reports it to ChatManager under the message id,
 * then runs the option's link or frame action. For an identity message, options come from a list
 * the caller supplies, clicks go to the caller's listener, and notifyOptionsChanged redraws after
 * that list changes.
 */
package im.crisp.client.internal.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.content.PickerContent.PickerOption;
import im.crisp.client.internal.link.UrlOpener;
import im.crisp.client.internal.manager.ChatManager;

import java.util.Collections;
import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter implements PickerViewHolder.PickerListener {
    private final PickerViewHolder.PickerListener listener;

    /**
     * Becomes true once any option is selected, and is passed to every bound row.
     */
    private boolean hasSelection;
    private final long messageId;
    private PickerContent content;
    private final List<PickerOption> options;
    private final PickerSource source;

    public PickerAdapter(PickerContent content, long messageId) {
        this.source = PickerSource.PICKER_MESSAGE;
        this.listener = this;
        this.messageId = messageId;
        this.content = content;
        // A preselected option makes hasSelection true from the start.
        for (PickerOption option : content.getOptions()) {
            if (option.isSelected()) {
                hasSelection = true;
                break;
            }
        }

        // In this mode, getItemCount and binding read content.getOptions() instead of this list.
        options = Collections.emptyList();
    }

    public PickerAdapter(List<PickerOption> options, PickerViewHolder.PickerListener extListener) {
        source = PickerSource.IDENTITY_MESSAGE;
        listener = extListener;
        this.options = options;
        // Identity mode has no message id or content. Its view holders receive extListener, so
        // their clicks do not reach this adapter's onOptionClick.
        messageId = -1L;
        content = null;
        hasSelection = false;
    }

    @Override
    public int getItemCount() {
        List<PickerOption> options;
        switch (source) {
            case PICKER_MESSAGE:
                options = content.getOptions();
                break;
            case IDENTITY_MESSAGE:
                options = this.options;
                break;
            default:
                return 0;
        }

        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((PickerViewHolder) holder, position);
    }

    public final void notifyOptionsChanged() {
        // Picker mode redraws from onOptionClick instead.
        if (source == PickerSource.IDENTITY_MESSAGE) {
            notifyDataSetChanged();
        }
    }

    public void onBindViewHolder(PickerViewHolder holder, int position) {
        List<PickerOption> options;
        switch (source) {
            case PICKER_MESSAGE:
                options = content.getOptions();
                break;
            case IDENTITY_MESSAGE:
                options = this.options;
                break;
            default:
                return;
        }
        holder.bind(options.get(position), hasSelection);
    }

    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.crisp_sdk_row_message_content_picker, parent, false);
        return new PickerViewHolder(itemView, listener);
    }

    @Override
    public void onOptionClick(Context context, PickerOption option) {
        // Select the option if it has not been selected yet
        if (!content.isSelected(option)) {
            // A change is reported only on a new selection. Clicking an option that is already
            // selected goes straight to its action.
            content.select(option);
            hasSelection = true;
            notifyDataSetChanged();
            // Report the updated content
            ChatManager.getInstance().updateMessageContent(messageId, content);
        }
        // Trigger action if required
        PickerOption.Action action = option.getAction();
        if (action != null) {
            String actionValue = action.getTarget();
            switch (action.getType()) {
                case LINK:
                    // LINK opens the target as a URL; FRAME opens it in a frame titled with the
                    // picker's title.
                    UrlOpener.open(context, actionValue);
                    break;
                case FRAME:
                    ChatManager.getInstance().openFrame(content.getTitle(), actionValue);
                    break;
                default:
                    break;
            }
        }
    }

    public enum PickerSource {
        PICKER_MESSAGE,
        IDENTITY_MESSAGE
    }
}
