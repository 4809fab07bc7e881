/*
 * Shows a user's albums as a three-span grid with a header view, and opens OtherAlbumAct for a
 * tapped item. The constructor sets up the RecyclerView, registers this object as the adapter's
 * click listener and adds the inflated header to the adapter's data controller. onItemClick passes
 * the tapped data position to openAlbum with mode 2. openAlbum packs the adapter's current list,
 * the user id, the name text, url and status into the Intent. url and status are public mutable
 * fields, so they must be set before a tap for the opened screen to get their values.
 */
package app.user.action;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.mvp.mode.tool.AlbumMode;
import com.braravel.potato.ui.activity.userother.OtherAlbumAct;
import com.xy.viewlib.NestScrollGridLayoutManager;

import java.util.ArrayList;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;
import app.adapter.decoration.DividerDecoration;
import app.adapter.manager.DataController;
import app.adapter.listener.ItemClickListener;
import app.feed.adapter.AlbumGridAdapter;

public final class AlbumItemHolder implements ItemClickListener<AlbumMode> {
  /**
   * Created when the field is initialised, before the constructor body runs, so the constructor's
   * setup steps all work on this instance.
   */
  public AlbumGridAdapter adapter = new AlbumGridAdapter(3, 10);
  public final Context context;
  public final TextView nameView;
  public final RecyclerView recyclerView;
  public String url;
  /** Whether the owner lets others share her photos (otherSharePhoto 1); the album screen's share sheet reads it. */
  public boolean status;
  public final long userId;

  @Override
  public void onItemClick(View v, BaseViewHolder<AlbumMode> holder) {
    // Uses the holder's data position; openAlbum sends it on as the POSITION extra, the index into
    // the list it sends.
    openAlbum(holder.getDataPosition(), 2);
  }

  public final void openAlbum(int position, int mode) {
    // This is the list the data controller holds at tap time. Since ArrayList is not Parcelable,
    // the Intent stores it through the Serializable overload of putExtra.
    ArrayList<AlbumMode> list = this.adapter.dataController.datas;
    Intent intent = new Intent(this.context, OtherAlbumAct.class);
    intent.putExtra("ID", this.userId);
    intent.putExtra("data", list);
    // When nameView is null the CharSequence is null, and String.valueOf(Object) turns it into the
    // four-character text "null", not a null extra.
    intent.putExtra("NAME", String.valueOf(this.nameView == null ? null : this.nameView.getText()));
    intent.putExtra("POSITION", position);
    intent.putExtra("MODE", mode);
    intent.putExtra("URL", this.url);
    intent.putExtra("status", this.status);
    Context context = this.context;
    // With a null context the Intent is built but never started, so the tap silently does nothing.
    if (context != null) {
      context.startActivity(intent);
    }
  }

  public AlbumItemHolder(Context context, long userId, TextView nameView, RecyclerView recyclerView) {
    this.context = context;
    this.userId = userId;
    this.nameView = nameView;
    this.recyclerView = recyclerView;
    RecyclerView rv = this.recyclerView;
    if (rv != null) {
      rv.setLayoutManager(new NestScrollGridLayoutManager(this.context, 3, false));
    }
    DividerDecoration gridItemDecoration = new DividerDecoration(this.context, 2131100111, 10.0f, 2131100111, 5.0f, 3);
    RecyclerView rv2 = this.recyclerView;
    if (rv2 != null) {
      rv2.addItemDecoration(gridItemDecoration);
    }
    RecyclerView rv3 = this.recyclerView;
    if (rv3 != null) {
      rv3.setAdapter(this.adapter);
    }
    BaseAdapter baseAdapter = this.adapter;
    if (baseAdapter != null) {
      baseAdapter.itemClickListener = this;
    }
    // The layout is inflated with no parent, so its root layout attributes are not resolved
    // against a container here. The adapter's data controller receives it as a header instead of
    // the RecyclerView.
    View child = LayoutInflater.from(this.context).inflate(2131493156, null);
    BaseAdapter baseAdapter2 = this.adapter;
    if (baseAdapter2 != null) {
      DataController container = baseAdapter2.dataController;
      if (container != null) {
        container.addHeaderView(child);
      }
    }
  }
}
