/*
 * Base page for photo previews. It inflates PhotoPageBinding and, in initViews, builds a
 * PhotoUnlockController from the values each subclass supplies through the abstract getters, and
 * makes this fragment the click listener of the photo and the toolbar container. The controller
 * runs a countdown on its own handler. onResume restarts it and posts the duration and elapsed
 * time, when the controller is blurred and counting down. onPause and onDestroy drop every pending
 * handler task, and onDestroyView calls the subclass's releaseResources.
 */
package app.preview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.base.fragment.BindingFragment;
import app.model.chat.RecentPair;
import app.photo.unlock.PhotoUnlockController;
import app.ui.binding.PhotoPageBinding;
import app.ui.callback.payment.ResetCallback;
import app.util2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePreviewFragment
extends BindingFragment
implements View.OnClickListener, ResetCallback {

    /**
     * Null until initViews runs; the lifecycle methods below check it before touching its handler.
     */
    public PhotoUnlockController presenter;

    public BasePreviewFragment() {
        // unused view cache allocation
        new LinkedHashMap<>();
    }

    @Override
    public ViewBinding createBinding() {
        return PhotoPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        super.initViews();
        FragmentActivity context = getActivity();
        // Throws if the fragment has no activity, so the controller is never built with a null
        // context.
        Objects.requireNonNull(context);
        // The look flag is inverted before it is passed, and this fragment is handed over twice as
        // the last two arguments.
        presenter = new PhotoUnlockController(context, (PhotoPageBinding)binding, Long.valueOf(getBurnId()), getGoldCount(), getPath2(),
                !isLookMode(), isBurnMode(), isBurnAfterRead(), this, this);
        if (null !=  binding) {
            PhotoView photoView = ((PhotoPageBinding)binding).photoView;
            if (photoView != null) {
                AppUtils.setSafeClickListener(photoView, this);
            }
            LinearLayout contentContainer = ((PhotoPageBinding)binding).toolbarContainer;
            if (contentContainer != null) {
                AppUtils.setSafeClickListener(contentContainer, this);
            }            
        }
        PhotoUnlockController photoUnlockController = presenter;
        if (null != photoUnlockController) {
            photoUnlockController.updateView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoUnlockController photoUnlockController = presenter;
        // Re-posting the controller as a Runnable restarts its tick only for a blurred image with
        // a running countdown, and the RecentPair event carries the duration and elapsed time.
        if (null != photoUnlockController && ((PhotoUnlockController)photoUnlockController).blurred && ((PhotoUnlockController)photoUnlockController).countingDown) {
            photoUnlockController.handler.post(((PhotoUnlockController)photoUnlockController));
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new RecentPair(((PhotoUnlockController)photoUnlockController).durationMillis, ((PhotoUnlockController)photoUnlockController).elapsedMillis));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PhotoUnlockController photoUnlockController = presenter;
        if (null != photoUnlockController) {
            // Passing null removes all pending callbacks and messages on the handler, which stops
            // the countdown while the page is hidden; onResume posts it again.
            photoUnlockController.handler.removeCallbacksAndMessages(null);
        }        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PhotoUnlockController photoUnlockController = presenter;
        if (null != photoUnlockController) {
            photoUnlockController.handler.removeCallbacksAndMessages(null);
        }                
    }

    /**
     * The subclasses implement these getters by reading their arguments; initViews calls each of
     * them once to build the controller.
     */
    public abstract long getBurnId();

    public abstract boolean isBurnMode();

    public abstract boolean isLookMode();

    public abstract boolean isBurnAfterRead();

    public abstract String getPath2();

    public abstract long getGoldCount();


}
