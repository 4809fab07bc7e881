/*
 * Pairs an integer id with the text a wheel picker shows; getWheelText returns that text
 * unchanged.
 */
package app.model.event;

import org.jetbrains.annotations.NotNull;

public final class WheelItem implements com.zyyoona7.wheel.IWheelEntity {

    public final int id;
    @NotNull
    public final String str;

    public WheelItem(int id, String str) {
        this.id = id;
        this.str = str;
    }

    @NotNull
    public String getWheelText() {
        return this.str;
    }

}
