/*
 * Pairs an index with the text a wheel picker displays, and getWheelText returns that text.
 */
package app.model.wheel;

public class SimpleWheelItem implements com.zyyoona7.wheel.IWheelEntity {
    public int index;
    public String text;

    public SimpleWheelItem(int index, String text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public String getWheelText() {
        return text;
    }
}
