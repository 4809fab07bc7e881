/*
 * Holds a static face-SDK ready flag and a per-instance list of liveness action types.
 */
package app.face;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;

public final class FaceSdkState {

    public ArrayList<LivenessTypeEnum> livenessTypes = new ArrayList<>();

    public static boolean ready;
}
