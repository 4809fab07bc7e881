/*
 * Holds one shared AudioPlayer in a static field, null until assigned.
 */
package app.net;

import com.netease.nimlib.sdk.media.player.AudioPlayer;

public final class AudioPlayerHolder {
    public static AudioPlayer audioPlayer;
}
