/*
 * Reads the city_common.json asset as UTF-8 text and parses it with fastjson as an array of
 * AddressBean. The parsed entries are appended to the holder's commonCities list. The work runs on
 * whatever thread calls run(). Any exception is printed, and the list keeps only what was already
 * added.
 */
package app.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.braravel.potato.mvp.mode.tool.AddressBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class CityCommonLoader implements Runnable {
    public final Context context;
    public final AddressHolder holder;

    public CityCommonLoader(Context context, AddressHolder addressHolder) {
        this.context = context;
        this.holder = addressHolder;
    }

    @Override
    public final void run() {
        Context context;
        AddressHolder addressHolder;
        context = this.context;
        addressHolder = this.holder;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("city_common.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            // Lines are joined without separators. The breaks between JSON tokens are only
            // whitespace, so dropping them leaves the parsed data the same.
            while (true) {
                String line = bufReader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            inputReader.close();
            bufReader.close();
            String result = builder.toString();
            AddressHolder holder = addressHolder;
            List<AddressBean> datalist = JSON.parseArray(result, AddressBean.class);
            ArrayList<AddressBean> arrayList = holder.commonCities;
            // The entries are appended, not assigned, so running the loader twice on one holder
            // duplicates every city.
            arrayList.addAll(datalist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
