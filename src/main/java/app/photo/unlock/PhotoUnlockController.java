/*
 * Drives one photo page that is either a blurred photo that can be viewed once by a long press, or
 * a free photo that can be revealed or paid for. updateView sets the starting state: it chooses
 * the viewing time from the logged-in user's VIP flag, then either loads a blurred copy into the
 * Glide view or loads the sharp photo straight into the PhotoView. A long press on an unviewed
 * blurred photo shows the sharp photo and starts run on the main-thread handler. run advances a
 * progress bar every 100ms and covers the photo again when time is up. For free photos, a long
 * press either asks MediaActionPresenter to take payment or reveals the photo directly, and
 * onPayModeSelected shows the photo when called.
 */
package app.photo.unlock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.web.callback.LoadingView;
import app.download.progress.ImageLoader;
import app.download.progress.ProgressListener;
import app.model.chat.RecentPair;
import app.model.event.BurnMode;
import app.ui.binding.PhotoPageBinding;
import app.ui.callback.payment.PaymentCallback;
import app.ui.callback.payment.ResetCallback;
import app.user.action.MediaActionPresenter;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;

import com.github.chrisbanes.photoview.PhotoView;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.view.TimeProgressView;
import com.xy.viewlib.glide.GlideLoadImgView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class PhotoUnlockController implements ProgressListener, View.OnLongClickListener, Runnable, PaymentCallback
{
 public final Activity activity;
 public final PhotoPageBinding binding;
 public final Long payId;
 public final long price;
 public final String imageUrl;
 /**
  * For blurred photos, true means the single viewing has been used, so updateView shows the
  * opened-lock icon. It is set by onLongClick and flipped by a REDPHOTP payment callback.
  */
 public boolean unlocked;
 /**
  * Holds the constructor's locked argument and selects the blurred view-once path throughout.
  */
 public final boolean blurred;
 public final boolean freeEnabled;
 public final LoadingView baseImpl;
 public final ResetCallback listener;
 /**
  * Milliseconds shown so far in the current viewing. onLongClick resets it to 0, and each run tick
  * raises it by 100.
  */
 public long elapsedMillis;
 /**
  * True while run keeps rescheduling itself, false once the viewing time is used up.
  */
 public boolean countingDown;
 /**
  * Bound to the main looper so that every run tick touches the views on the UI thread.
  */
 public Handler handler;
 public MediaActionPresenter payHelper;
 /**
  * Starts at 2000 and is only changed when updateView reads the VIP flag.
  */
 public long durationMillis;

 public PhotoUnlockController(Activity context, PhotoPageBinding binding, Long payId, long price, String imageUrl, boolean unlocked, boolean locked, boolean freeEnabled, LoadingView baseImpl, ResetCallback listener)
 {
  Intrinsics.checkNotNullParameter(context, "context");
  Intrinsics.checkNotNullParameter(baseImpl, "baseImpl");
  Intrinsics.checkNotNullParameter(listener, "listener");
  activity = context;
  this.binding = binding;
  this.payId = payId;
  this.price = price;
  this.imageUrl = imageUrl;
  this.unlocked = unlocked;
  blurred = locked;
  this.freeEnabled = freeEnabled;
  this.baseImpl = baseImpl;
  this.listener = listener;
  handler = new Handler(Looper.getMainLooper());
  durationMillis = 2000L;
  // Both the photo and the overlay container accept long presses, so a press on either one reaches
  // onLongClick.
  if (binding != null)
  {
   PhotoView photoView = binding.photoView;
   if (photoView != null)
   {
    photoView.setOnLongClickListener(this);
   }
  }
  if (binding != null)
  {
   LinearLayout contentContainer = binding.ll;
   if (contentContainer != null)
   {
    contentContainer.setOnLongClickListener(this);
   }
  }
  // The presenter reports payment results back through onPayModeSelected on this object.
  payHelper = new MediaActionPresenter(context, baseImpl, this);
 }

 public final void updateView()
 {
  boolean z;
  UserBean userBean = UserUtils.Companion.getUserUtils(activity).getLoginUser();
  if (userBean != null)
  {
   Integer vip = userBean.getVip();
   z = vip != null && vip == 1;
  }
  else
  {
   z = false;
  }
  // VIP users may view for 6 seconds, others for 2
  durationMillis = z ? 6000L : 2000L;
  PhotoPageBinding photoPageBinding = binding;
  LinearLayout titleText2;
  if (binding != null)
   titleText2 = photoPageBinding.ll;
  else
  {
   titleText2 = null;
  }
  // The overlay and toolbar start hidden. onProgress shows one of them once the blurred image has
  // finished loading.
  if (titleText2 != null)
  {
   titleText2.setVisibility(View.GONE);
  }
  PhotoPageBinding photoPageBinding1 = binding;
  LinearLayout linelayout = photoPageBinding1 != null ? photoPageBinding1.toolbarContainer : null;
  if (linelayout != null)
  {
   linelayout.setVisibility(View.GONE);
  }
  if (blurred)
  {
   TextView titleText;
   // Not yet viewed: shows the locked icon and a caption built from the duration. For example,
   // 6000 ms becomes the prompt text followed by 6 and a seconds character.
   if (!unlocked)
   {
    PhotoPageBinding photoPageBinding2 = binding;
    ImageView imageView = photoPageBinding2 != null ? photoPageBinding2.ivImage : null;
    if (imageView != null)
    {
     imageView.setImageResource(R.mipmap.pic_lock);
    }
    PhotoPageBinding photoPageBinding3 = binding;
    titleText = photoPageBinding3 != null ? photoPageBinding3.tvAddress : null;
    if (titleText != null)
    {
     StringBuilder sb = AppHelpers.newBuilderWithString("按住屏幕可查看");
     long durationMillis = (long) this.durationMillis;
     sb.append(durationMillis / 1000);
     sb.append('秒');
     titleText.setText(sb.toString());
    }
   }
   else
   {
    // Already viewed: shows the opened-lock icon with a fixed caption instead of a countdown
    // prompt.
    PhotoPageBinding photoPageBinding4 = binding;
    ImageView imageView = photoPageBinding4 != null ? photoPageBinding4.ivImage : null;
    if (imageView != null)
    {
     imageView.setImageResource(R.mipmap.pic_lock_open);
    }
    PhotoPageBinding photoPageBinding5 = binding;
    titleText = photoPageBinding5 != null ? photoPageBinding5.tvAddress : null;
    if (titleText != null)
    {
     titleText.setText("已焚毁");
    }
   }
  }
  // Blurred photos, and free photos already unlocked, load a blurred copy into the Glide view and
  // wait for onProgress. Every other case hides the Glide view and loads the sharp photo directly.
  if (blurred || (freeEnabled && unlocked))
  {
   PhotoPageBinding photoPageBinding6 = binding;
   GlideLoadImgView glideLoadImgView2 = photoPageBinding6 != null ? photoPageBinding6.glideImgView : null;
   if (glideLoadImgView2 != null)
   {
    // Registering this object as the progress listener is what lets the end of the blurred load
    // trigger onProgress.
    glideLoadImgView2.setProgressListener(this);
   }
   PhotoPageBinding photoPageBinding7 = binding;
   GlideLoadImgView glideLoadImgView1 = photoPageBinding7 != null ? photoPageBinding7.glideImgView : null;
   if (glideLoadImgView1 != null)
   {
    glideLoadImgView1.setVisibility(View.VISIBLE);
   }
   final ArrayList melist = new ArrayList();
   melist.add(new CenterCrop());
   melist.add(new RoundedCornersTransformation(0, 0));
   melist.add(new BlurTransformation(200, 1));
   ImageLoader imageLoader = ImageLoader.instance;
   String str = imageUrl;
   PhotoPageBinding photoPageBinding8 = binding;
   GlideLoadImgView glideImage2 = photoPageBinding8 != null ? photoPageBinding8.glideImgView : null;
   imageLoader.loadImage(str, glideImage2, imageLoader.createTransformOptions(new MultiTransformation<>(melist), 2131100111, 2131624215));
  }
  else
  {
   PhotoPageBinding photoPageBinding9 = binding;
   GlideLoadImgView glideImage1 = photoPageBinding9 != null ? photoPageBinding9.glideImgView : null;
   if (glideImage1 != null)
   {
    glideImage1.setVisibility(View.GONE);
   }
   ImageLoader imageLoader = ImageLoader.instance;
   String str = imageUrl;
   PhotoPageBinding photoPageBinding10 = binding;
   PhotoView photoView = photoPageBinding10 != null ? photoPageBinding10.photoView : null;
   imageLoader.loadImage(str, photoView, ImageLoader.createPlaceholderOptionsWithDefaults(imageLoader, 2131100111, 0, 2));
  }
 }

 @Override
 public void onProgress(boolean isComplete, int tag, long currentLength, long totalLength)
 {
  // Partial progress reports are ignored; only a finished load changes the page.
  if(!isComplete) return;
  // Blurred photos reveal the overlay and free photos reveal the toolbar. In both cases the sharp
  // image is then loaded into the PhotoView, which onLongClick or onPayModeSelected later makes
  // visible.
  if (blurred)
  {
   PhotoPageBinding photoPageBinding = binding;
   LinearLayout linelayout1 = photoPageBinding != null ? photoPageBinding.ll : null;
   if (linelayout1 != null)
   {
    linelayout1.setVisibility(View.VISIBLE);
   }
  }
  else if (freeEnabled)
  {
   PhotoPageBinding photoPageBinding2 = binding;
   LinearLayout linelayout = photoPageBinding2 != null ? photoPageBinding2.toolbarContainer : null;
   if (linelayout != null)
   {
    linelayout.setVisibility(View.VISIBLE);
   }
  }
  ImageLoader imageLoader = ImageLoader.instance;
  String str = imageUrl;
  PhotoPageBinding photoPageBinding3 = binding;
  PhotoView photoView = photoPageBinding3 != null ? photoPageBinding3.photoView : null;
  imageLoader.loadImage(str, photoView, ImageLoader.createPlaceholderOptionsWithDefaults(imageLoader, 2131100111, 0, 2));
 }

 @Override
 public boolean onLongClick(View v)
 {
  // First press on a blurred photo: marks it viewed at once, so this branch cannot run again for
  // this controller. It then swaps the blur, overlay and toolbar for the sharp photo.
  if(blurred && !unlocked)
  {
   unlocked = true;
   PhotoPageBinding photoPageBinding1 = binding;
   GlideLoadImgView glideLoadImgView5 = photoPageBinding1 != null ? photoPageBinding1.glideImgView : null;
   if (glideLoadImgView5 != null)
   {
    glideLoadImgView5.setVisibility(View.GONE);
   }
   PhotoPageBinding photoPageBinding2 = binding;
   LinearLayout linelayout2 = photoPageBinding2 != null ? photoPageBinding2.ll : null;
   if (linelayout2 != null)
   {
    linelayout2.setVisibility(View.GONE);
   }
   PhotoPageBinding photoPageBinding3 = binding;
   LinearLayout linelayout = photoPageBinding3 != null ? photoPageBinding3.toolbarContainer : null;
   if (linelayout != null)
   {
    linelayout.setVisibility(View.GONE);
   }
   PhotoPageBinding photoPageBinding4 = binding;
   PhotoView photoView1 = photoPageBinding4 != null ? photoPageBinding4.photoView : null;
   if (photoView1 != null)
   {
    photoView1.setVisibility(View.VISIBLE);
   }
   // The first tick fires 100ms later. Resetting elapsedMillis after posting still works because
   // the runnable cannot run on the main thread before this listener returns.
   handler.postDelayed(this, 100L);
   elapsedMillis = 0L;
   PhotoPageBinding photoPageBinding5 = binding;
   TimeProgressView timeProgressView1 = photoPageBinding5 != null ? photoPageBinding5.progress : null;
   if (timeProgressView1 != null)
   {
    timeProgressView1.setVisibility(View.VISIBLE);
   }
   PhotoPageBinding photoPageBinding6 = binding;
   if (photoPageBinding6 != null)
   {
    TimeProgressView timeProgressView = photoPageBinding6.progress;
    if (timeProgressView != null)
    {
     // The bar starts empty, with its maximum equal to the viewing time chosen in updateView.
     timeProgressView.progress = elapsedMillis;
     timeProgressView.max = durationMillis;
     timeProgressView.invalidate();
    }
   }
   PhotoPageBinding photoPageBinding7 = binding;
   ImageView imageView = photoPageBinding7 != null ? photoPageBinding7.ivImage : null;
   if (imageView != null)
   {
    imageView.setImageResource(R.mipmap.pic_lock_open);
   }
   PhotoPageBinding photoPageBinding8 = binding;
   TextView titleText1 = photoPageBinding8 != null ? photoPageBinding8.tvAddress : null;
   if (titleText1 != null)
   {
    titleText1.setText("已焚毁");
   }
   // The listener is notified only in this branch, after the photo has been marked viewed.
   listener.onReset();
  }
  else if (freeEnabled && payId != null && unlocked)
  {
   // A free photo that is already unlocked and has a pay id starts the presenter's VIP check and
   // payment. The label is built from the coin character, the price and a pay-to-unlock suffix.
   MediaActionPresenter mediaActionPresenter = payHelper;
   if (mediaActionPresenter != null)
   {
    mediaActionPresenter.checkVipAndUnlock(PayEnumMode.REDPHOTP, 0, payId, AppHelpers.appendLongString(AppHelpers.newBuilderWithChar('币'), price, "  付费解锁"), null);
   }
  }
  else if (freeEnabled) {
   // Any other free photo is revealed directly, as though payment had returned with no mode. This
   // means no burn event is posted and unlocked stays unchanged.
   onPayModeSelected(null, null);
  }
  // The press is always consumed, even when none of the branches ran.
  return true;
 }

 // ticks every 100ms until the viewing time is used up, then hides the photo again
 @Override
 public void run()
 {
  // Example: with 2000 ms, twenty ticks each add 100. The next run sees 2000, restores the blur
  // and overlay, hides the photo and bar, and stops rescheduling.
  if (elapsedMillis >= durationMillis)
  {
   countingDown = false;
   PhotoPageBinding photoPageBinding = binding;
   GlideLoadImgView glideLoadImgView = photoPageBinding != null ? photoPageBinding.glideImgView : null;
   if (glideLoadImgView != null)
   {
    glideLoadImgView.setVisibility(View.VISIBLE);
   }
   PhotoPageBinding photoPageBinding1 = binding;
   LinearLayout linelayout = photoPageBinding1 != null ? photoPageBinding1.ll : null;
   if (linelayout != null)
   {
    linelayout.setVisibility(View.VISIBLE);
   }
   PhotoPageBinding photoPageBinding2 = binding;
   PhotoView photoView = photoPageBinding2 != null ? photoPageBinding2.photoView : null;
   if (photoView != null)
   {
    photoView.setVisibility(View.GONE);
   }
   PhotoPageBinding photoPageBinding3 = binding;
   TimeProgressView timeProgressView = photoPageBinding3 != null ? photoPageBinding3.progress : null;
   if (timeProgressView != null)
   {
    timeProgressView.setVisibility(View.GONE);
   }
  }
  else
  {
   countingDown = true;
   // Reposting before the increment keeps exactly one tick pending until the limit is reached.
   handler.postDelayed(this, 100L);
   elapsedMillis += 100L;
   PhotoPageBinding photoPageBinding4 = binding;
   if (photoPageBinding4 != null)
   {
    TimeProgressView timeProgressView1 = photoPageBinding4.progress;
    if (timeProgressView1 != null)
    {
     timeProgressView1.progress = elapsedMillis;
     timeProgressView1.max = durationMillis;
     timeProgressView1.invalidate();
    }
   }
   // Each tick publishes the total and elapsed time on the default EventBus.
   EventBus.getDefault().post(new RecentPair(durationMillis, elapsedMillis));
  }
 }

 @Override
 public void onPayModeSelected(PayEnumMode mode, Object payResult)
 {
  // Whatever the mode, the sharp photo is shown, and the blur, overlay, bar and toolbar are
  // hidden.
  PhotoPageBinding photoPageBinding = binding;
  GlideLoadImgView glideLoadImgView1 = photoPageBinding != null ? photoPageBinding.glideImgView : null;
  if (glideLoadImgView1 != null)
  {
   glideLoadImgView1.setVisibility(View.GONE);
  }
  PhotoPageBinding photoPageBinding1 = binding;
  LinearLayout linelayout2 = photoPageBinding1 != null ? photoPageBinding1.ll : null;
  if (linelayout2 != null)
  {
   linelayout2.setVisibility(View.GONE);
  }
  PhotoPageBinding photoPageBinding2 = binding;
  PhotoView photoView = photoPageBinding2 != null ? photoPageBinding2.photoView : null;
  if (photoView != null)
  {
   photoView.setVisibility(View.VISIBLE);
  }
  PhotoPageBinding photoPageBinding3 = binding;
  TimeProgressView timeProgressView = photoPageBinding3 != null ? photoPageBinding3.progress : null;
  if (timeProgressView != null)
  {
   timeProgressView.setVisibility(View.GONE);
  }
  PhotoPageBinding photoPageBinding4 = binding;
  LinearLayout linelayout = photoPageBinding4 != null ? photoPageBinding4.toolbarContainer : null;
  if (linelayout != null)
  {
   linelayout.setVisibility(View.GONE);
  }
  // Only a REDPHOTP result with a pay id posts a BurnMode event and flips unlocked. The null mode
  // passed from onLongClick reaches neither step.
  if (mode != null && mode == PayEnumMode.REDPHOTP && payId != null)
  {
   EventBus eventBus = EventBus.getDefault();
   eventBus.post(new BurnMode(19, payId, -1));
   unlocked ^= true;
  }
 }
}
