/*
 * Receives the face SDK set-up outcome: a success call, or a failure call with an error code and
 * message.
 */
package app.face.sdk;

public interface FaceInitCallback {
    void onInitSuccess();

    void onInitFailure(int code, String message);
}
