/*
 * HTTP callback for string responses, built without a loading view; on success it only casts the
 * result.
 */
package app.photo.unlock;

import app.net.callback.BaseHttpCallback;

public final class TextResultCallback extends BaseHttpCallback<String>
{
 public TextResultCallback()
 {
  super(null, 0, null, 7);
 }

 @Override
 public void onSuccessData(String result, int requestCode)
 {
  String str = (String)result;
 }
}
