package app.net;

import com.braravel.potato.mvp.mode.tool.AddressBean;

import java.util.ArrayList;

/**
 * Shared city store. The two city loaders append to these lists; nothing here clears them.
 */
public final class AddressHolder {
    public static AddressHolder instance;
    public ArrayList<AddressBean> commonCities = new ArrayList<>();
    public ArrayList<AddressBean> homeCities = new ArrayList<>();
}
