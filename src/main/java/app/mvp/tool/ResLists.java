/*
 * Keeps two shared static lists of ResMode and returns one of them for a numeric type.
 */
package app.mvp.tool;

import com.braravel.potato.mvp.mode.tool.ResMode;

import java.util.ArrayList;


public final class ResLists {
	public static final ResLists INSTANCE = null;
	public static final ArrayList<ResMode> type1Items = new ArrayList<ResMode>();
	public static final ArrayList<ResMode> type2Items = new ArrayList<ResMode>();

	public static final ArrayList<ResMode> listByType(int type) {
		// Type 1 gives type1Items and 2 gives type2Items; any other value, such as 3, gets a new
		// empty list, so items added to it are not kept.
		return type != 1 ? (type == 2 ? type2Items : new ArrayList<>()) : type1Items;
	}
}
