package com.braravel.potato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.braravel.potato.mvp.mode.tool.NavigationMode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

import app.sysmessage.SysMessageUtils;
import app.model.event.ErrorInfo;
import app.ui.callback.PageCallback;
import app.view.bubble.DragTouchListener;
import app.view.bubble.BindCallback;
import org.greenrobot.eventbus.EventBus;

public final class NavigationBar extends LinearLayout implements BindCallback {
    public final ArrayList<NavigationMode> data;
    public int selectPosition = -1;
    public int spacerIndex = -1;
    public PageCallback listener;
    public long lastClickTime;
    public final ArrayList<View> itemViews = new ArrayList<>();

    public final int getSelectPosition() {
        return this.selectPosition;
    }

    public final void setSelectPosition(int position) {
        int childCount = this.getChildCount();

        for(int i = 0; i < childCount && i < this.itemViews.size() && i < this.data.size(); ++i) {
            boolean selected = i == position;
            NavigationMode mode = (NavigationMode)this.data.get(i);
            Context context = this.getContext();
            int res;
            if (selected) {
                res = mode.getSelectTextColor();
            } else {
                res = mode.getSelectTextColorNot();
            }

            int color = ContextCompat.getColor(context, res);
            if (selected) {
                res = mode.getSelectRes();
            } else {
                res = mode.getSelectNotRes();
            }

            View itemView = (View)this.itemViews.get(i);
            ImageView icon = (ImageView)itemView.findViewById(R.id.img);
            if (icon != null) {
                icon.setImageResource(res);
            }

            TextView title = (TextView)((View)this.itemViews.get(i)).findViewById(R.id.tv_title);
            if (title != null) {
                title.setTextColor(color);
            }
        }

        this.selectPosition = position;
    }

    public final void updateUnreadBadge(final int count, int position) {
        if (position < this.getChildCount()) {
            View itemView = this.getChildAt(position);
            TextView tvUnread = (TextView) itemView.findViewById(R.id.tv_unread);
            if (count <= 0) {
                tvUnread.setVisibility(View.GONE);
                ((TextView) itemView.findViewById(R.id.tv_unread)).setText(String.valueOf(count));
            } else {
                tvUnread.setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.tv_unread)).setText(count > 99 ? "99+" : String.valueOf(count));
            }
        }
    }

    public final void setData(List<NavigationMode> data) {
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.removeAllViews();
        this.data.clear();
        this.data.addAll(data);
        this.itemViews.clear();
        int size = data.size();

        for(int count = 0; count < size; ++count) {
            if (count == this.spacerIndex)
            {
                Space spacer = new Space(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getContext() == null ? 0 : (int) (getContext().getResources().getDisplayMetrics().density * 0.0F + 0.5F), ViewGroup.LayoutParams.WRAP_CONTENT);
                spacer.setLayoutParams(params);
                this.addView(spacer);
            }

            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_navigation, (ViewGroup)null);
            ImageView icon = (ImageView)view.findViewById(R.id.img);
            TextView title = (TextView)view.findViewById(R.id.tv_title);
            TextView unReadNumber = (TextView)view.findViewById(R.id.tv_unread);
            icon.setBackground(this.getContext().getDrawable(data.get(count).getSelectNotRes()));
            title.setText(data.get(count).getTitle());
            Context context = this.getContext();
            DragTouchListener touchListener = new DragTouchListener<>(unReadNumber, context);
            touchListener.setDropListener(this);
            touchListener.setItem(count);
            unReadNumber.setOnTouchListener(touchListener);

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            view.setLayoutParams(itemParams);
            this.addView(view);
            view.setBackgroundResource(R.drawable.bg_ripple_c2);
            view.setOnClickListener(new NavigationBar.ItemClickListener(count));
            this.itemViews.add(view);
        }

    }

    @Override
    public void onItemBound(View view, Object item, int state) {
        SysMessageUtils.Companion companion = SysMessageUtils.Companion;
        companion.getSysMessageUtils(getContext()).upDateUnRead(getContext(), companion.getSysTypes());
        EventBus.getDefault().post(new ErrorInfo(15));
        SysMessageBean message = new SysMessageBean();
        message.setType(0);

        EventBus.getDefault().post(message);
        // 清除云信所有会话的未读数
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }

    public NavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.data = new ArrayList<>();
    }

    public final PageCallback getListener()
    {
        return listener;
    }

    public final void setListener(PageCallback listener)
    {
        this.listener = listener;
    }


    public final class ItemClickListener implements View.OnClickListener
    {
        public final int position;

        public ItemClickListener(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (selectPosition == position) {
                long curTime = System.currentTimeMillis();
                boolean isDoubleClick = curTime - lastClickTime >= 0 && (curTime - lastClickTime) < 500;
                if (getListener() != null) {
                    if (isDoubleClick) {
                        getListener().onPageScrolled(position);
                    } else {
                        getListener().onPageSelected(position);
                    }
                }
                lastClickTime = System.currentTimeMillis();
            } else {
                lastClickTime = 0;
                if (getListener() != null) {
                    getListener().onPageSelected(position);
                }
            }
        }
    }
}
