package com.chinapnr.android.adapay.bean;

/** Stand-in for Adapay's Payment (com.chinapnr.android.adapay, not served): the payment object the server returns. */
public class Payment {
    public String id;
    public String order_no;
    public String pay_amt;
    public String pay_channel;
    public String status;
    public String error_msg;
    public String prod_mode;
    public String query_url;
    public Expend expend;

    public static class Expend {
        public String qrcode_url;
        public String pay_info;

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getPay_info() {
            return pay_info;
        }
    }

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_amt() {
        return pay_amt;
    }

    public String getPay_channel() {
        return pay_channel;
    }

    public String getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getProd_mode() {
        return prod_mode;
    }

    public Expend getExpend() {
        return expend;
    }

    public String getQuery_url() {
        return query_url;
    }
}
