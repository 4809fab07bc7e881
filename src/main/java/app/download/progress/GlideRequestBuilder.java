/*
 * Extends Glide's RequestBuilder so that each overridden chained call keeps returning
 * GlideRequestBuilder. GlideRequestManager.as creates these builders, so requests started through
 * that manager stay in this type. Most overrides call the superclass method and cast its result,
 * which throws ClassCastException if the superclass hands back a builder of another runtime class.
 * A few set state themselves. O and load(String) write F and J directly, E and R call super and
 * return this, M clears G before adding a listener, and y calls transform with true as its second
 * argument.
 */
package app.download.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * 覆写 RequestBuilder 的各方法，使其返回 GlideRequestBuilder 类型
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> C(@NonNull Transformation[] transformations) {
        // The superclass does the work and only the static return type changes, so callers can
        // keep chaining without a cast; the other one-line overrides here follow the same pattern.
        return (GlideRequestBuilder<TranscodeType>) super.C(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> D(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.D(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> E(@Nullable RequestListener listener) {
        // The superclass result is ignored and this instance is returned, so the chain continues
        // on the same object even if super.E returned a different one.
        super.E(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> F_2(@NonNull BaseRequestOptions options) {
        return (GlideRequestBuilder<TranscodeType>) super.F_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> M(@Nullable RequestListener listener) {
        // G is set to null first and only then does super.E receive the listener; E, by contrast,
        // does not touch G itself.
        G = null;
        super.E(listener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> N(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.N(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> O(@Nullable Object model) {
        // F takes the model and J is set to true without calling super.O. load(String) here and
        // GlideRequestManager.o and load(String) make the same two writes, so a change here
        // belongs in all four places.
        F = model;
        J = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        F = string;
        J = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> R(float sizeMultiplier) {
        // super.R's return value is discarded and this is returned, as in E.
        super.R(sizeMultiplier);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions options) {
        // Routes through super.F_2 rather than super.a, so a and F_2 on this builder apply options
        // the same way.
        return (GlideRequestBuilder<TranscodeType>) super.F_2(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> i(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> m() {
        return (GlideRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> r(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.r(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> set(@NonNull Option option, @NonNull Object value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> x(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.x(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> y(@NonNull Transformation transformation) {
        // Calls transform with true as the second argument instead of super.y, then casts.
        return (GlideRequestBuilder<TranscodeType>) transform(transformation, true);
    }

    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType>
            transcodeClass, @NonNull Context context) {
        // Arguments pass through unchanged; GlideRequestManager.as is the caller that supplies
        // them.
        super(glide, requestManager, transcodeClass, context);

    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds only if super.clone returns an object of this runtime class; d_4 depends
        // on it too.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> d_4() {
        // Returns clone(), a separate builder, rather than this.
        return clone();
    }

}
