package com.zyyoona7.wheel;

/** Stand-in for zyyoona7's IWheelEntity (com.zyyoona7.wheel, not served): an item that names its own wheel text. */
public interface IWheelEntity {
    String getWheelText();
}
