/*
 * Drives ChatAct under Robolectric against a local API server and checks that pictures, videos,
 * burn-after-reading media, voice, emoji and business cards end up in the message list with the
 * right message type and row layout. Each test signs in with its own pair of accounts, opens a P2P
 * chat, performs the user's gesture, and then waits through the helpers shared with ChatActTest
 * until the last row is shown as sent or received. The picker and the media player are simulated:
 * the activity the chat starts is answered with a PictureSelector result, and ShadowMediaPlayer
 * reports fixed clip lengths. Setup starts the server before logging out; teardown settles first,
 * then logs out and stops the server.
 */
package com.braravel.potato.ui.activity.im;

import static com.braravel.potato.Screens.tap;
import static com.braravel.potato.ui.activity.im.ChatActTest.chatWith;
import static com.braravel.potato.ui.activity.im.ChatActTest.count;
import static com.braravel.potato.ui.activity.im.ChatActTest.home;
import static com.braravel.potato.ui.activity.im.ChatActTest.last;
import static com.braravel.potato.ui.activity.im.ChatActTest.row;
import static com.braravel.potato.ui.activity.im.ChatActTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.ui.activity.userother.InfoOtherAct;
import com.braravel.potato.utils.im.attachment.BusinessCardAttachment;
import com.braravel.potato.utils.im.attachment.SnapImgChatAttachment;
import com.braravel.potato.utils.im.attachment.SnapVideoChatAttachment;
import com.braravel.potato.view.im.ActionButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.chat.send.EmojiManager;
import app.dialog.vip2.BusinessCardDialog;
import app.net.AudioPlayerHolder;
import app.user.login.UserUtils;
import standin.ApiServer;

/** Pictures, videos, burn-after-reading media and voice sent from ChatAct's input panel, and a business card. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    /**
     * Each test begins with a freshly started server and no signed-in user, so account numbers
     * must not repeat across tests.
     */
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Settling comes first, while the server is still running, and only then is the session
        // cleared and the server stopped.
        Screens.settle();
        Screens.loggedOut();
        ApiServer.stop();
    }

    /** Signs in me and opens the chat with a registered peer. */
    private static ChatAct chat(String me, String peer) throws Exception {
        // The peer must exist on the server before its imUserId can be read below; its password is
        // encoded the same way as every other registration in this file.
        ApiServer.register(peer, app.common.util.StringUtils.encodePassword("secret12"), "peer", 2);
        home(me);
        // The chat is keyed by the peer's IM account id, not by the phone number, and setup()
        // carries the activity through create, start and resume.
        return Robolectric.buildActivity(ChatAct.class,
                chatWith(ApiServer.user(peer).getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
    }

    /** The user picks this file in the picker the chat opened (a device): its result comes back to the chat. */
    private static void pick(ChatAct chat, String name, String mimeType) throws Exception {
        // A real 40x30 PNG is written into the chat's cache directory, so the path points at a
        // decodable file; the same PNG bytes are used even for ".mp4" names, so the video tests
        // depend on the MIME type and not on the content.
        File file = new File(chat.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(mimeType);
        // This takes the intent that the earlier tap launched; the assertion makes sure it was the
        // picture library's activity and not some other screen.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The result is delivered to the chat as if the picker had finished, carrying the one
        // chosen file.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
    }

    /** The chat's last row once the sent message is shown as sent. */
    private static View sentRow(RecyclerView list) throws InterruptedException {
        // The wait requires all three conditions: at least one message, the last one marked
        // success, and a bound view for its position, because the row can still be null before
        // layout.
        until(() -> count(list) > 0 && last(list).getStatus() == MsgStatusEnum.success
                && row(list, count(list) - 1) != null);
        assertEquals(MsgStatusEnum.success, last(list).getStatus());
        View row = row(list, count(list) - 1);
        // A sent row must not show the send-failure icon.
        assertEquals(View.GONE, row.findViewById(R.id.llSendIconFail).getVisibility());
        return row;
    }

    /** Taps the more panel's burn-after-reading cell. */
    private static void burnCell(ChatAct chat) throws InterruptedException {
        // The tap goes to the ActionButton's inner imageView rather than to the button itself.
        tap(((ActionButton) chat.findViewById(R.id.more_button)).imageView);
        View more = chat.findViewById(R.id.more_view);
        // The panel's cells appear only after it opens; the label is found by its text, and its
        // parent, the whole cell, is what gets tapped.
        until(() -> Screens.shown(more, "阅后即焚") != null);
        tap((View) Screens.shown(more, "阅后即焚").getParent());
    }

    @Test
    public void aPickedPictureIsSentAsAnImage() throws Exception {
        ChatAct chat = chat("13900001911", "13900001912");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        // The image toggle opens the picker that pick() then answers.
        tap(((ActionButton) chat.findViewById(R.id.image_toggle)).imageView);
        pick(chat, "photo.png", "image/png");
        View row = sentRow(list);
        assertEquals(MsgTypeEnum.image, last(list).getMsgType());
        assertTrue(row.findViewById(R.id.messageItemThumbRight).isShown());
        // A hidden play overlay is what separates an image row from a video row.
        assertEquals(View.GONE, row.findViewById(R.id.messageItemVideoPlay).getVisibility());
    }

    @Test
    public void aPickedVideoIsSentAsAVideo() throws Exception {
        ChatAct chat = chat("13900001913", "13900001914");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        tap(((ActionButton) chat.findViewById(R.id.video_toggle)).imageView);
        pick(chat, "clip.mp4", "video/mp4");
        View row = sentRow(list);
        assertEquals(MsgTypeEnum.video, last(list).getMsgType());
        // Video rows show the play overlay over the thumbnail.
        assertTrue(row.findViewById(R.id.messageItemVideoPlay).isShown());
    }

    @Test
    public void aBurnPictureIsSentAsASnapImage() throws Exception {
        ChatAct chat = chat("13900001915", "13900001916");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        // The burn cell opens the same picker, and the MIME type passed to pick() decides whether
        // a snap image or a snap video is sent.
        burnCell(chat);
        pick(chat, "snap.png", "image/png");
        View row = sentRow(list);
        assertTrue(last(list).getAttachment() instanceof SnapImgChatAttachment);
        // The burn row labels itself with the same text as the panel cell.
        assertEquals("阅后即焚", ((TextView) row.findViewById(R.id.messageItemTextBlast)).getText().toString());
    }

    @Test
    public void aBurnVideoIsSentAsASnapVideo() throws Exception {
        ChatAct chat = chat("13900001917", "13900001918");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        burnCell(chat);
        pick(chat, "snap.mp4", "video/mp4");
        View row = sentRow(list);
        assertTrue(last(list).getAttachment() instanceof SnapVideoChatAttachment);
        assertTrue(row.findViewById(R.id.messageItemVideoPlay).isShown());
    }

    @Test
    public void aHeldRecordingIsSentAsVoice() throws Exception {
        ChatAct chat = chat("13900001919", "13900001920");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        // The recording and storage permissions are granted before the record toggle is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        tap(((ActionButton) chat.findViewById(R.id.record_toggle)).imageView);
        View button = chat.findViewById(R.id.audio_view);
        assertTrue(button.isShown());
        // the user holds the button a second, then lets go over it (the microphone is a device: the recorder's
        // stand-in; the player that measures the clip is one too: it reads one second)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        long down = SystemClock.uptimeMillis();
        // Both events share the down time as the start of the gesture, and both use the same
        // in-bounds point, so the release lands over the button.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper by one second is what makes the hold last a second between
        // press and release.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        View row = sentRow(list);
        assertEquals(MsgTypeEnum.audio, last(list).getMsgType());
        // The duration label is built from the measured 1000 ms.
        assertEquals("“1", ((TextView) row.findViewById(R.id.messageItemAudioDurationRight)).getText().toString());
    }

    @Test
    public void aCardSentFromHerProfileShowsInTheChat() throws Exception {
        ApiServer.register("13900001922", app.common.util.StringUtils.encodePassword("secret12"), "her", 2);
        ApiServer.hideContact("13900001922", 1);
        // My account carries the nickname "me", which the card row must show at the end of the
        // test.
        ApiServer.register("13900001921", app.common.util.StringUtils.encodePassword("secret12"), "me", 1);
        // my age (the card carries it) comes with my profile
        ApiServer.birthday("13900001921", "1998-05-01");
        Intent home = Screens.logIn("13900001921");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Sending the card needs my age, so the test waits until the logged-in profile has loaded
        // it.
        until(() -> UserUtils.Companion.getUserUtils(main).getLoginUser().getAge() != null);
        JSONObject her = ApiServer.user("13900001922");
        // The profile receives her server userId and her IM id as extras; both come from the
        // registration above.
        InfoOtherAct profile = Robolectric.buildActivity(InfoOtherAct.class, new Intent(RuntimeEnvironment.getApplication(),
                InfoOtherAct.class).putExtra("ID", her.getLongValue("userId")).putExtra("IM_ID", her.getString("imUserId"))).setup().get();
        // The schedule view can be tapped only after her user info has arrived.
        until(() -> profile.getUserInfo() != null);
        // her contact is hidden: she is sent my card, asking for it
        tap(profile, R.id.schedule_view);
        // Because her contact is hidden, tapping the view opens a BusinessCardDialog rather than
        // showing the contact.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BusinessCardDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.send_business_card_button));
        // The chat is opened only after the dialog has sent the card, so the card must come from
        // the session history; sentRow waits for it to show as sent.
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, chatWith(her.getString("imUserId"), SessionTypeEnum.P2P)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        View row = sentRow(list);
        assertTrue(last(list).getAttachment() instanceof BusinessCardAttachment);
        assertEquals("me", ((TextView) row.findViewById(R.id.user_name_tv_send)).getText().toString());
    }

    @Test
    public void herAcceptOfACardRequestIsReportedAndShownAgreed() throws Exception {
        ApiServer.register("13900001926", app.common.util.StringUtils.encodePassword("secret12"), "him", 1);
        // Here only the peer is registered up front, and home() signs me in without going through
        // chat().
        home("13900001925");
        String him = ApiServer.user("13900001926").getString("imUserId");
        ChatAct chat = Robolectric.buildActivity(ChatAct.class, chatWith(him, SessionTypeEnum.P2P)).setup().get();
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        // his card comes in, asking for my WeChat (as BusinessCardDialog sends it from my profile)
        BusinessCardAttachment card = new BusinessCardAttachment();
        card.setName("him");
        card.setAge(30);
        card.setInfo_type(0);
        card.setContactWay(1);
        // The custom message is injected as if it had arrived from him, with his IM id as both the
        // session and the sender.
        MsgService.receiveMessage(MessageBuilder.createCustomMessage(him, SessionTypeEnum.P2P, "him申请查看您的社交账号", card, null), him);
        // Received rows carry no send status, so the wait covers only a row being bound.
        until(() -> count(list) > 0 && row(list, count(list) - 1) != null);
        View row = row(list, count(list) - 1);
        assertEquals("对方想获得您的微信社交账号，是否同意",
                ((TextView) row.findViewById(R.id.tv_chat_business_card_tips_revice)).getText().toString());
        tap(row.findViewById(R.id.send_contact_true));
        // Tapping agree reports the answer to the server; the test polls until the server holds a
        // recorded answer for this pair.
        until(() -> ApiServer.contactAnswer("13900001925", "13900001926") != null);
        assertEquals(Integer.valueOf(0), ApiServer.contactAnswer("13900001925", "13900001926"));
        // The agreed state appears when the last row is bound again, so the row is looked up
        // afresh instead of reusing the old view.
        until(() -> row(list, count(list) - 1).findViewById(R.id.tv_copy_and_add_revice).isShown());
        row = row(list, count(list) - 1);
        // After agreeing, the row hides the prompt container and shows only the agreed label.
        assertEquals(View.GONE, row.findViewById(R.id.ll_container_revice).getVisibility());
        assertEquals("已同意", ((TextView) row.findViewById(R.id.tv_copy_and_add_revice)).getText().toString());
    }

    @Test
    public void tappingAPeersVoiceBubblePlaysItAndMarksItHeard() throws Exception {
        ChatAct chat = chat("13900001927", "13900001928");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        String peer = ApiServer.user("13900001928").getString("imUserId");
        // the speaker is a device: the platform's player (its shadow) reads the clip as two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // An empty temporary file is enough as the clip, because the shadow player reports the
        // duration regardless of content.
        File clip = File.createTempFile("voice", ".aac");
        MsgService.receiveMessage(MessageBuilder.createAudioMessage(peer, SessionTypeEnum.P2P, clip, 2000), peer);
        until(() -> count(list) > 0 && row(list, count(list) - 1) != null);
        View row = row(list, count(list) - 1);
        // An incoming voice message that has not yet been played shows the unread indicator.
        assertEquals(View.VISIBLE, row.findViewById(R.id.messageItemAudioUnreadIndicator).getVisibility());
        tap(row.findViewById(R.id.audio_send_status_from));
        // Playback goes through the shared AudioPlayerHolder player, which is checked directly.
        assertTrue(AudioPlayerHolder.audioPlayer.isPlaying());
        // Starting playback also clears the unread indicator on the same row view.
        assertEquals(View.GONE, row.findViewById(R.id.messageItemAudioUnreadIndicator).getVisibility());
    }

    /** On a phone's height the open emoji panel leaves the list room for the sent row. */
    @Test
    @Config(qualifiers = "h640dp")
    public void anEmojiPickedFromThePanelIsSentAndShownAsItsImage() throws Exception {
        ChatAct chat = chat("13900001923", "13900001924");
        RecyclerView list = chat.findViewById(R.id.chat_recyclerView);
        tap(((ActionButton) chat.findViewById(R.id.emoji_toggle)).imageView);
        // The emoji cells appear only once the panel has opened and laid out, hence the wait for a
        // shown item.
        View panel = chat.findViewById(R.id.emoji_view);
        until(() -> panel.findViewById(R.id.emoji_boom_imageView_item) != null
                && panel.findViewById(R.id.emoji_boom_imageView_item).isShown());
        // The tappable cell is the parent of the emoji image view.
        View cell = (View) panel.findViewById(R.id.emoji_boom_imageView_item).getParent();
        // the panel spans the screen: a row holds seven emoji
        assertEquals(panel.getWidth() / 7, cell.getWidth());
        tap(cell);
        // The first entry of EmojiManager's list is the one the first cell inserts.
        String code = EmojiManager.emojiList.get(0).text;
        EditText input = chat.findViewById(R.id.input_edit);
        // The input holds the emoji's text code, with a single ImageSpan over it so the code shows
        // as its picture.
        assertEquals(code, input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, code.length(), ImageSpan.class).length);
        tap(chat, R.id.send_button);
        View row = sentRow(list);
        // The sent message carries the raw code, not the image.
        assertEquals(code, last(list).getContent());
        CharSequence shown = ((TextView) row.findViewById(R.id.messageItemTextBodyRight)).getText();
        // The row renders the code again as one ImageSpan, just as the input did.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }
}
