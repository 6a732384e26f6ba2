/*
 * Flattens date-grouped chat messages into a list of Row entries and serves them to a
 * RecyclerView, putting a date header before each group except the two headerless dates. buildRows
 * walks the TreeMap in key order and records each row's view type, group index, index within the
 * group and adapter position. Binding maps a row back to its message by indexing the map's entries
 * with those numbers, so the map and the rows must always be rebuilt together. Every message
 * callback reloads the whole map from ChatStore, rebuilds the rows and notifies a full data
 * change. Message rows then choose the operator header, avatar and run edges from neighbouring
 * messages in the same group.
 */
package im.crisp.client.internal.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.content.AudioContent;
import im.crisp.client.internal.content.CarouselContent;
import im.crisp.client.internal.content.ChatStatusEvent;
import im.crisp.client.internal.content.ErrorEvent;
import im.crisp.client.internal.content.FieldContent;
import im.crisp.client.internal.content.PickerContent;
import im.crisp.client.internal.content.TextContent;
import im.crisp.client.internal.data.ChatInfo;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.OperatorInfo;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.util.Locales;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Messages grouped by day in ascending Date order. A group's place in this order is the
     * groupIndex stored in each Row. reloadMessages replaces the whole map.
     */
    private TreeMap<Date, ArrayList<ChatMessage>> messagesByDate;
    /**
     * Set only while the adapter is attached to a RecyclerView. refreshItemAt and updateAskItem do
     * nothing while it is null.
     */
    private RecyclerView recyclerView;
    /**
     * May be null. onBindViewHolder then treats avatars as enabled.
     */
    private SettingsEvent settings;
    /**
     * Holds one entry per adapter position, date headers included, so rows.get(position) serves
     * both the view type and binding.
     */
    private ArrayList<Row> rows;
    /**
     * Maps a message id to its row for getPositionOfMessage. Date rows are not stored, and a
     * repeated id keeps the last row built.
     */
    private TreeMap<Long, Row> rowsById;

    /**
     * Rows are built at once so view types exist before the first layout. Later updates go through
     * reloadMessages, which reads ChatStore rather than the map given here.
     */
    public MessageAdapter(TreeMap<Date, ArrayList<ChatMessage>> messagesByDate, SettingsEvent settings) {
        this.messagesByDate = messagesByDate;
        this.settings = settings;
        buildRows();
    }

    /**
     * Valid only for message rows; date rows carry -1 as their message index.
     */
    private ChatMessage getMessage(List<ChatMessage> messages, Row row) {
        return messages.get(Row.getMessageIndex(row));
    }

    /**
     * Takes effect on later binds only; no rebind is requested here.
     */
    public void setSettings(SettingsEvent settings) {
        this.settings = settings;
    }

    /**
     * Recounts from messagesByDate using the same header rule as buildRows, so it equals
     * rows.size() while the map is the one the rows were built from. Example: a headerless group
     * of 2 and a dated group of 3 give 2 + 1 + 3 = 6.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Map.Entry<Date, ArrayList<ChatMessage>> entry : messagesByDate.entrySet()) {
            Date date = entry.getKey();
            if (!date.equals(Locales.FIRST_HEADERLESS_DATE)
                    && !date.equals(Locales.SECOND_HEADERLESS_DATE)
            ) {
                count++; // date slot (add 1)
            }
            count += entry.getValue().size(); // raw messages size (inc. date-related ones)
        }
        return count;
    }

    /**
     * The enum ordinal is the view type number; onCreateViewHolder turns it back into a constant
     * with ViewType.values().
     */
    @Override
    public int getItemViewType(int position) {
        Row row = rows.get(position);
        return Row.getType(row).ordinal();
    }

    /**
     * Every message type inflates the same row shell and fills its ViewStub placeholder with a
     * type-specific layout before building the holder, so each holder finds its content views
     * already inflated. Picker, field, identity, feedback, game invite and carousel content spans
     * the row width. Text, animation, image, file, audio and typing content wraps its size. Every
     * ViewType constant has a case, so viewHolder is not left null for an ordinal this adapter
     * produced.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        ViewType type = ViewType.values()[viewType];
        View itemView;
        switch (type) {
            case DATE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_date, parent, false);
                viewHolder = new DateViewHolder(itemView);
                break;
            case MESSAGE_TEXT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub textStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                // The layout params are set on the stub before inflate, so the inflated content
                // view receives them.
                textStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                textStub.setLayoutResource(R.layout.crisp_sdk_message_content_text);
                textStub.inflate();
                viewHolder = new TextViewHolder(itemView);
                break;
            case MESSAGE_ANIMATION:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub animationStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                animationStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                animationStub.setLayoutResource(R.layout.crisp_sdk_message_content_animation);
                animationStub.inflate();
                viewHolder = new AnimationViewHolder(itemView);
                break;
            case MESSAGE_IMAGE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub imageStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                imageStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                imageStub.setLayoutResource(R.layout.crisp_sdk_message_content_image);
                imageStub.inflate();
                viewHolder = new ImageViewHolder(itemView);
                break;
            case MESSAGE_PICKER:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub pickerStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                pickerStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                pickerStub.setLayoutResource(R.layout.crisp_sdk_message_content_picker);
                pickerStub.inflate();
                viewHolder = new PickerMessageViewHolder(itemView);
                break;
            case MESSAGE_FIELD:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub fieldStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                fieldStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                fieldStub.setLayoutResource(R.layout.crisp_sdk_message_content_field);
                fieldStub.inflate();
                viewHolder = new FieldViewHolder(itemView);
                break;
            case MESSAGE_IDENTITY:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub identityStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                identityStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                // Identity, feedback and game invite rows share this ask layout and differ only in
                // the holder class built on it.
                identityStub.setLayoutResource(R.layout.crisp_sdk_message_content_ask);
                identityStub.inflate();
                viewHolder = new IdentityViewHolder(itemView);
                break;
            case MESSAGE_FILE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub fileStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                fileStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                fileStub.setLayoutResource(R.layout.crisp_sdk_message_content_file);
                fileStub.inflate();
                viewHolder = new FileViewHolder(itemView);
                break;
            case MESSAGE_AUDIO:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub audioStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                audioStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                audioStub.setLayoutResource(R.layout.crisp_sdk_message_content_audio);
                audioStub.inflate();
                viewHolder = new AudioViewHolder(itemView);
                break;
            case MESSAGE_TYPING:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub typingStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                typingStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                typingStub.setLayoutResource(R.layout.crisp_sdk_message_content_typing);
                typingStub.inflate();
                viewHolder = new TypingViewHolder(itemView);
                break;
            case MESSAGE_FEEDBACK:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub feedbackStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                feedbackStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                feedbackStub.setLayoutResource(R.layout.crisp_sdk_message_content_ask);
                feedbackStub.inflate();
                viewHolder = new FeedbackViewHolder(itemView);
                break;
            case MESSAGE_GAME_INVITE:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub gameInviteStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                gameInviteStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                gameInviteStub.setLayoutResource(R.layout.crisp_sdk_message_content_ask);
                gameInviteStub.inflate();
                viewHolder = new GameInviteViewHolder(itemView);
                break;
            case MESSAGE_CAROUSEL:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_sdk_row_message_content, parent, false);
                // Inflate message custom content layout
                ViewStub carouselStub = itemView.findViewById(R.id.crisp_sdk_message_content_placeholder);
                carouselStub.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                ));
                carouselStub.setLayoutResource(R.layout.crisp_sdk_message_content_carousel);
                carouselStub.inflate();
                viewHolder = new CarouselViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * Date rows bind only their date. Message rows first work out where the message sits among its
     * neighbours, then bind either the operator header or the avatar, then the run edges and click
     * listener, and finally the type-specific content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Date UI
        if (holder instanceof DateViewHolder) {
            // The header's date is the key at this row's groupIndex in ascending key order, which
            // is the order buildRows used to number the groups.
            Date date = (Date) messagesByDate.keySet().toArray()[Row.getGroupIndex(rows.get(position))];
            ((DateViewHolder) holder).bind(date);
            return;
        }

        // Message UI
        Row row = rows.get(position);
        // The group is found by position in the map's entries, and the message by its index inside
        // that group.
        List<ChatMessage> messages = getGroupMessages(row);
        ChatMessage message = getMessage(messages, row);
        long messageId = message.getId();
        boolean u = message.isFromUser();
        OperatorInfo operator = message.getOperator();
        // Determine where the message sits within its run of messages
        boolean displayAvatar = u && message.hasAvatar() && isLastInRun(position);
        // A run ends at the last message of its date group. Messages -10001 and -10003 always end
        // one.
        boolean isLastSubsetItem = isGroupEnd(messageId, messages, row);
        // The previous message is null for the first message of a group and for -10001 and -10003,
        // which keeps those two out of the preceding run.
        ChatMessage previousMessage = findPreviousMessage(messageId, messages, row);
        ChatMessage nextMessage = isLastSubsetItem ? null : findNextMessage(messages, row);
        // A visual group also ends where the next message has a different operator. Objects.equals
        // is used, so two null operators count as the same sender.
        boolean isLastSubsetVisualGroupItem = isLastSubsetItem || !isSameSender(operator, nextMessage);
        // With no previous message, the operator is compared against null, so the item starts a
        // run only when its operator is non-null.
        boolean isFirstSubsetItem = !isSameSender(operator, previousMessage);
        ((MessageViewHolder) holder).setFromUser(u);
        OperatorInfo topInfo = null;
        if (message.hasOperatorHeader()) {
            topInfo = message.getOperator();
        }
        // Messages with an operator header show the operator and hide the avatar path. Others hide
        // the operator line and bind the avatar instead.
        if (topInfo != null) {
            // Message -10001 always shows the operator, the typing message (-10003) never does
            boolean displayTopInfo = messageId == -10001L || messageId != -10003L && isFirstSubsetItem;
            if (displayTopInfo) {
                ((MessageViewHolder) holder).bindOperator(topInfo);
            }
            ((MessageViewHolder) holder).setOperatorVisible(displayTopInfo);
            ((MessageViewHolder) holder).bindStatus(message.isActionable(), message.isPending());
        } else {
            ((MessageViewHolder) holder).setOperatorVisible(false);
            // A null settings object counts as avatars enabled.
            boolean alwaysDisplayAvatar = settings == null || settings.isAvatarShown();
            ((MessageViewHolder) holder).bindAvatarAndStatus(
                    displayAvatar, alwaysDisplayAvatar, message.isActionable(), message.isPending()
            );
        }
        ((MessageViewHolder) holder).setGroupPosition(
                isLastSubsetVisualGroupItem, isLastSubsetItem
        );
        // Click event
        holder.itemView.setOnClickListener(v -> onMessageClick(message, u, row, v));
        // Bind the content to the matching view holder
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bindText(((TextContent) message.getContent()).getText());
            ((TextViewHolder) holder).bindExtras(message.getExtras());
            return;
        }
        // Each branch casts the content to the class that its view type was chosen for. If
        // ViewType.fromMessage and the content class disagree, the cast throws ClassCastException
        // here.
        if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).bind((ErrorEvent) message.getContent());
            return;
        }
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).bind((AudioContent) message.getContent());
            return;
        }
        if (holder instanceof FieldViewHolder) {
            ((FieldViewHolder) holder).bind((FieldContent) message.getContent(), message.getId());
            return;
        }
        if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind((ChatStatusEvent) message.getContent());
            return;
        }
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind((ChatStatusEvent) message.getContent());
            return;
        }
        if (holder instanceof PickerMessageViewHolder) {
            ((PickerMessageViewHolder) holder).bind((PickerContent) message.getContent(), message.getId());
            return;
        }
        if (holder instanceof IdentityPickerViewHolder) {
            ((IdentityPickerViewHolder) holder).bind((PickerContent) message.getContent(), message.getId());
            return;
        }
        if (holder instanceof CarouselViewHolder) {
            ((CarouselViewHolder) holder).bind((CarouselContent) message.getContent());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so that refreshItemAt and updateAskItem can reach holders that are currently shown.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only audio and typing holders are told about window attach and detach; other holders get
        // no call.
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).onViewAttached();
        }
        if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).onViewAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).onViewDetached();
        }
        if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).onViewDetached();
        }
    }

    /**
     * Collect the ids of the messages that need an update, up to a given adapter position.
     *
     * @param lastPosition last adapter position to look at (included)
     * @return the updatable message ids
     */
    public List<Long> getUpdatableMessageIds(int lastPosition) {
        List<Long> updatableIds = new ArrayList<>();
        // Walks a copy of the map's entries; the message lists inside are the same objects the
        // adapter holds.
        Iterator<Map.Entry<Date, ArrayList<ChatMessage>>> dateIterator = new TreeMap<>(messagesByDate).entrySet().iterator();
        // Counts positions the way buildRows does: a dated group takes one position for its
        // header, then each message takes one.
        int adapterPosition = 0;
        while (dateIterator.hasNext() && adapterPosition <= lastPosition) {
            Map.Entry<Date, ArrayList<ChatMessage>> entry = dateIterator.next();
            Date date = entry.getKey();
            if (!date.equals(Locales.FIRST_HEADERLESS_DATE) && !date.equals(Locales.SECOND_HEADERLESS_DATE)) {
                adapterPosition++;
            }
            Iterator<ChatMessage> messageIterator = entry.getValue().iterator();
            while (messageIterator.hasNext()) {
                // Leaves the group once past lastPosition, and the outer condition then ends the
                // walk. Example: lastPosition 2 with one dated group of three messages checks only
                // the messages at positions 1 and 2.
                if (adapterPosition > lastPosition) {
                    adapterPosition++;
                    break;
                }
                ChatMessage message = messageIterator.next();
                if (
                        message.needsUpdate()
                ) {
                    updatableIds.add(message.getId());
                }
                adapterPosition++;
            }
        }
        return updatableIds;
    }

    /**
     * Refresh the message item shown at a particular adapter position, if any.
     *
     * @param position the adapter index
     */
    public void refreshItemAt(int position) {
        // There is nothing to refresh while detached.
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.I(position);
        // Only message holders are refreshed; a date holder or a null result is skipped.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).refresh();
        }
    }

    /**
     * Pushes new chat message info into the identity holder at this position. It does nothing
     * while detached or when that position holds another holder type.
     */
    public void updateAskItem(int position, ChatInfo.ChatMessageInfo message) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.ViewHolder holder = recyclerView.I(position);
        if (holder instanceof IdentityViewHolder) {
            ((IdentityViewHolder) holder).update(message);
        }
    }

    /**
     * Each of these callbacks ignores its argument and reloads everything, so the adapter never
     * applies partial changes.
     */
    public void onMessageAdded(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageUpdated(ChatMessage message) {
        reloadMessages();
    }

    public void onMessagesUpdated(List<Long> list) {
        reloadMessages();
    }

    public void onMessageSent(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageDeleted(ChatMessage message) {
        reloadMessages();
    }

    public void onMessageChanged(ChatMessage message) {
        reloadMessages();
    }

    /**
     * The rows must be rebuilt before notifyDataSetChanged, because getItemViewType and
     * onBindViewHolder read rows while getItemCount reads the map. Updating only one of them would
     * misalign positions.
     */
    private void reloadMessages() {
        messagesByDate = ChatStore.getInstance().getMessages();
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * groupIndex counts every group, headerless ones included, because binding indexes map entries
     * with it; position counts adapter slots only. Example: a headerless group of two messages
     * followed by a dated group of one gives message(g0,m0,p0), message(g0,m1,p1), date(g1,p2),
     * message(g1,m0,p3).
     */
    private void buildRows() {
        rows = new ArrayList<>();
        rowsById = new TreeMap<>();
        int groupIndex = 0;
        int position = 0;
        for (Map.Entry<Date, ArrayList<ChatMessage>> entry : messagesByDate.entrySet()) {
            Date date = entry.getKey();
            if (!date.equals(Locales.FIRST_HEADERLESS_DATE)
                    && !date.equals(Locales.SECOND_HEADERLESS_DATE)
            ) {
                Row row = Row.newDateRow(groupIndex, position);
                rows.add(row);
                position++;
            }
            int messageIndex = 0;
            for (ChatMessage message : entry.getValue()) {
                Row row = Row.newMessageRow(message, groupIndex, messageIndex, position);
                rows.add(row);
                rowsById.put(message.getId(), row);
                messageIndex++;
                position++;
            }
            groupIndex++;
        }
    }

    /**
     * A null other message is compared as a null operator.
     */
    private boolean isSameSender(OperatorInfo operator, ChatMessage otherMessage) {
        return Objects.equals(operator, otherMessage != null ? otherMessage.getOperator() : null);
    }

    // True unless a later user message also has its avatar shown
    private boolean isLastInRun(int position) {
        // A negative position counts as last.
        if (position < 0) {
            return true;
        }

        boolean foundLater = false;
        int lastIndex = rows.size() - 1;
        int i = position;
        // Scans forward from the row after position to the end of the whole list, across date
        // groups. Only rows of a user type (animation, file, image, text) are inspected, and of
        // those only a user message with an avatar stops the scan.
        while (!foundLater && i < lastIndex) {
            Row row = rows.get(++i);
            if (ViewType.isUserMessage(Row.getType(row))) {
                ChatMessage message = getMessage(getGroupMessages(row), row);
                if (!message.isFromUser() || !message.hasAvatar()) {
                    continue;
                }
                foundLater = true;
            }
        }
        return !foundLater;
    }

    /**
     * Returns -1 for an id that is not in the current rows. Date rows have no id and cannot be
     * found here.
     */
    public int getPositionOfMessage(long id) {
        Row row = rowsById.get(id);
        if (row == null) {
            return -1;
        }
        return Row.getAdapterPosition(row);
    }

    /**
     * The typing message (-10003) and message -10001 always count as the end of their group; any
     * other message ends it only at the last index.
     */
    private boolean isGroupEnd(long messageId, List<ChatMessage> messages, Row row) {
        boolean isExceptionType = messageId == -10001L
                || messageId == -10003L;
        return isExceptionType || Row.getMessageIndex(row) == messages.size() - 1;
    }

    /**
     * Returns null for the last message of the group.
     */
    private ChatMessage findNextMessage(List<ChatMessage> messages, Row row) {
        int messageIndex = Row.getMessageIndex(row);
        return messageIndex < messages.size() - 1 ? messages.get(messageIndex + 1) : null;
    }

    private ChatMessage findPreviousMessage(long messageId, List<ChatMessage> messages, Row row) {
        boolean isExceptionType = messageId == -10001L
                || messageId == -10003L;
        if (isExceptionType) {
            return null;
        }
        int messageIndex = Row.getMessageIndex(row);
        return messageIndex > 0 ? messages.get(messageIndex - 1) : null;
    }

    /**
     * Converts the entry set to an array on each call to reach a group by index. The index is
     * valid only for the map the rows were built from.
     */
    @SuppressWarnings("unchecked")
    private List<ChatMessage> getGroupMessages(Row row) {
        return ((Map.Entry<Date, ArrayList<ChatMessage>>) messagesByDate.entrySet().toArray()[Row.getGroupIndex(row)]).getValue();
    }

    /**
     * Ignores messages that are not actionable or are still pending. User messages go to
     * ChatManager's click handling. Other messages send their current content under their id, but
     * only for field, identity and picker rows.
     */
    private static void onMessageClick(ChatMessage message, boolean u,
                                       Row messageRow, View view) {
        if (!message.isActionable() || message.isPending()) {
            return;
        }
        if (u) {
            ChatManager.getInstance().handleMessageClick(message);
        } else if (ViewType.isUpdatableMessage(Row.getType(messageRow))) {
            ChatManager.getInstance().updateMessageContent(message.getId(), message.getContent());
        }
    }

    /**
     * Immutable description of one adapter slot. Date rows hold -1 as messageIndex, so callers
     * check the type before using it.
     */
    public static final class Row {

        private final ViewType type;
        private final int adapterPosition;
        private final int groupIndex;
        private final int messageIndex;

        private Row(ViewType type, int groupIndex, int messageIndex, int adapterPosition) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.messageIndex = messageIndex;
            this.adapterPosition = adapterPosition;
        }

        public static Row newDateRow(int groupIndex, int adapterPosition) {
            return buildDateRow(groupIndex, adapterPosition);
        }

        /**
         * Create an adapter representation of a date line.
         *
         * @param groupIndex      ordering index in the date block
         * @param adapterPosition index in the adapter
         * @return the representation
         */
        private static Row buildDateRow(int groupIndex, int adapterPosition) {
            return new Row(ViewType.DATE, groupIndex, -1, adapterPosition);
        }

        public static Row newMessageRow(ChatMessage message, int groupIndex, int messageIndex, int adapterPosition) {
            return buildMessageRow(message, groupIndex, messageIndex, adapterPosition);
        }

        /**
         * Create an adapter representation of a message
         *
         * @param message         the raw message
         * @param groupIndex      ordering index in the date block
         * @param messageIndex    index of the message in the raw group
         * @param adapterPosition index in the adapter
         * @return the representation
         */
        private static Row buildMessageRow(ChatMessage message, int groupIndex, int messageIndex, int adapterPosition) {
            // The view type is fixed when rows are built, so a message whose content changes kind
            // is re-typed only on the next rebuild.
            return new Row(ViewType.fromMessage(message), groupIndex, messageIndex, adapterPosition);
        }

        public static int getGroupIndex(Row row) {
            return row.groupIndex;
        }

        public static ViewType getType(Row row) {
            return row.type;
        }

        public static int getAdapterPosition(Row row) {
            return row.adapterPosition;
        }

        public static int getMessageIndex(Row row) {
            return row.messageIndex;
        }
    }

    /**
     * The ordinal is the RecyclerView view type number, passed out by getItemViewType and back in
     * to onCreateViewHolder, which needs a case for every constant.
     */
    public enum ViewType {
        DATE,
        MESSAGE_ANIMATION,
        MESSAGE_AUDIO,
        MESSAGE_FIELD,
        MESSAGE_FILE,
        MESSAGE_IDENTITY,
        MESSAGE_IMAGE,
        MESSAGE_PICKER,
        MESSAGE_TEXT,
        MESSAGE_TYPING,
        MESSAGE_CAROUSEL,
        MESSAGE_FEEDBACK,
        MESSAGE_GAME_INVITE;

        /**
         * Maps the message type, and for pickers the message id, to a view type. Example: a PICKER
         * message with id -10005 becomes MESSAGE_FEEDBACK, while any other picker id gives
         * MESSAGE_PICKER.
         */
        private static ViewType fromMessage(ChatMessage message) {
            switch (message.getType()) {
                case ANIMATION:
                    return MESSAGE_ANIMATION;
                case AUDIO:
                    return MESSAGE_AUDIO;
                case FILE:
                    // Return the image view type for displayable images, otherwise return the normal file type
                    return ((ChatStatusEvent) message.getContent()).isImage() ? MESSAGE_IMAGE : MESSAGE_FILE;
                case PICKER:
                    long messageId = message.getId();
                    if (messageId == -10002L) {
                        return MESSAGE_IDENTITY;
                    }
                    if (messageId == -10005L) {
                        return MESSAGE_FEEDBACK;
                    }
                    if (messageId == -10004L) {
                        return MESSAGE_GAME_INVITE;
                    }
                    return MESSAGE_PICKER;
                case FIELD:
                    return MESSAGE_FIELD;
                case CAROUSEL:
                    return MESSAGE_CAROUSEL;
            }
            // The typing id is checked only for types the switch does not handle, so a picker,
            // file, field or carousel message with that id keeps its listed view type.
            if (message.getId() == -10003L) { // isTyping
                return MESSAGE_TYPING;
            }
            return MESSAGE_TEXT;
        }

        /**
         * These are the types isLastInRun inspects when it looks for a later user message with an
         * avatar.
         */
        private static boolean isUserMessage(ViewType type) {
            switch (type) {
                case MESSAGE_ANIMATION:
                case MESSAGE_FILE:
                case MESSAGE_IMAGE:
                case MESSAGE_TEXT:
                    return true;
            }
            return false;
        }

        /**
         * These are the types whose click sends the message content back through ChatManager in
         * onMessageClick.
         */
        private static boolean isUpdatableMessage(ViewType type) {
            switch (type) {
                case MESSAGE_FIELD:
                case MESSAGE_IDENTITY:
                case MESSAGE_PICKER:
                    return true;
            }
            return false;
        }
    }

}
