package cn.jpush.android.api;

/** Stand-in for JPush's CustomMessage (cn.jpush.android, not served): a pushed message's id and extra payload. */
public class CustomMessage {
    public String messageId;
    public String extra;
}
