/*
 * Displays the chat and event feed of a live voice room in a RecyclerView. getItemViewType maps
 * each LivingChatMsg to one of two layouts by its type string, and onCreateViewHolder inflates the
 * matching holder. onBindViewHolder then dispatches to processTextMsg for lucky-box award lines or
 * to processOtherMsg for everything else. The list is the caller's own List held by reference, so
 * the caller adds messages and must notify the adapter itself. An optional row click listener is
 * attached during binding.
 */
package com.alrolio.sound.bean;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.live.LiWuBean;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.StringToIconUtils;
import com.alrolio.mo.view.LevelView;

import java.util.ArrayList;
import java.util.List;

public class SoundChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCtx;
    /**
     * Layout for every message type except the lucky-box award.
     */
    private final static int TYPE_OHTER = 0;
    /**
     * Layout for "TYPE_LUCK_AWARD" messages only.
     */
    private final static int TYPE_TEXT = 1;
    private final static int MAX_TYPE = 2;


    /**
     * Caller-owned list; its size and order define the rows.
     */
    private List< LivingChatMsg > textChatMsgList;
    private final LayoutInflater inflater;
    private IOnitemClickListener mIOnitemClickListener;

    /**
     * The inflater is built once from the given context and reused for every new row.
     */
    public SoundChatMessageAdapter(Context context, List< LivingChatMsg > textChatMsgList) {
        this.textChatMsgList = textChatMsgList;
        this.mCtx = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only this exact type gets the single-text layout; every other type, including unknown
        // ones, uses the notify layout.
        if (textChatMsgList.get(position).getMsgType().equals("TYPE_LUCK_AWARD")) {//抽中宝箱奖励
            return TYPE_TEXT;
        }
        return TYPE_OHTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view types come from getItemViewType, which returns only the two values handled
        // here.
        switch (viewType){
            case TYPE_OHTER:
                return new NotifyHolder(inflater.inflate(R.layout.item_lieroom_notify_msg, parent, false));
            case TYPE_TEXT:
                return new TextHolder(inflater.inflate(R.layout.item_chat_text, parent, false));
            default:
                break;
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final LivingChatMsg msg = textChatMsgList.get(position);
        // The holder's own view type is used, which matches the layout it was inflated with, so
        // the casts in each branch line up.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType){
            case TYPE_OHTER: {
                processOtherMsg(holder, position, msg);
                break;
            }
            case TYPE_TEXT:
                processTextMsg((TextHolder) holder, position, msg);
                break;
            default:
                break;
        }
        // The listener is attached only when one is set at bind time, so a listener registered
        // later reaches only rows bound after that; the position passed to it is the one captured
        // at this bind.
        if(mIOnitemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnitemClickListener.onClick(holder.itemView,position);
                }
            });
        }

    }

    /**
     * Builds the award sentence piece by piece: each fragment is appended to the builder, and a
     * SpanParams with the same text and a hex color is added to plist in the same order.
     * StringToIconUtils.buildContent then combines them into a SpannableString. For name "Amy",
     * luckType 1, gift "Rose" and gold 10, the text becomes "恭喜 Amy  砸普通宝箱 获得了 Rose(10青椒)".
     */
    private void processTextMsg(TextHolder holder, int position, LivingChatMsg msg) {
        LiWuBean.DataBean message = msg.getMessage();
        StringBuilder builder = new StringBuilder();
        List<StringToIconUtils.SpanParams> plist = new ArrayList<>();
        StringToIconUtils.SpanParams spanParams = new StringToIconUtils.SpanParams("恭喜", "#FFFFFF");
        builder.append("恭喜");
        plist.add(spanParams);

        spanParams = new StringToIconUtils.SpanParams(" "+message.getName()+" ", "#A7C2E0");
        builder.append(" "+message.getName()+" ");
        plist.add(spanParams);

        // Only luckType 1 gives the ordinary-box wording; any other value yields the 青椒 box
        // wording.
        if(message.luckType == 1){
            spanParams = new StringToIconUtils.SpanParams(" 砸普通宝箱 ", "#FFFFFF");
            builder.append(" 砸普通宝箱 ");
        }else{
            spanParams = new StringToIconUtils.SpanParams(" 砸青椒宝箱 ", "#FFFFFF");
            builder.append(" 砸青椒宝箱 ");
        }
        plist.add(spanParams);

        spanParams = new StringToIconUtils.SpanParams("获得了", "#FFFFFF");
        builder.append("获得了");
        plist.add(spanParams);

        spanParams = new StringToIconUtils.SpanParams(" "+message.getGiviName(), "#BD92A9");
        builder.append(" "+message.getGiviName());
        plist.add(spanParams);

        spanParams = new StringToIconUtils.SpanParams("("+message.getGiviGold()+"青椒)", "#BD92A9");
        builder.append("("+message.getGiviGold()+"青椒)");
        plist.add(spanParams);

        String toStr = builder.toString();
        SpannableString spannableString = StringToIconUtils.buildContent(mCtx, toStr, plist);

        if(spannableString !=null){
            holder.tvContent.setText(spannableString);
        }
    }

    /**
     * Fills the notify layout: the switch sets name, receiver, action verb, content and count per
     * type, and the level badge is decided afterward for every type.
     */
    private void processOtherMsg(@NonNull RecyclerView.ViewHolder holder, int position, LivingChatMsg msg) {
        NotifyHolder textHolder = (NotifyHolder) holder;
        // The count is hidden up front and shown again only for a gift with a positive count, so a
        // recycled row never keeps an earlier count.
        textHolder.tvCount.setVisibility(View.GONE);
        switch (msg.getMsgType()) {
            case "TYPE_SEND_TEXT_STATE":
            case "TYPE_ENTER_ROOM":
                textHolder.tvName2.setVisibility(View.GONE);
                textHolder.tvSend.setVisibility(View.GONE);
                // Names end in a full-width colon, e.g. "Amy："; these two types show only the
                // sender and the content text.
                textHolder.tvName.setText(msg.getUserName() + "：");
                textHolder.tvContent.setText(msg.getMessage().getContent());
                break;
            case "TYPE_SEND_GIFT_STATE":
                textHolder.tvName2.setVisibility(View.VISIBLE);
                textHolder.tvSend.setVisibility(View.VISIBLE);
                textHolder.tvName.setText(msg.getUserName() + "：");
                // The receiver name is padded with a space on both sides; the content view holds
                // the gift name rather than message text.
                textHolder.tvName2.setText(" " + msg.getUserNameTo() + " ");
                textHolder.tvContent.setText(msg.getMessage().getGiviName());
                int give_count = msg.getMessage().give_count;
                // A zero or negative count leaves the count hidden; a count of 3 shows " x 3".
                if (give_count >0){
                    textHolder.tvCount.setVisibility(View.VISIBLE);
                    textHolder.tvCount.setText(" x "+give_count);
                }
                break;
            // Seat and mic events set their own text so a recycled row does not show stale content.
            case "TYPE_CUT_SEAT":
            case "TYPE_CUT_MIKE":
                textHolder.tvName2.setVisibility(View.GONE);
                textHolder.tvSend.setVisibility(View.GONE);
                textHolder.tvName.setText(msg.getUserName() + "：");
                textHolder.tvContent.setText(msg.getMessage() != null ? msg.getMessage().getContent() : "");
                break;
            case "TYPE_SEND_FACE_GIF": {
                String userNameTo = msg.getUserNameTo();
                textHolder.tvSend.setVisibility(View.VISIBLE);
                textHolder.tvSend.setTextColor(Color.parseColor("#a552ee"));
                // Here userNameTo holds a code rather than a name, and each of the three codes
                // selects a verb for tvSend.
                if (userNameTo.equals("100")) {
                    textHolder.tvSend.setText("出 ");
                } else if (userNameTo.equals("101")) {
                    textHolder.tvSend.setText("掷出 ");
                } else if (userNameTo.equals("102")) {
                    textHolder.tvSend.setText("抽签 ");
                }
                textHolder.tvName2.setVisibility(View.GONE);
                textHolder.tvName.setText(msg.getUserName() + "：");
                textHolder.tvContent.setText(msg.getMessage().getContent());
                break;
            }
            // These two types change no views in the switch; only the count hiding above and the
            // level badge below apply.
            case "TYPE_DOWN_SEAT_STATE":
                break;
            case "TYPE_MOVE_SEAT_STATE":
                break;
            default:
                break;
        }
        // The badge shows only when the payload exists and its level string is non-empty;
        // otherwise it is hidden, so recycled rows lose an old badge.
        if( msg.getMessage()!=null && !TextUtils.isEmpty(msg.getMessage().level)){
            textHolder.level_view.setVisibility(View.VISIBLE);
            textHolder.level_view.setLevel(msg.getMessage().level);
        }else{
            textHolder.level_view.setVisibility(View.GONE);
        }
    }

    public void setIOnitemClickListener(IOnitemClickListener ioc){
        mIOnitemClickListener = ioc;
    }

    @Override
    public int getItemCount() {
        return textChatMsgList.size();
    }

    /**
     * Holder for the notify layout; its views are looked up once when the row is created and
     * reused on each bind.
     */
    public class NotifyHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvContent;
        public LinearLayout llMsgbg;
        TextView tvSend;//显示“出”等动作文字
        TextView tvName2;//放收礼人名
        public TextView tvCount;//礼物数量
        public LevelView level_view;

        public NotifyHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            llMsgbg = (LinearLayout) itemView.findViewById(R.id.ll_msgbg);
            tvName2 = (TextView)itemView.findViewById(R.id.tv_name2);
            tvSend = (TextView)itemView.findViewById(R.id.tv_send);
            tvCount= (TextView)itemView.findViewById(R.id.tv_count);
            level_view = (LevelView) itemView.findViewById(R.id.level_view);
        }
    }

    /**
     * Holder for the award layout, which has a single content view.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public TextHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
    public class SystemHolder extends RecyclerView.ViewHolder {
        public TextView tvSysInfo;

        public SystemHolder(View itemView) {
            super(itemView);
            tvSysInfo = (TextView) itemView.findViewById(R.id.tv_sys_info);
        }
    }

}
