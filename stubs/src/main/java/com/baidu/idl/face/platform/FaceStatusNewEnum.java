package com.baidu.idl.face.platform;

/** Stand-in for the Baidu face SDK's FaceStatusNewEnum (com.baidu.idl, not served): a detection's status. */
public enum FaceStatusNewEnum {
    OK
}
