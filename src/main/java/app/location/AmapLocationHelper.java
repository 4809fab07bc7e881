package app.location;

import android.app.Activity;
import android.content.Context;

import app.helper.ChatHelper;
import app.model.ModelBase;

import l.o0.a.i.i;

import t.Metadata;
import t.r.b.Intrinsics;
import x.a.a.EventBus;

@Metadata
public final class AmapLocationHelper implements l.b.a.c.c {
    public l.b.a.c.b aMapClient;
    public final Context context;
    public l.b.a.c.a lastLocation;
    public static AmapLocationHelper amapHelper;

    public AmapLocationHelper(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }

    @Override
    public void a(l.b.a.c.a aMapLocation) {
        if (aMapLocation.m == 0) {
            this.lastLocation = aMapLocation;
            EventBus.b().f(aMapLocation);
            ChatHelper.reportLocation(aMapLocation.b, aMapLocation.q, aMapLocation.r);
            return;
        }
        EventBus.b().f(new ModelBase());
    }

    public final void startLocation(Activity activity) {
        // A stored location is posted before permission is asked, so subscribers may get an old
        // location followed by a fresh one.
        if (this.lastLocation != null) {
            EventBus.b().f(this.lastLocation);
        }
        l.o0.a.i.j.a permissionOption = ((l.o0.a.c) l.o0.a.b.b(activity)).a();
        l.o0.a.i.a request = (l.o0.a.i.a) ((i) permissionOption).c(new String[][]{l.o0.a.i.g.a});
        request.c = new LocationStartAction(this);
        request.d = new SaveLocationTimeAction(this, activity);
        request.start();
    }
}
