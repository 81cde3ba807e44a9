/*
 * Renders live-room chat messages in a ListView, picking a left or right row layout from each
 * message's alignment and filling it according to its cmd value. Join, gift, follow, kick, mute,
 * manager and fan-diamond events become a one-line notice, and sysinfo shows a plain system line.
 * A text message shows as a simple bubble when all four rank values are "0", and otherwise as a
 * mixed text view with rank icons. Taps on the name or the mixed text report the row position to
 * the listener with type 2.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.MixtureTextView;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so the caller changes this list and calls
     * notifyDataSetChanged for new rows to appear.
     */
    private List<TextChatMsg> textChatMsgList;
    private AdapterClickListener listener;
    private Context mContext;

    public ChatMessageAdapter(Context mContext, List<TextChatMsg> list, AdapterClickListener listener) {
        textChatMsgList = list;
        this.listener = listener;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return textChatMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return textChatMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are inserted or removed.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextChatMsg chatMsg = textChatMsgList.get(position);
        // The tag records which layout a recycled view came from. A view whose tag differs is
        // dropped and a fresh one inflated, so left messages never reuse right-hand rows.
        if (chatMsg.aligment() == TextChatMsg.Aligment.LEFT) {
            if (convertView == null || convertView.getTag() != TextChatMsg.Aligment.LEFT) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.rtcroom_chatview_item_left, null);
            }
            convertView.setTag(TextChatMsg.Aligment.LEFT);
        } else {
            if (convertView == null || convertView.getTag() != TextChatMsg.Aligment.RIGHT) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.rtcroom_chatview_item_right, null);
            }
            convertView.setTag(TextChatMsg.Aligment.RIGHT);
        }

        // Both row layouts must contain every one of these ids; the lookups repeat on every call
        // because no holder is kept.
        TextView userAndTimeTv = (TextView) convertView.findViewById(R.id.rtcroom_chat_msg_user_and_time_tv);
        TextView textView = (TextView) convertView.findViewById(R.id.rtc_room_chat_msg_msg_tv);
        LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_msgbg);
        TextView sysinfo = (TextView) convertView.findViewById(R.id.tv_sys_info);
        MixtureTextView mixtureTextView = (MixtureTextView) convertView.findViewById(R.id.id_mixtureTextview);
        ImageView iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
        ImageView iv_2 = (ImageView) convertView.findViewById(R.id.iv_2);
        ImageView iv_4 = (ImageView) convertView.findViewById(R.id.iv_4);
        TextView tvMoreName = (TextView) convertView.findViewById(R.id.tv_more_name);
        LinearLayout ll_fen = (LinearLayout) convertView.findViewById(R.id.ll_fen);
        TextView tv_fen_level = (TextView) convertView.findViewById(R.id.tv_fen_level);
        TextView tv_fen_info = (TextView) convertView.findViewById(R.id.tv_fen_info);

        // Recycled rows keep the visibility left by their previous message, so these containers
        // are reset before the switch sets them again.
        ll.setVisibility(View.VISIBLE);
        sysinfo.setVisibility(View.GONE);
        mixtureTextView.setVisibility(View.GONE);
        // cmd must be non-null, since switching on a null String throws a NullPointerException.
        switch (chatMsg.getCmd()) {
            // Event notices put the whole sentence in the name label and hide the message label.
            case "CustomLookMsg":
                Log.i("adapter", "  CustomLookMsg  " + "进入直播间" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 进入直播间");
                textView.setVisibility(View.GONE);
                break;
            case "sysinfo":
                // System lines hide the bubble and show only the message text.
                ll.setVisibility(View.GONE);
                sysinfo.setVisibility(View.VISIBLE);
                sysinfo.setText(chatMsg.getMsg());
                break;
            case "CustomGiftMsg":
                Log.i("adapter", "  CustomGiftMsg  " + "送出礼物" + "   ：    " + chatMsg.getMsg());
                userAndTimeTv.setText(chatMsg.getName() + " 送出" + chatMsg.getMsg());
                textView.setVisibility(View.GONE);
                break;
            case "CustomFollowMsg":
                Log.i("adapter", "  CustomFollowMsg  " + "关注了主播" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 关注了主播");
                textView.setVisibility(View.GONE);
                break;
            case "CustomOutLiveMsg":
                Log.i("adapter", "  CustomOutLiveMsg  " + "踢出直播间" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 被踢出直播间");
                textView.setVisibility(View.GONE);
                break;
            // Mute, manager and fan-diamond notices take their action words from getMsg, appended
            // after the name.
            case "CustomBanTalkMsg":
                Log.i("adapter", "  CustomBanTalkMsg  " + "被禁言" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 被" + chatMsg.getMsg());
                textView.setVisibility(View.GONE);
                break;
            case "CustomRoomManagerMsg":
                Log.i("adapter", "  CustomRoomManagerMsg  " + "被给予房管" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 被" + chatMsg.getMsg());
                textView.setVisibility(View.GONE);
                break;
            case "CustomFansDiamondMsg":
                Log.i("adapter", "  CustomFansDiamondMsg  " + "被给予粉钻" + "   ：    " + chatMsg.getName());
                userAndTimeTv.setText(chatMsg.getName() + " 被" + chatMsg.getMsg());
                textView.setVisibility(View.GONE);
                break;
            case "CustomTextMsg":
                // The logging here only traces the rank values. The branch below compares each
                // value with "0" as a string, so a null or "00" counts as non-zero and selects the
                // icon layout.
                Log.i("adapter", "CustomTextMsg" +
                        chatMsg.getNobility());

                Log.i("adapter", "adapter 中参数值： " + "贵族" + chatMsg.getNobility());
                Log.i("adapter", "adapter 中参数值： " + "房管" + chatMsg.getManagerLevel());
                Log.i("adapter", "adapter 中参数值： " + "粉钻" + chatMsg.getFansDiamond());
                Log.i("adapter", "adapter 中参数值： " + "粉丝邓金" + chatMsg.getFansLevel());
                Log.i("adapter", "adapter 中参数值： " + "用户昵称" + chatMsg.getName());
                Log.i("adapter", "adapter 中参数值： " + "用户信息" + chatMsg.getMsg());
                Log.i("adapter", "===========================");
                // 全部为0时按普通消息显示
                if ("0".equals(chatMsg.getNobility())
                        & "0".equals(chatMsg.getManagerLevel())  //房管     无房
                        & "0".equals(chatMsg.getFansDiamond())   //粉钻     无钻
                        & "0".equals(chatMsg.getFansLevel())) {
                    Log.i("adapter", "普通消息");
                    userAndTimeTv.setText(chatMsg.getName());
                    // The message label is made visible again because event notices on this
                    // recycled view may have hidden it.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(":" + chatMsg.getMsg());
                    mixtureTextView.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    sysinfo.setVisibility(View.GONE);
                    // The length counts the leading colon. A 9-character message (10 with the
                    // colon) keeps the short background, while a 10-character one (11) switches to
                    // the wider rounded one.
                    if (textView.length() > 10) {
                        ll.setBackground(mContext.getDrawable(R.drawable.shape_round_half_black_50_10));
                    } else {
                        ll.setBackground(mContext.getDrawable(R.drawable.shape_round_half_black_50));
                    }
                } else {
                    Log.i("adapter", "图标消息");
                    // The icon layout replaces the bubble with the mixed text view and a separate
                    // name label.
                    ll.setVisibility(View.GONE);
                    sysinfo.setVisibility(View.GONE);
                    mixtureTextView.setVisibility(View.VISIBLE);
                    mixtureTextView.setText(chatMsg.getMsg());
                    tvMoreName.setText(chatMsg.getName() + ": ");
                    // All three icons are loaded on every call; the visibility checks below decide
                    // which ones show.
                    UiUtils.setImageUseGild(R.drawable.iv_living_jue, iv_1);
                    UiUtils.setImageUseGild(R.drawable.iv_living_fang, iv_2);
                    UiUtils.setImageUseGild(R.drawable.iv_living_zuan, iv_4);
                    tv_fen_level.setText(chatMsg.getFansLevel() + "");
                    tv_fen_info.setText("小猫");

                    //   如果不等于0  显示   相应的图标
                    String g = chatMsg.getNobility();     // 为0时  不显示
                    // Each icon or fan badge shows only when its value is not the string "0", so a
                    // null value also shows it.
                    if (!"0".equals(g)) {
                        iv_1.setVisibility(View.VISIBLE);
                    } else {
                        iv_1.setVisibility(View.GONE);
                    }
                    String f = chatMsg.getManagerLevel();  // 为0时  不显示
                    if (!"0".equals(f)) {
                        iv_2.setVisibility(View.VISIBLE);
                    } else {
                        iv_2.setVisibility(View.GONE);
                    }
                    String d = chatMsg.getFansDiamond();  //为0时  不显示
                    if (!"0".equals(d)) {
                        iv_4.setVisibility(View.VISIBLE);
                    } else {
                        iv_4.setVisibility(View.GONE);
                    }
                    String c = chatMsg.getFansLevel();     //为0时  不显示
                    if (!"0".equals(c)) {
                        ll_fen.setVisibility(View.VISIBLE);
                    } else {
                        ll_fen.setVisibility(View.GONE);
                    }
                    // Text size is fixed at 15sp. The background uses the trimmed text length with
                    // the same 10-character threshold, but with no colon prefix, unlike the plain
                    // bubble.
                    mixtureTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    String s = mixtureTextView.getText().toString().trim();
                    if (s.length() > 10) {
                        mixtureTextView.setBackground(mContext.getDrawable(R.drawable.shape_round_half_black_50_10));
                    } else {
                        mixtureTextView.setBackground(mContext.getDrawable(R.drawable.shape_round_half_black_50));
                    }
                }
                break;

        }

        // Listeners are reattached on every call so that a recycled view reports its current
        // position, not the one it was first built for.
        mixtureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdapterClick(position, null, 2);
                }
            }
        });

        // The name label reports the same type 2 event with a null view, so the listener cannot
        // tell which of the two was tapped.
        userAndTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdapterClick(position, null, 2);
                }
            }
        });

        return convertView;
    }
}
