package app.location;

import com.amap.api.location.AMapLocationClientOption;

import java.util.List;

import t.r.b.Intrinsics;

public final class GroupLocationStartAction implements l.o0.a.a {
    public final GroupLocationHelper owner;

    public GroupLocationStartAction(GroupLocationHelper groupLocationHelper) {
        this.owner = groupLocationHelper;
    }

    /**
     * Assigned as the request's c action by GroupLocationHelper.startLocation; the list argument
     * is not read.
     */
    @Override
    public final void a(Object obj) {
        try {
            List<String> list = (List) obj;
            GroupLocationHelper groupLocationHelper = this.owner;
            Intrinsics.e(groupLocationHelper, "this$0");
            // The client is built only once per helper. Later calls reuse it and only call d()
            // again, so options set here never reach an existing client.
            if (groupLocationHelper.aMapClient == null) {
                AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                aMapLocationClientOption.d(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                aMapLocationClientOption.c(300000);
                aMapLocationClientOption.e = true;
                aMapLocationClientOption.c = true;
                aMapLocationClientOption.h = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
                aMapLocationClientOption.m = false;
                aMapLocationClientOption.d = true;
                aMapLocationClientOption.l_3 = false;
                l.b.a.c.b locationClient = new l.b.a.c.b(groupLocationHelper.context);
                // Stored on the helper before the options and b() are applied, so the null check
                // below always passes on this path.
                groupLocationHelper.aMapClient = locationClient;
                locationClient.c(aMapLocationClientOption);
                l.b.a.c.b locationClient2 = groupLocationHelper.aMapClient;
                if (locationClient2 != null) {
                    locationClient2.b(groupLocationHelper);
                }
            }
            l.b.a.c.b locationClient3 = groupLocationHelper.aMapClient;
            if (locationClient3 != null) {
                locationClient3.d();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the location client without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
