/*
 * Binds a list of TextChatMsg entries to a RecyclerView and picks one of three row layouts from
 * each entry's cmd string. getItemViewType turns cmd into a MsgType ordinal, onCreateViewHolder
 * inflates the layout and holder for that ordinal, and onBindViewHolder fills the holder from the
 * same list position. Text rows show badge images and a fan-level block depending on four fields
 * that are either "0" or not, and take a wide or narrow rounded background from an estimated line
 * length. The list is kept by reference, so the owner changes it and then notifies the adapter,
 * and an optional click listener is attached per row at bind time.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.IOnitemClickListener;
import com.alrolio.mo.utils.UiUtils;
import com.alrolio.mo.view.MixtureTextView;

import java.util.List;

/**
 * desc :聊天内容适配器
 */
public class ChatMessageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to resolve string resources and drawables during binding.
     */
    private Context mCtx;
    /**
     * Read by every callback and stored as passed, not copied, so changes the owner makes show up
     * only after a notify call.
     */
    private List<TextChatMsg> textChatMsgList;
    /**
     * Built once from the context and reused for every row onCreateViewHolder inflates.
     */
    private final LayoutInflater inflater;

    public ChatMessageAdapter2(Context context, List<TextChatMsg> textChatMsgList) {
        this.textChatMsgList = textChatMsgList;
        this.mCtx = context;
        inflater = LayoutInflater.from(context);
    }

    //设置item条目的布局类型
    @Override
    public int getItemViewType(int position) {
        // equals is called on cmd, so a null cmd throws. "sysinfo" gives the system row and
        // "CustomTextMsg" the text row. Any other cmd, including the gift, follow and entry
        // commands handled below, falls to the notify row.
        String cmd = textChatMsgList.get(position).getCmd();
        if (cmd.equals("sysinfo")) {
            return MsgType.SYSSTEM.ordinal();
        } else if (cmd.equals("CustomTextMsg")) {
            return MsgType.TEXT.ordinal();
        } else {
            return MsgType.NOTIFICITY.ordinal();
        }
    }

    //创建对应的ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is one of the three ordinals returned by getItemViewType, and each ordinal maps
        // to one layout and holder class.
        if (viewType == MsgType.SYSSTEM.ordinal()) {
            return new SystemHolder(inflater.inflate(R.layout.item_lieroom_system_msg, parent, false));
        } else if (viewType == MsgType.NOTIFICITY.ordinal()) {
            return new NotifyHolder(inflater.inflate(R.layout.item_lieroom_notify_msg, parent, false));
        } else if (viewType == MsgType.TEXT.ordinal()) {
            return new TextHolder(inflater.inflate(R.layout.item_lieroom_text_msg, parent, false));
        }
        return null;
    }

    //绑定ViewHolder
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class rather than by cmd, because onCreateViewHolder
        // already fixed the class from the cmd.
        if (holder instanceof SystemHolder) {
            ((SystemHolder) holder).tvSysInfo.setText(textChatMsgList.get(position).getMsg());
        } else if (holder instanceof NotifyHolder) {
            // Only the seven cmd strings below set text. Any other cmd routed to NotifyHolder sets
            // nothing, so the holder keeps the text from its previous binding.
            switch (textChatMsgList.get(position).getCmd()) {
                // The name gets a full-width colon, and the content is a string resource followed
                // by getMsg().
                case "CustomGiftMsg":
                    Log.i("adapter", "  CustomGiftMsg  送出礼物   ：    " + textChatMsgList.get(position).getMsg());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.song_chu) + textChatMsgList.get(position).getMsg());
                    break;

                case "CustomFansDiamondMsg":
                    Log.i("adapter", "  CustomFansDiamondMsg  被给予粉钻   ：    " + textChatMsgList.get(position).getName());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.bei) + textChatMsgList.get(position).getMsg());
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.bei) + textChatMsgList.get(position).getMsg());
                    break;
                case "CustomRoomManagerMsg":
                    Log.i("adapter", "  CustomRoomManagerMsg  被给予房管   ：    " + textChatMsgList.get(position).getName());

                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.bei) + textChatMsgList.get(position).getMsg());
                    break;
                case "CustomBanTalkMsg":
                    Log.i("adapter", "  CustomBanTalkMsg  被禁言   ：    " + textChatMsgList.get(position).getName());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.bei_jin_yan) + textChatMsgList.get(position).getMsg());
                    break;
                // This case and the two after it show only a fixed string resource after the name,
                // and getMsg() is not displayed.
                case "CustomOutLiveMsg":
                    Log.i("adapter", "  CustomOutLiveMsg  踢出直播间   ：    " + textChatMsgList.get(position).getName());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.bei_ti_chu_zhi_bo_jian));
                    break;
                case "CustomLookMsg":
                    Log.i("adapter", "  CustomLookMsg  进入直播间   ：    " + textChatMsgList.get(position).getName());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.jin_ru_zhi_bo_jian));

                    break;
                case "CustomFollowMsg":
                    Log.i("adapter", "  CustomFollowMsg  关注了主播   ：    " + textChatMsgList.get(position).getName());
                    ((NotifyHolder) holder).tvName.setText(textChatMsgList.get(position).getName() + "：");
                    ((NotifyHolder) holder).tvContent.setText(mCtx.getString(R.string.guan_zhu_le_zhu_bo));

                    break;
            }

        } else if (holder instanceof TextHolder) {
            // These logs only trace the fields that the branches below read.
            Log.i("adapter", "CustomTextMsg" + textChatMsgList.get(position).getNobility());
            Log.i("adapter", "adapter 中参数值： 贵族" + textChatMsgList.get(position).getNobility());
            Log.i("adapter", "adapter 中参数值： 房管" + textChatMsgList.get(position).getManagerLevel());
            Log.i("adapter", "adapter 中参数值： 粉钻" + textChatMsgList.get(position).getFansDiamond());
            Log.i("adapter", "adapter 中参数值： 粉丝邓金" + textChatMsgList.get(position).getFansLevel());
            Log.i("adapter", "adapter 中参数值： 用户昵称" + textChatMsgList.get(position).getName());
            Log.i("adapter", "adapter 中参数值： 用户信息" + textChatMsgList.get(position).getMsg());
            Log.i("adapter", "adapter 中参数值： 字体颜色" + textChatMsgList.get(position).getMsgColor());
            Log.i("adapter", "===========================");
            // A row counts as plain only when nobility, manager level, fans diamond and fans level
            // all equal "0". The non-short-circuit & evaluates all four getters. A null field does
            // not equal "0", so it sends the row to the badge branch.
            if ("0".equals(textChatMsgList.get(position).getNobility())
                    & "0".equals(textChatMsgList.get(position).getManagerLevel())
                    & "0".equals(textChatMsgList.get(position).getFansDiamond())
                    & "0".equals(textChatMsgList.get(position).getFansLevel())) {
                // Every badge view is hidden explicitly, because a recycled holder may still show
                // badges from a row bound earlier.
                Log.i("adapter", "普通消息");

                ((TextHolder) holder).tvMoreName.setText(textChatMsgList.get(position).getName() + " : ");
                ((TextHolder) holder).idMixtureTextview.setText(textChatMsgList.get(position).getMsg());
                ((TextHolder) holder).iv1.setVisibility(View.GONE);
                ((TextHolder) holder).iv2.setVisibility(View.GONE);
                ((TextHolder) holder).iv4.setVisibility(View.GONE);
                ((TextHolder) holder).llFen.setVisibility(View.GONE);
                // Plain rows choose the background from message length alone. A 10-character
                // message gets shape_round_half_black_50_10, and 9 characters or fewer get
                // shape_round_half_black_50.
                if (((TextHolder) holder).idMixtureTextview.getText().length() > 9) {
                    ((TextHolder) holder).idMixtureTextview.setBackground(mCtx.getDrawable(R.drawable.shape_round_half_black_50_10));
                } else {
                    ((TextHolder) holder).idMixtureTextview.setBackground(mCtx.getDrawable(R.drawable.shape_round_half_black_50));
                }

                // A null or empty colour falls back to white. Otherwise the string goes to
                // Color.parseColor, which throws IllegalArgumentException for text it cannot
                // parse, such as a value without the leading '#'.
                if (TextUtils.isEmpty(textChatMsgList.get(position).getMsgColor())) {
                    ((TextHolder) holder).idMixtureTextview.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    ((TextHolder) holder).idMixtureTextview.setTextColor(Color.parseColor(textChatMsgList.get(position).getMsgColor()));
                }
            } else {
                Log.i("adapter", "图标消息");

                // numb adds an extra length, counted with the character lengths below, for each
                // badge shown: 2 for iv1, 2 each for iv2 and iv4, and 5 for the fan-level block.
                // With all four shown it reaches 11.
                int numb = 0;
                ((TextHolder) holder).idMixtureTextview.setText(textChatMsgList.get(position).getMsg());
                ((TextHolder) holder).tvMoreName.setText(textChatMsgList.get(position).getName() + " : ");
                // Default images are loaded first. Below, iv1 is replaced for nobility values "1"
                // to "4", and any other value that is not "0" keeps this default.
                UiUtils.setImageUseGild(R.drawable.iv_living_jue, ((TextHolder) holder).iv1);
                UiUtils.setImageUseGild(R.drawable.iv_living_fang, ((TextHolder) holder).iv2);
                UiUtils.setImageUseGild(R.drawable.iv_living_zuan, ((TextHolder) holder).iv4);
                ((TextHolder) holder).tvFenLevel.setText(textChatMsgList.get(position).getFansLevel() + "");
                ((TextHolder) holder).tvFenInfo.setText(textChatMsgList.get(position).getFunsTitle() + "");
                // This check assigns numb instead of adding to it, so it has to stay the first of
                // the four; the later checks add on top of it.
                if (!"0".equals(textChatMsgList.get(position).getNobility())) {
                    ((TextHolder) holder).iv1.setVisibility(View.VISIBLE);
                    numb
                            = 2;
                } else {
                    ((TextHolder) holder).iv1.setVisibility(View.GONE);
                    numb
                            = 0;
                }

                if ("1".equals(textChatMsgList.get(position).getNobility())) {
                    UiUtils.setImageUseGild(R.drawable.iv_living_jian, ((TextHolder) holder).iv1);

                } else if ("2".equals(textChatMsgList.get(position).getNobility())) {
                    UiUtils.setImageUseGild(R.drawable.iv_living_qi, ((TextHolder) holder).iv1);

                } else if ("3".equals(textChatMsgList.get(position).getNobility())) {
                    UiUtils.setImageUseGild(R.drawable.iv_living_jue, ((TextHolder) holder).iv1);

                } else if ("4".equals(textChatMsgList.get(position).getNobility())) {
                    UiUtils.setImageUseGild(R.drawable.iv_living_wang, ((TextHolder) holder).iv1);
                }

                // Each of the following checks adds its share to numb only when its view is made
                // visible.
                if (!"0".equals(textChatMsgList.get(position).getManagerLevel())) {
                    ((TextHolder) holder).iv2.setVisibility(View.VISIBLE);
                    numb += 2;
                } else {
                    ((TextHolder) holder).iv2.setVisibility(View.GONE);
                }
                if (!"0".equals(textChatMsgList.get(position).getFansDiamond())) {
                    ((TextHolder) holder).iv4.setVisibility(View.VISIBLE);
                    numb += 2;
                } else {
                    ((TextHolder) holder).iv4.setVisibility(View.GONE);
                }
                // Visibility here depends on the raw string, while the background below uses the
                // parsed number. A non-numeric value other than "0" therefore shows the block with
                // the level-1 background.
                if (!"0".equals(textChatMsgList.get(position).getFansLevel())) {
                    ((TextHolder) holder).llFen.setVisibility(View.VISIBLE);
                    numb += 5;
                } else {
                    ((TextHolder) holder).llFen.setVisibility(View.GONE);
                }
                // getFansLevel() is read as a decimal integer string; null or other text is
                // treated as 0. The bands are: 0–6 level1, 7–12
                // level2, 13–18 level3, 19–24 level4, 25–30 level5, above 30 level6.
                Integer integer;
                try {
                    integer = Integer.valueOf(textChatMsgList.get(position).getFansLevel());
                } catch (NumberFormatException e) {
                    integer = 0;
                }
                // Negative values, such as -3, also reach the final else and get level 1.
                if (integer > 30) {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel6));
                } else if (integer > 24) {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel5));
                } else if (integer > 18) {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel4));
                } else if (integer > 12) {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel3));
                } else if (integer > 6) {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel2));
                } else {
                    ((TextHolder) holder).llFen.setBackgroundDrawable(mCtx.getDrawable(R.drawable.iv_fenlevel1));
                }

                // 设置颜色
                Log.i("AAAA", " 颜色值是 ： " + textChatMsgList.get(position).getMsgColor());
                // The same colour rule as for plain rows: white when the colour is empty, parsed
                // otherwise.
                if (TextUtils.isEmpty(textChatMsgList.get(position).getMsgColor())) {
                    ((TextHolder) holder).idMixtureTextview.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    ((TextHolder) holder).idMixtureTextview.setTextColor(Color.parseColor(textChatMsgList.get(position).getMsgColor()));
                }

                Log.i("AAAA", "站位的长度  ：  " + numb
                );
                Log.i("AAAA", "标题的长度  ：  " + ((TextHolder) holder).tvMoreName.getText().toString().trim().length());
                Log.i("AAAA", "内容的长度  ：  " + ((TextHolder) holder).idMixtureTextview.getText().toString().trim().length());
                Log.i("AAAA", "聊天信息的长度  ：  " + (numb
                        + ((TextHolder) holder).idMixtureTextview.getText().toString().trim().length() + ((TextHolder) holder).tvMoreName.getText().toString().trim().length()));
                // The estimate is numb plus the trimmed lengths of the message and the name label,
                // and a total above 19 picks the _10 background. Example: all four badges give 11,
                // the name "Ann : " trims to 5, and a 4-character message adds 4, for 20, so the
                // _10 shape is used.
                if ((numb
                        + ((TextHolder) holder).idMixtureTextview.getText().toString().trim().length() + ((TextHolder) holder).tvMoreName.getText().toString().trim().length()) > 19) {
                    ((TextHolder) holder).idMixtureTextview.setBackground(mCtx.getDrawable(R.drawable.shape_round_half_black_50_10));
                } else {
                    ((TextHolder) holder).idMixtureTextview.setBackground(mCtx.getDrawable(R.drawable.shape_round_half_black_50));
                }
            }
        }
        // Whether a handler is attached depends on the field at bind time, and the handler reads
        // the field again when clicked. position is the value captured at this bind, not re-read
        // at click time.
        if (mIOnitemClickListener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIOnitemClickListener.onClick(holder.itemView, position);
                }
            });
    }

    //设置item点击监听
    public void setIOnitemClickListener(IOnitemClickListener onclickListener) {
        // Already-attached handlers read this field when clicked, so a new listener also applies
        // to them. Rows bound while the field was null have no handler until they are rebound.
        mIOnitemClickListener = onclickListener;
    }

    private IOnitemClickListener mIOnitemClickListener;

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it reflects any size change the owner
        // makes.
        return textChatMsgList.size();
    }

    //条目布局类型的枚举
    public enum MsgType {
        /**
         * Ordinals serve as view-type ids. Both getItemViewType and onCreateViewHolder use
         * ordinal(), so reordering the constants changes the ints but keeps the two sides in step.
         */
        SYSSTEM, TEXT, NOTIFICITY;
    }

    /**
     * 系统通知消息
     */
    public class SystemHolder extends RecyclerView.ViewHolder {
        public TextView tvSysInfo;

        /**
         * Views are looked up once per holder, so binding does not search the view tree each time.
         */
        public SystemHolder(View itemView) {
            super(itemView);
            tvSysInfo = itemView.findViewById(R.id.tv_sys_info);
        }
    }

    /**
     * 礼物通知，进入、点赞等通知消息
     */
    public class NotifyHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvContent;
        public LinearLayout llMsgbg;

        /**
         * Child views are resolved once here and then reused on every bind.
         */
        public NotifyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            llMsgbg = itemView.findViewById(R.id.ll_msgbg);
        }
    }

    /**
     * 文本、代表信息
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public ImageView iv1;
        public ImageView iv2;
        public TextView tvFenLevel;
        public TextView tvFenInfo;
        public LinearLayout llFen;
        public TextView tvMoreName;
        public ImageView iv4;
        public MixtureTextView idMixtureTextview;

        /**
         * All eight views are cached so that onBindViewHolder can set text, images and visibility
         * without repeated lookups.
         */
        public TextHolder(View itemView) {
            super(itemView);
            iv1 = itemView.findViewById(R.id.iv_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            tvFenLevel = itemView.findViewById(R.id.tv_fen_level);
            tvFenInfo = itemView.findViewById(R.id.tv_fen_info);
            llFen = itemView.findViewById(R.id.ll_fen);
            tvMoreName = itemView.findViewById(R.id.tv_more_name);
            iv4 = itemView.findViewById(R.id.iv_4);
            idMixtureTextview = itemView.findViewById(R.id.id_mixtureTextview);
        }
    }
}
