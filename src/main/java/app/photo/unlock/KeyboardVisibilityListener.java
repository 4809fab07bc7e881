/*
 * Infers soft keyboard changes from layout passes. Each pass compares the visible window height
 * with the height stored in KeyboardHelper, and the first pass only records that height as a
 * baseline.
 */
package app.photo.unlock;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.chat.CountCallback;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{
 public final View rootView;
 public final KeyboardHelper owner;

 public KeyboardVisibilityListener(View rv, KeyboardHelper keyboardhelper)
 {
  rootView = rv;
  owner = keyboardhelper;
 }

 @Override
 public final void onGlobalLayout()
 {
  View rv = rootView;
  KeyboardHelper keyboardhelper = owner;
  Intrinsics.checkNotNullParameter(rv, "$rootView");
  Intrinsics.checkNotNullParameter(keyboardhelper, "this$0");
  Rect rect = new Rect();
  rv.getWindowVisibleDisplayFrame(rect);
  int vh = rect.height();
  if (keyboardhelper.getOffset() == 0)
  {
   keyboardhelper.setOffset(vh);
   return;
  }
  int o = keyboardhelper.getOffset();
  if (o != vh)
  {
   // only a change of more than 200px counts as the soft keyboard opening or closing
   boolean flag = false;
   // Example: with 1800 stored and 1000 visible, the drop of 800 calls onCountDown(800), passes
   // true to setClosed and stores 1000. Returning to 1800 calls onCountUp(800) and passes false.
   // Changes of 200 or less return before the stored height is updated, so they are measured
   // against the old value.
   if (o - vh > 200)
   {
    CountCallback countcallback = keyboardhelper.getCallback();
    if(countcallback != null)
     countcallback.onCountDown(o - vh);
    flag = true;
   }
   else
   {
    if (vh - o <= 200)
    {
     return;
    }
    CountCallback countcallback1 = keyboardhelper.getCallback();
    if(countcallback1 != null)
     countcallback1.onCountUp(vh - o);
   }
   keyboardhelper.setClosed(flag);
   keyboardhelper.setOffset(vh);
  }
 }
}
