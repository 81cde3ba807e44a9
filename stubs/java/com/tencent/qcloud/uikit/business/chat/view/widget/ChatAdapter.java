// Stand-in for Tencent TUIKit (com.tencent.qcloud.uikit, not served by any registry): only the members this app calls.
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMStandInService;
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list: the peer's messages on the left, the own ones on the right, each with the
 * sender's avatar. Avatars come from setUserIcons (when given) or else from the senders' profiles; a tap
 * on an avatar reaches ChatListEvent.onUserIconClick unless setIconClickable(false); a long press on a
 * message reaches onMessageLongClick.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    private List<MessageInfo> data = new ArrayList<>();
    private ChatListEvent event;
    private String selfFaceUrl;
    private String peerFaceUrl;
    private boolean iconClickable = true;

    public void setDataSource(List<MessageInfo> messages) {
        data = messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
        notifyDataSetChanged();
    }

    public MessageInfo getItem(int position) {
        return data.get(position);
    }

    public void setChatListEvent(ChatListEvent event) {
        this.event = event;
    }

    /** Avatars for the own and the peer's messages; null keeps the one from the sender's profile. */
    public void setUserIcons(String selfFaceUrl, String peerFaceUrl) {
        this.selfFaceUrl = selfFaceUrl;
        this.peerFaceUrl = peerFaceUrl;
        notifyDataSetChanged();
    }

    public void setIconClickable(boolean clickable) {
        this.iconClickable = clickable;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isSelf() ? 1 : 0;
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView content;

        MessageHolder(View itemView, ImageView icon, TextView content) {
            super(itemView);
            this.icon = icon;
            this.content = content;
        }
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        float d = ctx.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Math.round(8 * d);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(viewType == 1 ? Gravity.END : Gravity.START);
        ImageView icon = new ImageView(ctx);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setBackgroundColor(Color.LTGRAY);
        int size = Math.round(40 * d);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(size, size);
        TextView content = new TextView(ctx);
        content.setTextColor(Color.BLACK);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setBackgroundColor(viewType == 1 ? 0xFFA0E75A : Color.WHITE);
        content.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLp.setMargins(pad, 0, pad, 0);
        if (viewType == 1) {
            row.addView(content, contentLp);
            row.addView(icon, iconLp);
        } else {
            row.addView(icon, iconLp);
            row.addView(content, contentLp);
        }
        return new MessageHolder(row, icon, content);
    }

    @Override
    public void onBindViewHolder(final MessageHolder holder, int position) {
        final MessageInfo info = data.get(position);
        holder.content.setText(String.valueOf(info.getExtra()));
        String url = info.isSelf() ? selfFaceUrl : peerFaceUrl;
        if (url == null) {
            url = TIMStandInService.getUserProfile(info.getFromUser()).getFaceUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(holder.icon.getContext().getApplicationContext()).load(url).into(holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (iconClickable && event != null && pos != RecyclerView.NO_POSITION) {
                    event.onUserIconClick(v, pos, data.get(pos));
                }
            }
        });
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (event != null && pos != RecyclerView.NO_POSITION) {
                    event.onMessageLongClick(v, pos, data.get(pos));
                }
                return true;
            }
        });
    }
}
