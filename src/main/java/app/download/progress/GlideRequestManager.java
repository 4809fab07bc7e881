/*
 * RequestManager subclass whose as builds GlideRequestBuilder instances, so j, k, l and the load
 * methods hand back that builder type. It also wraps any plain RequestOptions given to s in
 * GlideRequestOptions before passing it to super.s.
 */
package app.download.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode
            treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }


    @CheckResult
    @NonNull
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // a goes into the glide parameter and b into the context parameter of the builder's
        // constructor, with this manager as its RequestManager.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder j() {
        // The cast succeeds only when super.j builds its result through the overridden as;
        // otherwise it throws ClassCastException.
        return (GlideRequestBuilder) super.j();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder l() {
        // Builds a GifDrawable builder and applies the shared RequestManager.m options through
        // F_2.
        return (GlideRequestBuilder) as(GifDrawable.class).F_2(RequestManager.m);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder) k().N(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder o(@Nullable Object model) {
        // Writes the model fields directly on the builder from k, the same writes
        // GlideRequestBuilder.O makes, instead of calling O.
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) k();
        requestBuilder.F = model;
        requestBuilder.J = true;
        return requestBuilder;
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        GlideRequestBuilder requestBuilder = (GlideRequestBuilder) k();
        requestBuilder.F = string;
        requestBuilder.J = true;
        return requestBuilder;
    }

    @Override
    public void s(@NonNull RequestOptions requestOptions) {
        // An instance already of GlideRequestOptions is passed on as is. Any other is copied into
        // a fresh one with applyRequestOptions, so the caller's own object is not the one handed
        // to super.s.
        RequestOptions defaultOptions =
                requestOptions instanceof GlideRequestOptions
                        ? requestOptions
                        : new GlideRequestOptions().applyRequestOptions(requestOptions);
        super.s(defaultOptions);
    }

}
