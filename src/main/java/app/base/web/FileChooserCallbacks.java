/*
 * Static slots that hold the WebView's pending file-chooser callbacks until FileChooserHelper
 * answers and clears them.
 */
package app.base.web;

import android.net.Uri;
import android.webkit.ValueCallback;

public final class FileChooserCallbacks {
    public static ValueCallback<Uri> singleFileCallback;
    public static ValueCallback<Uri[]> multipleFileCallback;
}
