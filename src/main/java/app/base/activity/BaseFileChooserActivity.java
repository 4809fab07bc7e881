/*
 * Activity base that creates one FileChooserHelper lazily and passes every activity result to it,
 * so picker results reach the helper's request-code check.
 */
package app.base.activity;

import android.content.Intent;

import app.base.web.FileChooserHelper;

public abstract class BaseFileChooserActivity extends ActivityBase {
    public FileChooserHelper fileChooserHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FileChooserHelper helper = this.getFileChooserHelper();
        if (helper != null) {
            helper.handleFileChooserResult(requestCode, resultCode, data);
        }

    }

    /**
     * Creates the helper on the first call and returns that same instance afterwards, with this
     * activity as its LoadingView.
     */
    public final FileChooserHelper getFileChooserHelper() {
        if (fileChooserHelper == null) {
            fileChooserHelper = new FileChooserHelper(this);
        }
        return fileChooserHelper;
    }
}
