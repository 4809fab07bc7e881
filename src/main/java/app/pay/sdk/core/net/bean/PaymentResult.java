package app.pay.sdk.core.net.bean;

/**
 * Adapay's answer to a payment status query, as polled by PaymentPoller.
 */
public class PaymentResult extends BaseResponse {
    public String status;
    public String error_msg;

    public String getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
