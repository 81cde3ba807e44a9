/*
 * Shows one page of gifts as grid cells with each gift's image, price and name, and keeps one
 * selection within the list it was given. Tapping an unselected cell clears every item's flag,
 * marks the tapped one, redraws all cells and reports the position to the listener. Tapping a cell
 * that is already selected does nothing.
 */
package com.alrolio.mo.activity.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrolio.mo.R;
import com.alrolio.mo.interfaces.AdapterClickListener;
import com.alrolio.mo.utils.OptionsUtils;
import com.alrolio.mo.utils.ScreenUtils;

import java.util.List;

public class LiWuAdapter extends RecyclerView.Adapter<LiWuAdapter.ViewHolder> {

    private List<LiWuBean.DataBean> list;
    private Context mContext;
    private AdapterClickListener listener;
    private LinearLayout.LayoutParams params;

    public LiWuAdapter(Context context, List<LiWuBean.DataBean> list,
                       AdapterClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        this.list = list;
        // Cell edge is the screen width minus 50dp, split across four columns; e.g. 1080px at
        // density 3 gives (1080 − 150) / 4 = 232px.
        int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 50)) / 4;
        params = new LinearLayout.LayoutParams(w, w);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_li_wu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The image path is the item's display value appended to a fixed base address; Glide is
        // given the application context.
        Glide.with(mContext.getApplicationContext())
                .load("http://gifts.example/" + list.get(position).getGiviDisplay())

                .apply(OptionsUtils.defaultOptions())
                .into(holder.imageView);

        holder.textView.setText(list.get(position).getGiviGold() + "青椒");

        // Both branches set the background because recycled holders keep the background of the
        // item they last showed.
        if (list.get(position).isSelect()) {
            holder.layout.setBackgroundResource(R.drawable.shape_box_theme_2);
        } else {
            holder.layout.setBackgroundResource(0);
        }

        holder.tvName.setText(list.get(position).getGiviName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the selection changes, so repeated taps on the same cell do not
                // notify the listener again.
                if (!list.get(position).isSelect()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    notifyDataSetChanged();
                    // The page argument is always 0 here; the owning fragment replaces it with its
                    // own page index before passing the tap on.
                    listener.onAdapterClick(position, null, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four views looked up once from the item layout, so binding does not search the
     * view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;
        private ImageView imageView;
        private TextView textView, tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.ll_li_wu);
            imageView = itemView.findViewById(R.id.iv_li_wu);
            textView = itemView.findViewById(R.id.tv_li_wu);
            tvName = itemView.findViewById(R.id.tv_li_wu_name);
        }
    }
}
