/*
 * Delivers query outcomes through an Android Handler tied to the looper of the thread that created
 * the ResultHandler. postMessage wraps what and obj in a Message. WeakHandler turns a 0 with
 * status succeeded into finishPolling("0000", …, 1), and a 2 with status failed into
 * finishPolling("0001", server error, 2). Any other status, and every what 1, leaves polling
 * running so later ticks keep querying.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import app.pay.sdk.core.net.bean.BaseResponse;
import app.pay.sdk.core.net.bean.PaymentResult;

import java.lang.ref.WeakReference;

public abstract class ResultHandler<T extends BaseResponse> {
    public Handler handler = new WeakHandler<>(this);

    public static class WeakHandler<T extends BaseResponse> extends Handler {
        /**
         * Held weakly, so a queued message does not keep the ResultHandler alive; once it is gone,
         * messages are dropped.
         */
        public WeakReference<ResultHandler<T>> weakReference;

        private WeakHandler(ResultHandler<T> handler) {
            this.weakReference = new WeakReference<>(handler);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResultHandler<T> handler = weakReference.get();
            if (handler == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String errMsg = (String) msg.obj;
                    break;
                case 0:
                    PaymentResult result = (PaymentResult) msg.obj;
                    // Cases 0 and 2 cast to PaymentResultHandler, so only that subclass can
                    // receive these messages.
                    PaymentResultHandler paymentResultHandler = (PaymentResultHandler) handler;
                    if ("succeeded".equals(result.getStatus())) {
                        paymentResultHandler.poller.finishPolling("0000",
                            paymentResultHandler.poller.activity.getString(2131820886), 1);
                    }
                    break;
                case 2:
                    PaymentResult errorResult = (PaymentResult) msg.obj;
                    PaymentResultHandler failedResultHandler = (PaymentResultHandler) handler;
                    if ("failed".equals(errorResult.getStatus())) {
                        failedResultHandler.poller.finishPolling("0001", errorResult.getError_msg(), 2);
                    }
                    break;
            }
        }
    }

    public final void postMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

}
