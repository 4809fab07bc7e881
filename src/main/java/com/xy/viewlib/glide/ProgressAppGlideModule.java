/*
 * Glide module that makes Glide load URLs through an OkHttp client shared via
 * ProgressRegistry.client. The client is created on first use with request and network
 * interceptors.
 */
package com.xy.viewlib.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.download.progress.ProgressRegistry;

import okhttp3.OkHttpClient;

import unnamed.AcceptEncodingInterceptor;

public class ProgressAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        ProgressRegistry instance = ProgressRegistry.instance;
	    // A client that is already set is reused rather than rebuilt.
	    if (ProgressRegistry.client == null) {
		    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		    // The application interceptor runs once per call, while the network interceptor sees
		    // each network request and response.
		    builder.addInterceptor(AcceptEncodingInterceptor.REQUEST_INTERCEPTOR);
		    builder.addNetworkInterceptor(AcceptEncodingInterceptor.RESPONSE_INTERCEPTOR);
		    ProgressRegistry.client = new OkHttpClient(builder);
	    }
	    final OkHttpClient client = ProgressRegistry.client;
	    // Replacing the default loader sends every GlideUrl fetch through this client and its
	    // interceptors.
	    registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
