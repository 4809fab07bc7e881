package app.location;

import android.app.Activity;
import android.content.Context;

import app.ui.callback.ResultCallback;

import l.o0.a.i.i;

import t.Metadata;
import t.r.b.Intrinsics;

@Metadata
public final class GroupLocationHelper implements l.b.a.c.c {
    public l.b.a.c.b aMapClient;
    public final Context context;
    public final ResultCallback myMapLocation;

    public GroupLocationHelper(Context context, ResultCallback resultCallback) {
        Intrinsics.e(context, "context");
        Intrinsics.e(resultCallback, "myMapLocation");
        this.context = context;
        this.myMapLocation = resultCallback;
    }

    @Override
    public void a(l.b.a.c.a aMapLocation) {
        if (aMapLocation.m == 0) {
            this.myMapLocation.onResult(aMapLocation);
        }
    }

    public final void startLocation(Activity activity) {

        l.o0.a.i.j.a permissionOption = ((l.o0.a.c) l.o0.a.b.b(activity)).a();
        l.o0.a.i.a request = (l.o0.a.i.a) ((i) permissionOption).c(new String[][]{l.o0.a.i.g.a});
        request.c = new GroupLocationStartAction(this);
        request.d = PermissionFailLogger.instance;
        request.start();
    }
}
