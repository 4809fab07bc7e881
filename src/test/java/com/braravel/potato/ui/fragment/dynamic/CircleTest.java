package com.braravel.potato.ui.fragment.dynamic;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.dynamic.ThemeDynamicAct;
import com.braravel.potato.ui.activity.news.TitleNotificationAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.circle.dynamic.DynamicFragment;
import standin.ApiServer;

/** Job 21: the circle tab lists the dynamics, opens a topic and the official notice. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Signs in, opens the main screen and its circle tab; returns the tab's first (recommend) list. */
    static DynamicFragment circle(MainActivity[] main, String phone, int sex) throws Exception {
        main[0] = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "看客", sex)).setup().get();
        tap(((ViewGroup) main[0].findViewById(R.id.navigation_bar)).getChildAt(1));
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDynamicFragment) {
                return (DynamicFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    /** The first view under root showing this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCircleTabListsDynamicsAndOpensTopicsAndTheNotice() throws Exception {
        ApiServer.register("13700001101", "x", "山友", 2);
        ApiServer.post("13700001101", "周末一起爬山", 2);
        MainActivity[] main = new MainActivity[1];
        DynamicFragment feed = circle(main, "13700001102", 2);
        await(() -> find(feed.getView(), "周末一起爬山") != null);
        assertNotNull(find(feed.getView(), "周末一起爬山"));
        tap(find(feed.getView(), "#旅行"));
        Intent topic = next(main[0]);
        assertEquals(ThemeDynamicAct.class.getName(), topic.getComponent().getClassName());
        assertEquals(2, topic.getIntExtra("TYPE", 0));
        tap(feed.getView().findViewById(R.id.official_notice_container));
        assertEquals(TitleNotificationAct.class.getName(), next(main[0]).getComponent().getClassName());
    }
}
