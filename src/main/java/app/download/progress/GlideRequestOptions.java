/*
 * RequestOptions subclass whose overrides narrow the return type to GlideRequestOptions, so option
 * chains keep that type. GlideRequestManager.s converts any other RequestOptions into this class
 * through applyRequestOptions before passing it on. Most methods call the superclass and cast,
 * which throws ClassCastException if the superclass returns another runtime class. l instead
 * mutates this object directly, and clone and d_4 both copy through super.d_4.
 */
package app.download.progress;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 覆写 RequestOptions 的各方法，使其返回 GlideRequestOptions 类型
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions D(boolean flag) {
        // Delegates and casts; the one-line overrides below follow the same pattern and change
        // only the declared return type.
        return (GlideRequestOptions) super.D(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull BaseRequestOptions options) {
        // Makes the same call as applyRequestOptions. This one overrides the superclass signature;
        // that one is the named entry point GlideRequestManager.s uses.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // clone does not call super.clone; it copies through super.d_4, the same path d_4 uses, so
        // both return the same kind of copy.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    public GlideRequestOptions d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions i(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    public GlideRequestOptions l() {
        // There is no superclass call and no copy. t is set on the instance l is called on and
        // that same instance is returned, so calling l on an options object that other requests
        // share changes it for them too.
        t = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions r(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.r(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions x(boolean flag) {
        return (GlideRequestOptions) super.x(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions y(@NonNull Transformation transformation) {
        // Calls transform with true as its second argument rather than super.y, matching
        // GlideRequestBuilder.y.
        return (GlideRequestOptions) transform(transformation, true);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> options) {
        // Accepts any BaseRequestOptions and returns this class, so GlideRequestManager.s can copy
        // arbitrary options into a GlideRequestOptions without casting at the call site.
        return (GlideRequestOptions) super.a(options);
    }
}
