/*
 * Application base that, in onCreate, publishes itself and a new ImageLoader through static fields
 * after starting AutoSize's multi-process setup; both fields stay null until onCreate runs.
 */
package app.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import app.net.ImageLoader;

import com.luck.picture.lib.engine.ImageEngine;

import me.jessyan.autosize.AutoSize;

public abstract class BaseApplication extends MultiDexApplication {
    public static Context appContext;
    public static ImageEngine appServices;

    @Override // android.app.Application, android.content.ComponentCallbacks
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AutoSize.initCompatMultiProcess(this);
        appServices = new ImageLoader();
    }

    public BaseApplication() {
    }
}
