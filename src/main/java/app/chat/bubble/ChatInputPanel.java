/*
 * Drives the chat input bar and turns user input into NIM messages handed to the
 * MessageSendListener. Toggling a button stores that button in currentButton and passes focus to
 * KeyboardHelper; onCountUp later reads currentButton to choose which panel to show, while
 * onCountDown and onTouch reset the panels. onTextChanged saves the changed range, and
 * afterTextChanged uses it to turn emoji codes in that range into image spans. Layout changes post
 * this object as a Runnable after 150 ms, which scrolls the message list to its last item.
 */
package app.chat.bubble;

import com.luck.picture.lib.PictureSelectionModel;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.base.BaseAdapter;
import app.chat.send.EmojiManager;
import app.chat.send.MessageSendListener;
import app.helper.ChatHelper;
import app.model.chat.ChatItem;
import app.model.chat.EmojiEntry;
import app.photo.unlock.KeyboardHelper;
import app.ui.DensityUtils;
import app.ui.chat.ActionButtonCallback;
import app.ui.chat.ChatCallback;
import app.ui.chat.ChatItemCallback;
import app.ui.chat.CountCallback;
import app.ui.chat.FileCallback;
import app.util2.AppUtils;
import app.view.audio.RecordButtonView;
import app.base.BaseApplication;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.map.AddressMapAct;
import com.braravel.potato.view.im.ActionButton;
import com.braravel.potato.view.im.AudioView;
import com.braravel.potato.view.im.ChatMessageRecyclerView;
import com.braravel.potato.view.im.EmojiView;
import com.braravel.potato.view.im.MoreView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.AnalyticsConfig;
import app.photo.PictureHelper;

import java.io.File;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;


public final class ChatInputPanel implements ActionButtonCallback, CountCallback, View.OnClickListener, ChatItemCallback, TextWatcher, ChatCallback, Runnable, View.OnTouchListener, FileCallback {
    /**
     * The last toggled action button. Any touch on the list or window clears it to null, and
     * onCountUp then falls through to hiding both panels.
     */
    public ActionButton currentButton;
    public final Activity activity;
    public KeyboardHelper presenter;
    public String sessionId;
    public final SessionTypeEnum sessionType;
    public final MessageSendListener listener;
    /**
     * Main-thread handler that runs this panel's run(), the scroll to the newest message. Pending
     * runs are removed before each new post.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start and count of the text inserted by the last onTextChanged call. Both are -1 until the
     * first edit, and afterTextChanged acts only when the count is above zero.
     */
    public int changeStart = -1;
    public int changeCount = -1;
    /**
     * Request codes for startActivityForResult and the pickers. requestImage is used only by item
     * action 4; the other picker and camera paths use requestFile.
     */
    public final int requestLocation = 1000;
    public final int requestImage = 1001;
    public final int requestFile = 1002;

    public final ActionButton leftToggle;

    public final ActionButton imageToggle;

    public final ActionButton videoToggle;

    public final ActionButton emojiToggle;

    public final ActionButton recordToggle;

    public final ActionButton moreButton;

    public final ImageView iconView;

    public final TextView hintText;

    public final Chronometer recordTimer;

    public final View sendView;

    public final EditText inputField;

    public final RecordButtonView voiceView;

    public final AudioView audioView;

    public final MoreView moreView;

    public final View panelView;

    public final EmojiView emojiView;

    public final LinearLayout extraPanel;

    public final ChatMessageRecyclerView messageList;

    /**
     * Every view lookup is guarded against a null root. If the root is null, every view field
     * stays null and each later use checks for that.
     */
    public ChatInputPanel(Activity activity, View view, String sessionId, SessionTypeEnum sessionTypeEnum, MessageSendListener messageSendListener) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionTypeEnum;
        this.listener = messageSendListener;
        this.leftToggle = view != null ? (ActionButton) view.findViewById(R.id.action_toggle) : null;
        this.moreButton = view != null ? (ActionButton) view.findViewById(R.id.more_button) : null;
        ImageView view2 = view != null ? (ImageView) view.findViewById(R.id.icon_view) : null;
        this.iconView = view2;
        this.sendView = view != null ? view.findViewById(R.id.send_button) : null;
        this.inputField = view != null ? (EditText) view.findViewById(R.id.input_edit) : null;
        this.voiceView = view != null ? (RecordButtonView) view.findViewById(R.id.voice_button) : null;
        this.moreView = view != null ? (MoreView) view.findViewById(R.id.more_view) : null;
        this.panelView = view != null ? view.findViewById(R.id.panel_view) : null;
        this.emojiView = view != null ? (EmojiView) view.findViewById(R.id.emoji_view) : null;
        this.messageList = view != null ? (ChatMessageRecyclerView) view.findViewById(R.id.chat_recyclerView) : null;
        // KeyboardHelper receives this panel as its callback object.
        this.presenter = new KeyboardHelper(activity, this);
        this.imageToggle = view != null ? (ActionButton) view.findViewById(R.id.image_toggle) : null;
        this.videoToggle = view != null ? (ActionButton) view.findViewById(R.id.video_toggle) : null;
        this.emojiToggle = view != null ? (ActionButton) view.findViewById(R.id.emoji_toggle) : null;
        this.recordToggle = view != null ? (ActionButton) view.findViewById(R.id.record_toggle) : null;
        this.extraPanel = view != null ? (LinearLayout) view.findViewById(R.id.extra_panel) : null;
        this.hintText = view != null ? (TextView) view.findViewById(R.id.hint_text) : null;
        AudioView view3 = view != null ? (AudioView) view.findViewById(R.id.audio_view) : null;
        this.audioView = view3;
        this.recordTimer = view != null ? (Chronometer) view.findViewById(R.id.timer_chronometer) : null;
        // All six toggles share one checked-change handler, onActionChanged, which tells them
        // apart only through currentButton.
        ActionButton actionButton = this.leftToggle;
        if (actionButton != null) {
            actionButton.setOnCheckedChangeListener(this);
        }
        ActionButton actionButton2 = this.moreButton;
        if (actionButton2 != null) {
            actionButton2.setOnCheckedChangeListener(this);
        }
        ActionButton actionButton3 = this.imageToggle;
        if (actionButton3 != null) {
            actionButton3.setOnCheckedChangeListener(this);
        }
        ActionButton actionButton4 = this.videoToggle;
        if (actionButton4 != null) {
            actionButton4.setOnCheckedChangeListener(this);
        }
        ActionButton actionButton5 = this.emojiToggle;
        if (actionButton5 != null) {
            actionButton5.setOnCheckedChangeListener(this);
        }
        ActionButton actionButton6 = this.recordToggle;
        if (actionButton6 != null) {
            actionButton6.setOnCheckedChangeListener(this);
        }
        View view4 = this.sendView;
        if (view4 != null) {
            // Send clicks go through AppUtils.setSafeClickListener; onClick still filters on the
            // send_button id.
            AppUtils.setSafeClickListener(view4, this);
        }
        EmojiView emojiPanel = this.emojiView;
        if (emojiPanel != null) {
            emojiPanel.setListener(this);
        }
        MoreView morePanel = this.moreView;
        if (morePanel != null) {
            morePanel.setListener(this);
        }
        MoreView morePanel2 = this.moreView;
        if (morePanel2 != null) {
            // The location entry is always added, with action 3, which onItemChanged maps to the
            // map screen.
            morePanel2.addItem(new ChatItem(3, R.drawable.chat_more_location, "位置"));
        }
        // The burn-after-reading entry is not offered on the xiaomi channel
        if (!"xiaomi".equals(AnalyticsConfig.getChannel(BaseApplication.appContext))) {
            MoreView morePanel3 = this.moreView;
            if (morePanel3 != null) {
                // onItemChanged handles action 4 by opening the picker with requestImage.
                morePanel3.addItem(new ChatItem(4, R.drawable.chat_more_wide_press, "阅后即焚"));
            }
        }
        EditText editText = this.inputField;
        if (editText != null) {
            // Registering the panel as TextWatcher feeds onTextChanged and afterTextChanged, which
            // toggle send/more and place emoji spans.
            editText.addTextChangedListener(this);
        }
        int color = activity.getResources().getColor(R.color.colorWhite);
        EditText editText2 = this.inputField;
        if (editText2 != null) {
            // The background is a white shape from ChatHelper.buildStyle, using 100dp converted to
            // pixels for the current density.
            editText2.setBackground(ChatHelper.buildStyle(color, DensityUtils.dpToPx(activity, 100.0f)));
        }
        ChatMessageRecyclerView chatMessageRecyclerView = this.messageList;
        if (chatMessageRecyclerView != null) {
            chatMessageRecyclerView.setTouchListener(this);
        }
        // Touches on the message list and on the whole window both reach onTouch, which drops
        // focus and the current button.
        activity.getWindow().getDecorView().setOnTouchListener(this);
        RecordButtonView recordButtonView = this.voiceView;
        if (recordButtonView != null) {
            // The record button receives the activity and this panel as its controller, and
            // iconView as its hideTarget.
            recordButtonView.activity = activity;
            recordButtonView.recordController = this;
        }
        RecordButtonView recordButtonView2 = this.voiceView;
        if (recordButtonView2 != null) {
            recordButtonView2.hideTarget = view2;
        }
        AudioView audioView = this.audioView;
        if (audioView != null) {
            audioView.activity = activity;
            // This panel is the AudioView's record callback, so FileCallback events from it reach
            // onFileProgress. The view also gets the chronometer and the hint text set up here.
            audioView.recordCallback = this;
            audioView.timer = this.recordTimer;
            audioView.statusText = this.hintText;
            audioView.setBackgroundResource(R.drawable.view_chat_record_btn);
            TextView textView = this.hintText;
            if (textView != null) {
                textView.setText("按住说话");
            }
            // The chronometer gets a red shape background with the same 100dp value.
            int color2 = activity.getResources().getColor(R.color.colorRed);
            Chronometer chronometer = this.recordTimer;
            if (chronometer != null) {
                chronometer.setBackground(ChatHelper.buildStyle(color2, DensityUtils.dpToPx(activity, 100.0f)));
            }
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // The whole trimmed text decides the buttons: empty or whitespace-only text shows the more
        // button and hides send, and any other text does the opposite, so exactly one is visible.
        // Example: "  " trims to empty, so more becomes VISIBLE (0) and send GONE (8).
        EditText editText = this.inputField;
        String valueOf = String.valueOf(editText != null ? editText.getText() : null);
        FrameLayout frameLayout = this.moreButton;
        if (frameLayout != null) {
            frameLayout.setVisibility(TextUtils.isEmpty(StringsKt.trim(valueOf).toString()) ? 0 : 8);
        }
        View view = this.sendView;
        if (view != null) {
            view.setVisibility(TextUtils.isEmpty(StringsKt.trim(valueOf).toString()) ^ true ? 0 : 8);
        }
        // A null editable ends here, after the buttons have been updated.
        if (editable == null) {
            return;
        }
        // Replace emoji codes in the just changed range with scaled image spans
        int start = this.changeStart;
        int count = this.changeCount;
        // Deletions report a count of 0 and are skipped. The length check skips a range that no
        // longer fits the text: start 5 with count 4 needs a length of at least 9.
        if (count > 0) {
            int end = count + start;
            if (editable.length() >= end) {
                CharSequence changed = editable.subSequence(start, end);
                Matcher matcher = EmojiManager.pattern.matcher(changed);
                while (matcher.find()) {
                    // Matcher offsets are relative to the slice, so start is added back. Example:
                    // with start 5, a match at 0..4 in the slice covers 5..9 in the editable.
                    int matchStart = matcher.start() + start;
                    int matchEnd = matcher.end() + start;
                    String code = editable.subSequence(matchStart, matchEnd).toString();
                    Drawable drawable = EmojiManager.Companion.getDrawable(this.activity, code);
                    if (drawable != null) {
                        // Emoji drawables are drawn at 45% of their intrinsic size; after the int
                        // cast, a 64 by 64 drawable becomes 28 by 28.
                        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.45F),
                                (int) (drawable.getIntrinsicHeight() * 0.45F));
                    }
                    if (drawable != null) {
                        // Alignment 0 is ALIGN_BOTTOM and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
                        // text typed next to the emoji does not join the span. Codes with no
                        // drawable stay as plain text.
                        editable.setSpan(new ImageSpan(drawable, 0), matchStart, matchEnd, 33);
                    }
                }
            }
        }
    }

    @Override // app.ui.chat.FileCallback
    public void onFileProgress(File file, long duration) {
        // Builds an audio message from the given file. It is sent only when
        // ChatHelper.checkSendable accepts the session id and the file exists; otherwise nothing
        // happens.
        String account = this.sessionId;
        String path = file.getPath();
        SessionTypeEnum type = this.sessionType;
        File audioFile = new File(path);
        IMMessage message;
        if (!ChatHelper.checkSendable(account) || !audioFile.exists()) {
            message = null;
        } else {
            int audioDuration = 0;
            if (!TextUtils.isEmpty(path)) {
                // Read the clip length; a failed read counts as zero
                int measured = 0;
                // The player is released in finally, so it is freed even when setDataSource or
                // prepare throws, in which case the measured length stays 0.
                MediaPlayer player = null;
                try {
                    player = new MediaPlayer();
                    player.setDataSource(path);
                    player.prepare();
                    measured = player.getDuration();
                } catch (Exception ignored) {
                } finally {
                    if (player != null) {
                        player.release();
                    }
                }
                // A negative reading, which MediaPlayer.getDuration returns when no duration is
                // available, leaves the duration at 0.
                if (measured >= 0) {
                    audioDuration = measured;
                }
            }
            message = MessageBuilder.createAudioMessage(account, type, audioFile, audioDuration);
        }
        if (message == null) {
            return;
        }
        this.listener.startSend(message);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        // Only the send button is handled. If ChatHelper.createTextMessage returns null, the typed
        // text stays in place; otherwise the field is cleared before the message goes to the
        // listener.
        if (id != null && id.intValue() == R.id.send_button) {
            EditText editText = this.inputField;
            IMMessage message = ChatHelper.createTextMessage(this.sessionId, String.valueOf(editText != null ? editText.getText() : null), this.sessionType);
            if (message == null) {
                return;
            }
            EditText editText2 = this.inputField;
            if (editText2 != null) {
                // setText("") reports a count of 0 to onTextChanged, so afterTextChanged only
                // swaps the send button back to the more button.
                editText2.setText("");
            }
            this.listener.startSend(message);
        }
    }

    @Override // app.ui.chat.ActionButtonCallback
    public void onActionChanged(ActionButton actionButton, boolean checked) {
        // Records which toggle changed so the next onCountUp can pick the panel, and passes the
        // checked state to KeyboardHelper along with the input field.
        this.currentButton = actionButton;
        this.presenter.setInputFocus(this.inputField, checked);
        // Pending scrolls are dropped first, so quick repeated toggles lead to a single scroll 150
        // ms after the last toggle.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this, 150L);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only the inserted range is kept, because afterTextChanged scans just the new characters.
        // setText reports start 0 and the full new length, so the whole text is rescanned in that
        // case.
        this.changeStart = start;
        this.changeCount = count;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so the list and window still handle the
        // touch normally after focus is dropped.
        this.currentButton = null;
        this.presenter.setInputFocus(this.inputField, false);
        return false;
    }

    @Override // app.ui.chat.ChatItemCallback
    public void onItemChanged(ChatItem chatItem) {
        // Item actions map to pickers: 1 opens the camera and 2 the picture picker, both with
        // requestFile; 3 opens AddressMapAct with requestLocation; 4 opens the picker with its
        // flag set to true and requestImage. Any other action is ignored.
        int action = chatItem.action;
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        return;
                    }
                    PictureHelper.pickForResult(this.activity, 0, null, true, 1, this.requestImage);
                    return;
                }
                this.activity.startActivityForResult(new Intent(this.activity, (Class<?>) AddressMapAct.class), this.requestLocation);
                return;
            }
            PictureHelper.pickForResult(this.activity, 0, null, false, 1, this.requestFile);
            return;
        }
        PictureSelectionModel selection = PictureHelper.openCamera(this.activity);
        if (selection != null) {
            selection.forResult(this.requestFile);
        }
    }

    @Override // app.ui.chat.ChatCallback
    public void onEmojiSelected(EmojiEntry emojiEntry) {
        EditText editText = this.inputField;
        if (editText != null) {
            // The emoji text is appended at the end of the field whatever the cursor position, and
            // the cursor then moves to the end. Rebuilding the text as a String drops earlier
            // spans, but the resulting full-range onTextChanged lets afterTextChanged place them
            // again.
            editText.setText(this.inputField.getText() + emojiEntry.text);
        }
        EditText editText2 = this.inputField;
        if (editText2 != null) {
            editText2.setSelection(editText2.getText().toString().length());
        }
    }

    @Override // app.ui.chat.CountCallback
    public void onCountDown(int height) {
        // Resets the bar to its plain state: both toggles unchecked, the panel and extra panel
        // GONE and the input field VISIBLE. It then schedules the scroll to the newest message.
        ActionButton actionButton = this.leftToggle;
        if (actionButton != null) {
            actionButton.setCheckStatus(false);
        }
        ActionButton actionButton2 = this.moreButton;
        if (actionButton2 != null) {
            actionButton2.setCheckStatus(false);
        }
        View view = this.panelView;
        if (view != null) {
            view.setVisibility(8);
        }
        LinearLayout linearLayout = this.extraPanel;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        EditText editText = this.inputField;
        if (editText != null) {
            editText.setVisibility(0);
        }
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this, 150L);
    }

    @Override // app.ui.chat.CountCallback
    public void onCountUp(int height) {
        // Each of the two toggles is checked only when it is the current button, matched by view
        // id; with no current button, both end up unchecked.
        ActionButton actionButton = this.leftToggle;
        if (actionButton != null) {
            ActionButton actionButton2 = this.currentButton;
            actionButton.setCheckStatus(actionButton2 != null && actionButton2.getId() == actionButton.getId());
        }
        ActionButton actionButton3 = this.moreButton;
        if (actionButton3 != null) {
            ActionButton actionButton4 = this.currentButton;
            actionButton3.setCheckStatus(actionButton4 != null && actionButton4.getId() == actionButton3.getId());
        }
        EditText editText = this.inputField;
        if (editText != null) {
            editText.setVisibility(0);
        }
        ActionButton actionButton5 = this.currentButton;
        Integer valueOf = actionButton5 != null ? Integer.valueOf(actionButton5.getId()) : null;
        // Emoji and more share panelView: it is shown with only the matching child visible, and
        // the extra panel is hidden. Example: with emoji_toggle as current button, emojiView is
        // VISIBLE and moreView GONE.
        if ((valueOf != null && valueOf.intValue() == R.id.emoji_toggle) || (valueOf != null && valueOf.intValue() == R.id.more_button)) {
            View view = this.panelView;
            if (view != null) {
                view.setVisibility(0);
            }
            FrameLayout frameLayout = this.emojiView;
            if (frameLayout != null) {
                frameLayout.setVisibility((valueOf != null && valueOf.intValue() == R.id.emoji_toggle) ? 0 : 8);
            }
            View frameLayout2 = this.moreView;
            if (frameLayout2 != null) {
                frameLayout2.setVisibility((valueOf != null && valueOf.intValue() == R.id.more_button) ? 0 : 8);
            }
            LinearLayout linearLayout = this.extraPanel;
            if (linearLayout == null) {
                return;
            }
            linearLayout.setVisibility(8);
            return;
        }
        // The image and video toggles close both panels and hand off to the picker or camera; both
        // results come back with requestFile.
        if (valueOf != null && valueOf.intValue() == R.id.image_toggle) {
            LinearLayout linearLayout2 = this.extraPanel;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
            View view2 = this.panelView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            PictureHelper.pickForResult(this.activity, 0, null, false, 1, this.requestFile);
            return;
        }
        if (valueOf != null && valueOf.intValue() == R.id.video_toggle) {
            LinearLayout linearLayout5 = this.extraPanel;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(8);
            }
            View view5 = this.panelView;
            if (view5 != null) {
                view5.setVisibility(8);
            }
            PictureSelectionModel selection = PictureHelper.openCamera(this.activity);
            if (selection != null) {
                selection.forResult(this.requestFile);
            }
            return;
        }
        // The record toggle is the only case that shows extraPanel; panelView is hidden.
        if (valueOf != null && valueOf.intValue() == R.id.record_toggle) {
            View view3 = this.panelView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            LinearLayout linearLayout3 = this.extraPanel;
            if (linearLayout3 == null) {
                return;
            }
            linearLayout3.setVisibility(0);
            return;
        }
        // Every other case hides both panels, including a null currentButton or the left toggle.
        LinearLayout linearLayout4 = this.extraPanel;
        if (linearLayout4 != null) {
            linearLayout4.setVisibility(8);
        }
        View view4 = this.panelView;
        if (view4 == null) {
            return;
        }
        view4.setVisibility(8);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Scrolls to the last item, index count - 1 of the adapter's data controller. Adapters
        // other than BaseAdapter are left alone.
        ChatMessageRecyclerView chatMessageRecyclerView = this.messageList;
        RecyclerView.Adapter adapter = chatMessageRecyclerView != null ? chatMessageRecyclerView.getAdapter() : null;
        if (adapter != null && (adapter instanceof BaseAdapter)) {
            int count = ((BaseAdapter) adapter).dataController.getCount() - 1;
            ChatMessageRecyclerView chatMessageRecyclerView2 = this.messageList;
            if (chatMessageRecyclerView2 == null) {
                return;
            }
            chatMessageRecyclerView2.scrollToPosition(count);
        }
    }

    @Override // app.ui.chat.ChatCallback
    public void onReset() {
        // Sends a synthetic ACTION_DOWN (0) KEYCODE_DEL (67) event to the input field. The field's
        // own key handling then deletes before the cursor, and the TextWatcher runs as usual.
        KeyEvent keyEvent = new KeyEvent(0, 67);
        EditText editText = this.inputField;
        if (editText == null) {
            return;
        }
        editText.onKeyDown(67, keyEvent);
    }
}
