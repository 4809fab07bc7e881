/*
 * Supplies the preview settings for an album item, read from the AlbumMode stored under "data" in
 * the fragment arguments. A burn value of 1 turns on burn mode; a burn value of 2 marks
 * burn-after-read and is the only case that exposes the item's id and gold price. A look value of
 * 1 turns on look mode. A click posts custom event 23, and a reset reports the burn for the item
 * and posts a BurnMode event with the item's id and list position.
 */
package app.preview;

import android.os.Bundle;
import android.view.View;

import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.helper.ChatHelper;
import app.model.event.BurnMode;
import app.util.text.AppHelpers;

import org.greenrobot.eventbus.EventBus;

public final class AlbumPreviewFragment extends BasePreviewFragment {
    /**
     * Cleared in releaseResources and onDestroyView; nothing in this class fills it.
     */
    public Map<Integer, View> viewCache20 = new LinkedHashMap<>();

    @Override
    public long getBurnId() {
        
        // Stays 0 unless the arguments hold an AlbumMode whose burn equals 2; for example, burn 2
        // with id 57 returns 57, while burn 1 returns 0. Objects.equals makes a null burn count as
        // no match.
        long burnId = 0;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                if (Objects.equals(item.getBurn(), 2)) {
                    Number number = item.getId();
                    burnId = number.longValue();
                }
            }                
        }
        return burnId;
    }

    @Override
    public boolean isBurnMode() {
        
        boolean b = false;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                // True only for burn 1, so burn mode and burn-after-read (burn 2) never hold
                // together.
                b = Objects.equals(item.getBurn(), 1);
            }                
        }
        return b;        
    }

    @Override
    public boolean isLookMode() {

        boolean b = false;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                // The base class passes the inverse of this value to the controller.
                b = Objects.equals(item.getLook(), 1);
            }                
        }
        return b;
    }

    @Override
    public String getPath2() {

        String result = null;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                // Null when the arguments or the AlbumMode are missing.
                result = item.getPath();
            }                
        }
        return result;
    }

    @Override
    public long getGoldCount() {

        // The gold price is exposed only for burn 2, matching getBurnId; every other case yields
        // 0.
        long gold = 0;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                if (Objects.equals(item.getBurn(), 2)) {
                    Number number = item.getGold();
                    gold = number.longValue();
                }
            }                
        }
        return gold;
    }

    @Override
    public boolean isBurnAfterRead() {
        
        boolean b = false;
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                b = Objects.equals(item.getBurn(), 2);
            }                
        }
        return b;        
    }

    @Override
    public void onClick(View view) {
        // Every click, on the photo or on the toolbar container, posts the same event code 23.
        AppHelpers.postCustomEvent(23, EventBus.getDefault()); 
    }

    @Override
    public void releaseResources() {
        viewCache20.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache20.clear();
    }

    @Override
    public void onReset() {
        Bundle args = getArguments();
        if (args != null) {
            Object obj = args.getSerializable("data");
            if (null != obj && obj instanceof AlbumMode) {
                AlbumMode item = (AlbumMode)obj;
                Number number = item.getId();
                // The item id is reported together with the flag 1.
                ChatHelper.reportBurn(number.longValue(), 1);

                // The position defaults to -1 when no "POSITION" argument was given, and it
                // travels with the id in the BurnMode event with code 19.
                int position = args.getInt("POSITION", -1);
                EventBus eventBus = EventBus.getDefault();
                number = item.getId();
                eventBus.post(new BurnMode(19, number.longValue(), position));
            }                
        }        
    }
}
