package app.location;

import java.util.ArrayList;

import t.Metadata;
import x.a.a.EventBus;

@Metadata
public final class PoiResultPoster implements l.b.a.f.h.e.a {
    @Override
    public void a(l.b.a.f.h.d result, int code) {
        if (code == 1000 && result != null && result.a != null) {
            EventBus.b().f(result.a);
        } else {
            EventBus.b().f(new ArrayList());
        }
    }
}
