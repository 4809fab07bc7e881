package com.baidu.idl.face.platform;

/** Stand-in for the Baidu face SDK's LivenessTypeEnum (com.baidu.idl, not served): the liveness actions. */
public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight
}
