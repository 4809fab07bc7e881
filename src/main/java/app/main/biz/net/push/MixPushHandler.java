package app.main.biz.net.push;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * Registered with the IM client for vendor pushes; a tapped push opens the launcher screen by
 * default, which routes to the chat itself.
 */
public final class MixPushHandler implements MixPushMessageHandler {
}
