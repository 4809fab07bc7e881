package app.chat.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.base.BaseViewHolder;
import app.chat.notify.ImMsgViewHolder;
import app.model.chat.ChatMessage;

/**
 * Job 19's send path: a text message sent through the app's MessageSender is sent, kept in the
 * session's history and shown in the recent contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {
    static final class Result<T> implements RequestCallback<T> {
        T value;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }

    @Test
    public void sentTextIsInTheHistoryAndTheRecentContacts() {
        IMMessage message = MessageBuilder.createTextMessage("peer19", SessionTypeEnum.P2P, "你好");
        MessageSender.INSTANCE.sendMessage2(null, new MessageSendListener() {
            @Override
            public void reStartSend(BaseViewHolder<ChatMessage> viewHolder, IMMessage imMessage) {
            }

            @Override
            public void sendFail(ImMsgViewHolder baseViewHolder, IMMessage imMessage) {
            }

            @Override
            public void startSend(IMMessage imMessage) {
            }
        }, null, message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MsgStatusEnum.success, message.getStatus());

        MsgService service = NIMClient.getService(MsgService.class);
        Result<List<IMMessage>> history = new Result<>();
        service.queryMessageListEx(MessageBuilder.createEmptyMessage("peer19", SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 10, false).setCallback(history);
        Result<List<RecentContact>> recent = new Result<>();
        service.queryRecentContacts().setCallback(recent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", history.value.get(0).getContent());
        List<String> contacts = new ArrayList<>();
        for (RecentContact contact : recent.value) contacts.add(contact.getContactId());
        assertTrue(contacts.contains("peer19"));
    }
}
