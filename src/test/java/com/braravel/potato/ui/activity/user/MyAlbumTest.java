package com.braravel.potato.ui.activity.user;

import static com.braravel.potato.Screens.await;
import static com.braravel.potato.Screens.idle;
import static com.braravel.potato.Screens.next;
import static com.braravel.potato.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.braravel.potato.R;
import com.braravel.potato.Screens;
import com.braravel.potato.ui.activity.MainActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standin.ApiServer;

/** Job 32: my album, opened from the mine tab; a picked photo is uploaded and listed. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumTest {
    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        Screens.loggedOut();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aPickedPhotoIsUploadedAndListed() throws Exception {
        String phone = "13900001411";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.signIn(phone, "土豆", 2)).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.navigation_bar)).getChildAt(3).performClick();
        idle();
        tap(main, R.id.menuLayout1);
        Intent intent = next(main);
        assertEquals(MyAlbumAct.class.getName(), intent.getComponent().getClassName());
        MyAlbumAct album = Robolectric.buildActivity(MyAlbumAct.class, intent).setup().get();
        idle();
        tap(album.findViewById(R.id.add_album));
        // the gallery is a device: the user's pick comes back to the album's listener
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", next(album).getComponent().getClassName());
        File photo = File.createTempFile("album", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        album.albumPresenter.onResult(Collections.singletonList(media));
        await(() -> album.pageLoader.adapter.dataController.getCount() > 0);
        assertEquals(1, ApiServer.photos(phone).size());
        assertEquals(1, album.pageLoader.adapter.dataController.getItem(0).getImgs().size());
    }
}
