/*
 * Loads the city_home.json asset as UTF-8 text and parses it with fastjson into a list of
 * AddressBean. The result is appended to the holder's homeCities. It runs synchronously in the
 * caller's thread. Any failure while opening, reading or parsing is printed and leaves the list
 * unchanged.
 */
package app.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.braravel.potato.mvp.mode.tool.AddressBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class CityHomeLoader implements Runnable {
    public final Context context;
    public final AddressHolder holder;

    public CityHomeLoader(Context context, AddressHolder addressHolder) {
        this.context = context;
        this.holder = addressHolder;
    }

    @Override
    public final void run() {
        Context context;
        AddressHolder cityLoader;
        context = this.context;
        cityLoader = this.holder;

        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("city_home.json"), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuilder result = new StringBuilder();

            String line;
            // Newlines are discarded as lines are joined. JSON treats whitespace between tokens as
            // insignificant, so parsing is unaffected.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            inputReader.close();
            bufferedReader.close();

            String resultStr = result.toString();
            List<AddressBean> dataList = JSON.parseArray(resultStr, AddressBean.class);
            ArrayList<AddressBean> homeCities = cityLoader.homeCities;
            // Appends to the existing list. A second run on the same holder adds each city again.
            homeCities.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
