// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.session.view.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

import java.util.ArrayList;
import java.util.List;

/** The session list's adapter: avatar, title, last message and unread badge per conversation. */
public class SessionAdapter extends BaseAdapter {
    private List<SessionInfo> data = new ArrayList<>();

    public void setDataSource(List<SessionInfo> sessions) {
        data = sessions == null ? new ArrayList<SessionInfo>() : new ArrayList<>(sessions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SessionInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final class Holder {
        ImageView icon;
        TextView title;
        TextView last;
        TextView unread;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        Holder h;
        if (convertView == null) {
            float d = ctx.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Math.round(12 * d);
            row.setPadding(pad, pad, pad, pad);
            h = new Holder();
            h.icon = new ImageView(ctx);
            h.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            h.icon.setBackgroundColor(Color.LTGRAY);
            int size = Math.round(44 * d);
            row.addView(h.icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(ctx);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            h.title = new TextView(ctx);
            h.title.setTextColor(Color.BLACK);
            h.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            h.title.setSingleLine(true);
            h.last = new TextView(ctx);
            h.last.setTextColor(Color.GRAY);
            h.last.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            h.last.setSingleLine(true);
            h.last.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(h.title);
            texts.addView(h.last);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            h.unread = new TextView(ctx);
            h.unread.setTextColor(Color.WHITE);
            h.unread.setBackgroundColor(Color.RED);
            h.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            h.unread.setPadding(Math.round(5 * d), 0, Math.round(5 * d), 0);
            row.addView(h.unread);
            row.setTag(h);
            convertView = row;
        } else {
            h = (Holder) convertView.getTag();
        }
        SessionInfo info = getItem(position);
        h.title.setText(info.getTitle());
        h.last.setText(info.getLastMessageText());
        if (info.getUnRead() > 0) {
            h.unread.setVisibility(View.VISIBLE);
            h.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            h.unread.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            Glide.with(ctx.getApplicationContext()).load(info.getIconUrl()).into(h.icon);
        } else {
            h.icon.setImageDrawable(null);
        }
        return convertView;
    }
}
