package com.braravel.potato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.braravel.potato.ui.activity.login.LoginAct;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.StringUtils;
import standin.ApiServer;

/** What the screen tests share: waiting for the server stand-in, taps, and a user logged in through the app. */
public final class Screens {
    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, up to ten seconds (the server stand-in answers on its own thread). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Lets the requests the open screens sent themselves (the mine tab's user refresh) answer, about half a second. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The next screen the activity starts, or null when none starts within five seconds. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Taps a view; the app's buttons ignore a tap that comes within half a second of the last one. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The shown text view under root whose text is this, or null. */
    public static android.widget.TextView shown(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString()) && root.isShown()) {
            return (android.widget.TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.TextView found = shown(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a list out at a phone's size, so the rows it holds can be tapped. */
    public static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Logs out whoever an earlier test left logged in, as the app's logout does. */
    public static void loggedOut() {
        // a new process starts with no event subscribers: drop those of an earlier test's screens
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // and a reply to an earlier test's screen lands now, before this test's logout
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        // the location helper an earlier test's screen made asks that test's phone: none, as in a new process
        app.location.AmapLocationHelper.instance = null;
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        app.user.login.UserUtils.Companion.getUserUtils(context).loginOut(context);
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
    }

    /**
     * Registers a user on the server stand-in with its registration paid (a test's own order, marked paid),
     * then logs it in with its password on the login screen, as the user would. Returns the main screen's intent.
     */
    public static Intent signIn(String phone, String name, int sex) throws InterruptedException {
        ApiServer.register(phone, StringUtils.encodePassword("secret12"), name, sex);
        return logIn(phone);
    }

    /** A registered user (password secret12) has its registration paid and logs in on the login screen; the main screen's intent. */
    public static Intent logIn(String phone) throws InterruptedException {
        ApiServer.markPaid(ApiServer.order(phone, ApiServer.REGISTER_PRICE_ID));
        Activity login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.phone_edt, phone);
        type(login, R.id.pass_edt, "secret12");
        tap(login, R.id.login);
        return next(login);
    }

    /** A small red JPEG, as a phone's camera stores a picture. */
    public static byte[] redPicture() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = image.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 40, 30);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Whether the image view shows a red picture, blurred or not: one fetched from the server, not a placeholder. */
    public static boolean showsRed(android.widget.ImageView view) {
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int colour = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        return android.graphics.Color.red(colour) > 120 && android.graphics.Color.green(colour) < 60;
    }

    /** Waits, with the clock running, until each image view shows a red picture fetched from the server; asserts it. */
    public static void showRed(android.widget.ImageView... views) throws InterruptedException {
        com.braravel.potato.ui.activity.im.ChatActTest.until(() -> java.util.Arrays.stream(views).allMatch(Screens::showsRed));
        for (android.widget.ImageView view : views) {
            org.junit.Assert.assertTrue(showsRed(view));
        }
    }

    /** The user picks one photo in the gallery (a device): a small picture handed to the picker's listener. */
    public static void pickPhoto(android.content.Context context) throws java.io.IOException {
        pickPhotos(context, 1);
    }

    /** The user picks this many red photos in the gallery, handed to the picker's listener. */
    public static void pickPhotos(android.content.Context context, int count) throws java.io.IOException {
        java.util.List<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            java.io.File photo = new java.io.File(context.getCacheDir(), "picked" + i + ".jpg");
            java.nio.file.Files.write(photo.toPath(), redPicture());
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getAbsolutePath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(picked);
    }

    /**
     * The phone knows where it is (a device): location granted and a GPS fix here; with the map SDKs' privacy
     * consent, which LaunchAct gives on start.
     */
    public static void locatedAt(double latitude, double longitude) {
        android.app.Application phone = org.robolectric.RuntimeEnvironment.getApplication();
        app.map.core.settings.privacy.MapPrivacySettings.updatePrivacyShow(phone, true, true, app.map.core.info.sdk.MapSdkInfo.create(false));
        app.map.core.settings.privacy.MapPrivacySettings.updatePrivacyAgree(phone, true, app.map.core.info.sdk.MapSdkInfo.create(false));
        shadowOf(phone).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION");
        android.location.LocationManager manager = (android.location.LocationManager) phone.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Taps the entry of this title on the main screen's messages tab; the notice list it opens. */
    public static Intent noticeEntry(com.braravel.potato.ui.activity.MainActivity main, String title) throws InterruptedException {
        tap(((android.view.ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(2));
        await(() -> shown(main.getWindow().getDecorView(), title) != null);
        View row = shown(main.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        return next(main);
    }

    /** Opens the main screen from its intent and taps one of its four tabs (0 home ... 3 mine). */
    public static com.braravel.potato.ui.activity.MainActivity tab(Intent main, int position) {
        com.braravel.potato.ui.activity.MainActivity activity =
                Robolectric.buildActivity(com.braravel.potato.ui.activity.MainActivity.class, main).setup().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(position).performClick();
        idle();
        return activity;
    }

    /** The screens open() showed, closed after the test so that their event subscriptions end with it. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** After a test: lets the app's tap interval (a static, real-time clock) pass, and closes what open() showed. */
    public static void closeOpened() throws InterruptedException {
        Thread.sleep(600);
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }
}
