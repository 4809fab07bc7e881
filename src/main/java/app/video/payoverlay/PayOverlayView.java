/*
 * Draws an overlay on a video player with a cover image and pay or unlock panels, and chooses
 * which child panels show from the player state, the two pay flags and the unlocked flag. The
 * constructor inflates the layout, builds a ProfileCardBinding from it and starts loading coverUrl
 * into the avatar view. That view reports load progress back to onProgress, which lays out the
 * panels and attaches the click listeners that lead to onClick. Player callbacks reach
 * onPlayStateChanged, which records playState for onClick to read. A click either asks
 * MediaActionPresenter to unlock by payment or drives the ControlWrapper passed to attach. The
 * payment callback onPayModeSelected toggles playback, posts a BurnMode event and inverts
 * unlocked.
 */
package app.video.payoverlay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.R;
import com.xy.viewlib.glide.GlideLoadImgView;

import app.download.progress.ImageLoader;
import app.download.progress.ProgressListener;
import app.helper.ChatHelper;
import app.model.event.BurnMode;
import app.ui.binding.ProfileCardBinding;
import app.ui.callback.payment.PaymentCallback;
import app.ui.callback.RefreshCallback;
import app.user.action.MediaActionPresenter;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as a player control component, the click handler for its own child views, the progress
 * listener of its image view, and the payment callback given to its presenter.
 */
public final class PayOverlayView extends FrameLayout implements IControlComponent, View.OnClickListener, ProgressListener, PaymentCallback {
    public final Activity activity;
    public final RefreshCallback actionListener;

    /**
     * Set once by the constructor, which throws rather than leave it null. The field is public and
     * not final, and every read below still checks it for null before taking a child view.
     */
    public ProfileCardBinding binding;

    /**
     * Null until attach() runs. Each use checks it, so replay and togglePlay calls are skipped
     * before then.
     */
    public ControlWrapper controlWrapper;

    /**
     * Read only when building the unlock prompt in onClick.
     */
    public final long coinPrice;

    public final String coverUrl;

    /**
     * Fixed at construction. It picks the cover loader, the panels each state shows, and, together
     * with unlocked and burnSuc, whether state 3 calls onRefresh.
     */
    public final boolean payMode;

    /**
     * Built in the constructor with this as its third argument. If it is null, onClick drops the
     * payment request without doing anything else.
     */
    public MediaActionPresenter payPresenter;

    /**
     * May be null. In that case onClick never offers payment and onPayModeSelected posts no
     * BurnMode event.
     */
    public final Long packetId;

    public final boolean payable;

    /**
     * Holds the last value from onPlayStateChanged and is read by onClick. It is 0 until the first
     * callback, so a click before then takes the state-0 path.
     */
    public int playState;

    /**
     * Starts from the constructor argument. Each REDPHOTP selection in onPayModeSelected inverts
     * it rather than setting it, so two such selections restore the first value.
     */
    public boolean unlocked;

    /**
     * Written only through setBurnSuc. When true, it stops the onRefresh call in state 3.
     */
    public boolean burnSuc;

    /**
     * Inflates the layout with no parent and looks up each required child in turn. i holds the ID
     * currently being checked, so the exception at the end names the first lookup that returned
     * null. Example: if R.id.row is absent, the chain stops at bottomLayout and the message
     * carries that resource's name.
     */
    public PayOverlayView(Activity activity, Long packetId, String coverUrl, long coinPrice, boolean isPayMode, boolean payable, boolean unlocked, RefreshCallback listener) {
        super(activity);
        this.activity = activity;
        this.packetId = packetId;
        this.coverUrl = coverUrl;
        this.coinPrice = coinPrice;
        this.payMode = isPayMode;
        this.payable = payable;
        this.unlocked = unlocked;
        this.actionListener = listener;
        this.payPresenter = new MediaActionPresenter(activity, listener, this);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_overlay, null);
        int i = R.id.divider;
        LinearLayout leftLayout = (LinearLayout) inflate.findViewById(R.id.divider);
        if (leftLayout != null) {
            i = R.id.ivUser;
            TextView nameText = (TextView) inflate.findViewById(R.id.ivUser);
            if (nameText != null) {
                i = R.id.layoutPrivacy;
                LinearLayout infoLayout = (LinearLayout) inflate.findViewById(R.id.layoutPrivacy);
                if (infoLayout != null) {
                    i = R.id.llLike;
                    View divider = inflate.findViewById(R.id.llLike);
                    if (divider != null) {
                        i = R.id.message;
                        TextView timeText = (TextView) inflate.findViewById(R.id.message);
                        if (timeText != null) {
                            i = R.id.root;
                            ImageView coverImage = (ImageView) inflate.findViewById(R.id.root);
                            if (coverImage != null) {
                                i = R.id.row;
                                RelativeLayout bottomLayout = (RelativeLayout) inflate.findViewById(R.id.row);
                                if (bottomLayout != null) {
                                    i = R.id.tableRow2;
                                    ImageView tagImage = (ImageView) inflate.findViewById(R.id.tableRow2);
                                    if (tagImage != null) {
                                        i = R.id.tag_text;
                                        TextView tagText = (TextView) inflate.findViewById(R.id.tag_text);
                                        if (tagText != null) {
                                            i = R.id.tagLayout;
                                            LinearLayout tagLayout = (LinearLayout) inflate.findViewById(R.id.tagLayout);
                                            if (tagLayout != null) {
                                                i = R.id.tvTags;
                                                TextView badgeText = (TextView) inflate.findViewById(R.id.tvTags);
                                                if (badgeText != null) {
                                                    i = R.id.videoImage;
                                                    ImageView badgeImage = (ImageView) inflate.findViewById(R.id.videoImage);
                                                    if (badgeImage != null) {
                                                        i = R.id.video_cover;
                                                        GlideLoadImgView avatarView = (GlideLoadImgView) inflate.findViewById(R.id.video_cover);
                                                        if (avatarView != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The inflated root is cast to FrameLayout, so the
                                                            // layout's root element must be one.
                                                            this.binding = new ProfileCardBinding((FrameLayout) inflate, leftLayout, nameText, infoLayout, divider, timeText, coverImage, bottomLayout, tagImage, tagText, tagLayout, badgeText, badgeImage, avatarView);
                                                            addView(inflate);
                                                            ProfileCardBinding profileCardBinding = this.binding;
                                                            GlideLoadImgView avatarView2 = profileCardBinding != null ? profileCardBinding.avatarView : null;
                                                            if (avatarView2 != null) {
                                                                // Sends image load progress to onProgress, which is
                                                                // the only method here that sets panel visibility
                                                                // from load progress and attaches click listeners.
                                                                avatarView2.setProgressListener(this);
                                                            }
                                                            // Covers for pay mode or payable items go through
                                                            // ChatHelper's rounded loader with 0 as its second
                                                            // argument. All others go through the shared
                                                            // ImageLoader with placeholder options built from
                                                            // its defaults.
                                                            if (isPayMode || payable) {
                                                                ProfileCardBinding profileCardBinding2 = this.binding;
                                                                ChatHelper.loadRoundedAvatar(coverUrl, 0, profileCardBinding2 != null ? profileCardBinding2.avatarView : null);
                                                            } else {
                                                                ImageLoader imageLoader = ImageLoader.instance;
                                                                ProfileCardBinding profileCardBinding3 = this.binding;
                                                                imageLoader.loadImage(coverUrl, profileCardBinding3 != null ? profileCardBinding3.avatarView : null, ImageLoader.createPlaceholderOptionsWithDefaults(imageLoader, 0, 0, 3));
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName(i) turns the failing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final boolean getBurnSuc() {
        return this.burnSuc;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Payment is offered only at playState 0, for a payable item that has a packetId and is
        // still locked. In that case playback is not touched at all.
        if (this.playState == 0) {
            if (this.payable) {
                boolean appendLongString = false;
                if (this.packetId != null && !this.unlocked) {
                    appendLongString = true;
                }
                if (appendLongString) {
                    MediaActionPresenter mediaActionPresenter = this.payPresenter;
                    if (mediaActionPresenter != null) {
                        // Mode REDPHOTP here matches the REDPHOTP branch of onPayModeSelected. The
                        // prompt text is the '币' character, then coinPrice, then a fixed suffix,
                        // joined by AppHelpers.
                        mediaActionPresenter.checkVipAndUnlock(PayEnumMode.REDPHOTP, 0, this.packetId, AppHelpers.appendLongString(AppHelpers.newBuilderWithChar('币'), this.coinPrice, "  付费解锁"), null);
                        return;
                    }
                    // With no presenter, the click is consumed and nothing happens.
                    return;
                }
            }
        }
        // State 5 goes only to the wrapper's replay with true. Every other state, including state 0
        // with nothing to pay, falls through to togglePlay().
        if (this.playState == 5) {
            ControlWrapper controlWrapper2 = this.controlWrapper;
            if (controlWrapper2 != null) {
                controlWrapper2.replay(true);
                return;
            }
            return;
        }
        // Without a wrapper from attach(), clicks outside the payment path do nothing.
        ControlWrapper controlWrapper3 = this.controlWrapper;
        if (controlWrapper3 != null) {
            controlWrapper3.togglePlay();
        }
    }

    /**
     * Lock changes from the controller are ignored.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPayModeSelected(PayEnumMode mode, Object data) {
        // togglePlay() runs for every selected mode, before the mode is checked.
        ControlWrapper controlWrapper2 = this.controlWrapper;
        if (controlWrapper2 != null) {
            controlWrapper2.togglePlay();
        }
        // Only REDPHOTP with a non-null packetId goes further. Other modes and a null packetId
        // stop after the toggle above.
        if (mode != null && mode == PayEnumMode.REDPHOTP) {
            Long l = this.packetId;
            if (l != null) {
                long longValue = l.longValue();
                // Posts a BurnMode built from 19, the packet id and -1 to subscribers on the
                // default EventBus.
                EventBus.getDefault().post(new BurnMode(19, Long.valueOf(longValue), -1));
                // Inverted rather than set to true. onProgress and onPlayStateChanged read the new
                // value the next time they run.
                this.unlocked = !this.unlocked;
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState2) {
        // Stored before any branch, so onClick sees the new state even for values that show no
        // panels.
        this.playState = playState2;
        ProfileCardBinding profileCardBinding = this.binding;
        // Each call first hides these six panels, so each branch below shows only its own set.
        // Values other than -1, 0, 3, 4 and 5 return with all six still hidden.
        setViewsVisible(false, profileCardBinding != null ? profileCardBinding.avatarView : null, profileCardBinding != null ? profileCardBinding.infoLayout : null, profileCardBinding != null ? profileCardBinding.divider : null, profileCardBinding != null ? profileCardBinding.bottomLayout : null, profileCardBinding != null ? profileCardBinding.leftLayout : null, profileCardBinding != null ? profileCardBinding.tagLayout : null);
        // State -1 writes a retry message into timeText and shows only leftLayout.
        if (playState2 == -1) {
            ProfileCardBinding profileCardBinding2 = this.binding;
            TextView textView = profileCardBinding2 != null ? profileCardBinding2.timeText : null;
            if (textView != null) {
                textView.setText("播放失败请重试");
            }
            ProfileCardBinding profileCardBinding3 = this.binding;
            setViewsVisible(true, profileCardBinding3 != null ? profileCardBinding3.leftLayout : null);
        } else if (playState2 != 0) {
            if (playState2 != 3) {
                if (playState2 != 4) {
                    // State 5 shows the avatar plus one set picked by the flags in order: payMode
                    // first, then payable, then neither.
                    if (playState2 != 5) {
                        return;
                    }
                    ProfileCardBinding profileCardBinding4 = this.binding;
                    setViewsVisible(true, profileCardBinding4 != null ? profileCardBinding4.avatarView : null);
                    if (this.payMode) {
                        LinearLayout linearLayout = null;
                        // In pay mode, infoLayout, coverImage and tagText are disabled before
                        // infoLayout and divider are shown. Android does not deliver taps on
                        // disabled views to their click listeners, so these three stop reaching
                        // onClick.
                        if (this.binding != null) {
                            linearLayout = this.binding.infoLayout;
                        }
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        ImageView imageView = null;
                        if (this.binding != null) {
                            imageView = this.binding.coverImage;
                        }
                        if (imageView != null) {
                            imageView.setEnabled(false);
                        }
                        TextView textView2 = null;
                        if (this.binding != null) {
                            textView2 = this.binding.tagText;
                        }
                        if (textView2 != null) {
                            textView2.setEnabled(false);
                        }
                        ProfileCardBinding profileCardBinding5 = this.binding;
                        setViewsVisible(true, profileCardBinding5 != null ? profileCardBinding5.infoLayout : null, profileCardBinding5 != null ? profileCardBinding5.divider : null);
                        return;
                    } else if (this.payable) {
                        ProfileCardBinding profileCardBinding6 = this.binding;
                        setViewsVisible(true, profileCardBinding6 != null ? profileCardBinding6.tagLayout : null, profileCardBinding6 != null ? profileCardBinding6.divider : null);
                        return;
                    } else {
                        ProfileCardBinding profileCardBinding7 = this.binding;
                        setViewsVisible(true, profileCardBinding7 != null ? profileCardBinding7.bottomLayout : null);
                    }
                } else {
                    // State 4 shows the avatar and bottomLayout, and also the divider when either
                    // pay flag is set.
                    ProfileCardBinding profileCardBinding8 = this.binding;
                    setViewsVisible(true, profileCardBinding8 != null ? profileCardBinding8.avatarView : null, profileCardBinding8 != null ? profileCardBinding8.bottomLayout : null);
                    if (this.payMode || this.payable) {
                        ProfileCardBinding profileCardBinding9 = this.binding;
                        setViewsVisible(true, profileCardBinding9 != null ? profileCardBinding9.divider : null);
                    }
                }
            } else {
                // Playback finished: notify once for a burn-after-viewing item that is still unlocked
                if (!this.burnSuc && this.payMode && this.unlocked) {
                    this.actionListener.onRefresh();
                }
                ProfileCardBinding profileCardBinding10 = this.binding;
                ImageView badgeImage;
                // State 3 shows none of the six panels hidden above. It only sets the top-right
                // image to the lock icon and replaces the nameText text.
                if (!(profileCardBinding10 == null || (badgeImage = profileCardBinding10.topRightImage) == null)) {
                    badgeImage.setImageResource(R.drawable.lock_icon);
                }
                ProfileCardBinding profileCardBinding11 = this.binding;
                TextView nameText = profileCardBinding11 != null ? profileCardBinding11.nameText : null;
                if (nameText != null) {
                    nameText.setText("已焚毁");
                }
            }
        } else {
            // State 0 shows the avatar, plus infoLayout in pay mode or while locked, and
            // bottomLayout only when unlocked. Example: payMode true and unlocked true shows
            // avatar, infoLayout and bottomLayout together. payMode false and unlocked false shows
            // avatar and infoLayout, then returns.
            ProfileCardBinding profileCardBinding12 = this.binding;
            setViewsVisible(true, profileCardBinding12 != null ? profileCardBinding12.avatarView : null);
            if (this.payMode) {
                ProfileCardBinding profileCardBinding13 = this.binding;
                setViewsVisible(true, profileCardBinding13 != null ? profileCardBinding13.infoLayout : null);
            }
            if (!this.unlocked) {
                ProfileCardBinding profileCardBinding14 = this.binding;
                setViewsVisible(true, profileCardBinding14 != null ? profileCardBinding14.infoLayout : null, profileCardBinding14 != null ? profileCardBinding14.infoLayout : null);
                return;
            }
            ProfileCardBinding profileCardBinding15 = this.binding;
            setViewsVisible(true, profileCardBinding15 != null ? profileCardBinding15.bottomLayout : null);
        }
    }

    @Override
    public void onProgress(boolean visible, int progress, long pos, long duration) {
        // Only calls with visible set to true change anything. progress, pos and duration are not
        // read.
        if (visible) {
            // Panels are chosen by payMode first, then by payable and unlocked. setVisibility(0)
            // is VISIBLE and setVisibility(8) is GONE.
            if (this.payMode) {
                ProfileCardBinding profileCardBinding = this.binding;
                LinearLayout linearLayout = profileCardBinding != null ? profileCardBinding.infoLayout : null;
                if (linearLayout != null) {
                    linearLayout.setVisibility(0);
                }
                ProfileCardBinding profileCardBinding2 = this.binding;
                View view = profileCardBinding2 != null ? profileCardBinding2.divider : null;
                if (view != null) {
                    view.setVisibility(0);
                }
                ProfileCardBinding profileCardBinding3 = this.binding;
                RelativeLayout relativeLayout = profileCardBinding3 != null ? profileCardBinding3.bottomLayout : null;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding4 = this.binding;
                LinearLayout linearLayout2 = profileCardBinding4 != null ? profileCardBinding4.tagLayout : null;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(8);
                }
            } else if (!this.payable || !this.unlocked) {
                ProfileCardBinding profileCardBinding5 = this.binding;
                LinearLayout linearLayout3 = profileCardBinding5 != null ? profileCardBinding5.tagLayout : null;
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding6 = this.binding;
                View view2 = profileCardBinding6 != null ? profileCardBinding6.divider : null;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding7 = this.binding;
                LinearLayout linearLayout4 = profileCardBinding7 != null ? profileCardBinding7.infoLayout : null;
                if (linearLayout4 != null) {
                    linearLayout4.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding8 = this.binding;
                RelativeLayout relativeLayout2 = profileCardBinding8 != null ? profileCardBinding8.bottomLayout : null;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(0);
                }
            } else {
                // Outside pay mode, an item that is payable and unlocked shows tagLayout and
                // divider, and tagLayout becomes clickable.
                ProfileCardBinding profileCardBinding9 = this.binding;
                LinearLayout linearLayout5 = profileCardBinding9 != null ? profileCardBinding9.tagLayout : null;
                if (linearLayout5 != null) {
                    linearLayout5.setVisibility(0);
                }
                ProfileCardBinding profileCardBinding10 = this.binding;
                View view3 = profileCardBinding10 != null ? profileCardBinding10.divider : null;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                ProfileCardBinding profileCardBinding11 = this.binding;
                LinearLayout linearLayout6 = profileCardBinding11 != null ? profileCardBinding11.infoLayout : null;
                if (linearLayout6 != null) {
                    linearLayout6.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding12 = this.binding;
                RelativeLayout relativeLayout3 = profileCardBinding12 != null ? profileCardBinding12.bottomLayout : null;
                if (relativeLayout3 != null) {
                    relativeLayout3.setVisibility(8);
                }
                ProfileCardBinding profileCardBinding13 = this.binding;
                LinearLayout tagLayout;
                if (!(profileCardBinding13 == null || (tagLayout = profileCardBinding13.tagLayout) == null)) {
                    tagLayout.setOnClickListener(this);
                }
            }
            // The badge image, the nameText text and the infoLayout click listener depend only on
            // unlocked, whichever branch ran above.
            if (this.unlocked) {
                ProfileCardBinding profileCardBinding14 = this.binding;
                ImageView badgeImage;
                if (!(profileCardBinding14 == null || (badgeImage = profileCardBinding14.topRightImage) == null)) {
                    badgeImage.setImageResource(R.drawable.lock_b_icon);
                }
                ProfileCardBinding profileCardBinding15 = this.binding;
                TextView desView;
                if (!(profileCardBinding15 == null || (desView = profileCardBinding15.nameText) == null)) {
                    desView.setText("点击开始播放按钮开始播放");
                }
                ProfileCardBinding profileCardBinding16 = this.binding;
                LinearLayout infoLayout;
                if (!(profileCardBinding16 == null || (infoLayout = profileCardBinding16.infoLayout) == null)) {
                    infoLayout.setOnClickListener(this);
                }
            } else {
                ProfileCardBinding profileCardBinding17 = this.binding;
                ImageView badgeImage;
                if (!(profileCardBinding17 == null || (badgeImage = profileCardBinding17.topRightImage) == null)) {
                    badgeImage.setImageResource(R.drawable.lock_icon);
                }
                ProfileCardBinding profileCardBinding18 = this.binding;
                TextView desView;
                if (!(profileCardBinding18 == null || (desView = profileCardBinding18.nameText) == null)) {
                    desView.setText("已焚毁");
                }
            }
            // coverImage and tagText get this as their click listener on every visible callback.
            // Setting the same listener again only replaces it with itself.
            ProfileCardBinding profileCardBinding19 = this.binding;
            ImageView imageView5 = profileCardBinding19 != null ? profileCardBinding19.coverImage : null;
            if (imageView5 != null) {
                imageView5.setOnClickListener(this);
            }
            ProfileCardBinding profileCardBinding20 = this.binding;
            TextView textView = profileCardBinding20 != null ? profileCardBinding20.tagText : null;
            if (textView != null) {
                textView.setOnClickListener(this);
            }
        }
    }

    /**
     * Screen mode changes, progress ticks and visibility animations are ignored. The overlay
     * reacts only to play state, payment results and image load progress.
     */
    @Override
    public void onPlayerStateChanged(int screenMode) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
    }

    /**
     * The only writer of burnSuc in this class. It must be set to true before state 3 arrives to
     * stop the onRefresh call.
     */
    public final void setBurnSuc(boolean burnSuc) {
        this.burnSuc = burnSuc;
    }

    /**
     * Sets each non-null view to VISIBLE (0) or GONE (8). Callers pass null entries when binding
     * is null, and those are skipped. With no views it does nothing.
     */
    public final void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? 0 : 8);
            }
        }
    }

    /**
     * Supplies the wrapper used for replay and togglePlay. Before this call, those clicks and the
     * toggle in onPayModeSelected do nothing.
     */
    @Override
    public void attach(ControlWrapper wrapper) {
        this.controlWrapper = wrapper;
    }
}
