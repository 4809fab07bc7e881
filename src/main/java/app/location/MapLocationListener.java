package app.location;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import logging.upload.i;
import logging.upload.k_2;
import logging.upload.l_2;

import l.b.a.d.y;
import l.b.a.d.z0;

import t.Metadata;
import t.Unit;
import t.r.a.Function2;
import t.r.b.Intrinsics;

/**
 * Passes each new position to callback twice: once at once with a placeholder text, then again
 * from b() with the geocoded address.
 */
@Metadata
public final class MapLocationListener implements l.b.a.e.a.b, l.b.a.f.d.c.a {
    public Function2<? super l.b.a.e.h.e, ? super String, Unit> callback;
    public l.b.a.e.h.e latLng;
    public l.b.a.f.d.c geocodeSearch;

    public MapLocationListener(Context context, l.b.a.e.a amap, Function2<? super l.b.a.e.h.e, ? super String, Unit> action) {
        try {
            Intrinsics.e(context, "context");
            Intrinsics.e(amap, "amap");
            Intrinsics.e(action, "action");
            this.callback = action;
            // Register as the map's camera change listener.
            try {
                ((y) amap.a).E = this;
            } catch (Throwable throwable) {
                // A registration failure is logged and swallowed, so construction still goes on to
                // set up the geocode search.
                z0.f(throwable, "AMap", "setOnCameraChangeListener");
            }
            l.b.a.f.d.c search = new l.b.a.f.d.c(context);
            this.geocodeSearch = search;
            l.b.a.f.f.a searchCore = search.a;
            if (searchCore != null) {
                ((l_2) searchCore).b = this;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void c(l.b.a.e.h.c position) {

        if (position == null) {
            return;
        }
        l.b.a.e.h.e target = position.a;
        this.latLng = new l.b.a.e.h.e(target.a_4, target.b);
        Function2<? super l.b.a.e.h.e, ? super String, Unit> action = this.callback;
        Intrinsics.c(this.latLng);

        // Uses the same placeholder text as b() when no address is found, so the caller sees one
        // fallback string.
        action.invoke(this.latLng, "该位置信息暂无");
        l.b.a.e.h.e current = this.latLng;
        Intrinsics.c(current);
        double latitude = current.a_4;
        l.b.a.e.h.e current2 = this.latLng;
        Intrinsics.c(current2);
        l.b.a.f.b.a point = new l.b.a.f.b.a(latitude, current2.b);
        l.b.a.f.d.e query = new l.b.a.f.d.e(point, 200, "autonavi");
        l.b.a.f.d.c search = this.geocodeSearch;
        if (search == null) {
            return;
        }
        // Run the reverse geocode request on the search thread pool.
        l.b.a.f.f.a searchCore = search.a;
        if (searchCore != null) {
            l_2 geocodeCore = (l_2) searchCore;
            try {
                i threadPool = i.a();
                k_2 task = new k_2(geocodeCore, query);
                ExecutorService executor = threadPool.b;
                // With no executor the query is dropped and no b() call follows. Errors here are
                // logged, not thrown.
                if (executor != null) {
                    executor.execute(task);
                }
            } catch (Throwable throwable) {
                unnamed.i.H(throwable, "GeocodeSearch", "getFromLocationAsyn_threadcreate");
            }
        }
    }

    @Override
    public void b(l.b.a.f.d.f result, int code) {
        String str;
        l.b.a.f.d.d address;
        if (result == null) {
            address = null;
        } else {
            address = result.a;
        }
        if (address == null) {
            str = null;
        } else {
            str = address.a;
        }
        String str2 = str;
        if (str2 == null) {
            str2 = "该位置信息暂无";
        }
        l.b.a.e.h.e current = this.latLng;
        if (current == null) {
            return;
        }
        Function2<? super l.b.a.e.h.e, ? super String, Unit> action = this.callback;
        Intrinsics.c(current);
        action.invoke(current, str2);
    }

    @Override
    public void a(l.b.a.e.h.c position) {
    }

    // Rethrows checked exceptions from the geocode search without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
