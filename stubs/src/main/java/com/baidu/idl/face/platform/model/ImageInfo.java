package com.baidu.idl.face.platform.model;

/** Stand-in for the Baidu face SDK's ImageInfo (com.baidu.idl, not served): one captured face image as Base64. */
public class ImageInfo {
    private String base64;

    public String getBase64() {
        return base64;
    }
}
