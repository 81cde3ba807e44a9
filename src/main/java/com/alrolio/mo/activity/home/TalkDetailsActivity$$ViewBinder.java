/*
 * Connects the views of the talk details layout to the fields of TalkDetailsActivity and detaches
 * them again. bind looks up each required view by id in the source, casts it to the field's type
 * and assigns it. unbind sets those same fields back to null, so it must run after bind and must
 * cover every field that bind sets.
 */
package com.alrolio.mo.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alrolio.mo.R;

public class TalkDetailsActivity$$ViewBinder<T extends TalkDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // bound layout, so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the back icon
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvLeftTitle = finder.castView(finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle'"), R.id.tv_left_title, "field 'tvLeftTitle'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llBaseSouSuo = finder.castView(finder.findRequiredView(source, R.id.ll_base_sou_suo, "field 'llBaseSouSuo'"), R.id.ll_base_sou_suo, "field 'llBaseSouSuo'");
    target.ivBaseMenu = finder.castView(finder.findRequiredView(source, R.id.iv_base_menu, "field 'ivBaseMenu'"), R.id.iv_base_menu, "field 'ivBaseMenu'");
    target.tvBaseMenu = finder.castView(finder.findRequiredView(source, R.id.tv_base_menu, "field 'tvBaseMenu'"), R.id.tv_base_menu, "field 'tvBaseMenu'");
    // viewTopLine is declared as a plain View, so it is assigned without a cast.
    target.viewTopLine = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.swip = finder.castView(finder.findRequiredView(source, R.id.swip, "field 'swip'"), R.id.swip, "field 'swip'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.etInputPop = finder.castView(finder.findRequiredView(source, R.id.et_input_pop, "field 'etInputPop'"), R.id.et_input_pop, "field 'etInputPop'");
    target.btInputPop = finder.castView(finder.findRequiredView(source, R.id.bt_input_pop, "field 'btInputPop'"), R.id.bt_input_pop, "field 'btInputPop'");
    target.llCommentInput = finder.castView(finder.findRequiredView(source, R.id.ll_comment_input, "field 'llCommentInput'"), R.id.ll_comment_input, "field 'llCommentInput'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the view references after unbinding; any field added to bind
    // should also be cleared here.
    target.ivLeft = null;
    target.tvLeftTitle = null;
    target.tvTitle = null;
    target.llBaseSouSuo = null;
    target.ivBaseMenu = null;
    target.tvBaseMenu = null;
    target.viewTopLine = null;
    target.recycler = null;
    target.swip = null;
    target.scrollView = null;
    target.etInputPop = null;
    target.btInputPop = null;
    target.llCommentInput = null;
  }
}
