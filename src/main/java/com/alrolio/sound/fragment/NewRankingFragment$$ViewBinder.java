/*
 * Binds the ranking fragment's fields to views in its inflated layout and releases them again.
 * bind looks up each of 32 view ids in the given source through the Finder, casts each found view
 * to its field's declared type and stores it on the target. unbind sets the same 32 fields back to
 * null. The fragment's ButterKnife.bind and ButterKnife.unbind calls lead here, so the fields hold
 * views only between those two calls.
 */
package com.alrolio.sound.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

/**
 * The type bound keeps the binder usable for the fragment class and any subclass, since the fields
 * are assigned directly on the target.
 */
public class NewRankingFragment$$ViewBinder<T extends NewRankingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in declaration order and stops at the first failure, so fields before a
   * missing id are already set when bind fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is only needed until it is
    // cast and stored.
    View view;
    // The lookup is required, so an id absent from the layout makes bind fail instead of leaving
    // the field null. The text argument names the field for that error message.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    // The id and the field name differ here (swip feeds refreshLayout), and the message text names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.swip, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swip, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.riv_avator2, "field 'rivAvator2'");
    target.rivAvator2 = finder.castView(view, R.id.riv_avator2, "field 'rivAvator2'");
    view = finder.findRequiredView(source, R.id.iv_rank_top2_bg, "field 'ivRankTop2Bg'");
    target.ivRankTop2Bg = finder.castView(view, R.id.iv_rank_top2_bg, "field 'ivRankTop2Bg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.ll_name2, "field 'llName2'");
    target.llName2 = finder.castView(view, R.id.ll_name2, "field 'llName2'");
    view = finder.findRequiredView(source, R.id.iv_newlevel2, "field 'ivNewlevel2'");
    target.ivNewlevel2 = finder.castView(view, R.id.iv_newlevel2, "field 'ivNewlevel2'");
    view = finder.findRequiredView(source, R.id.tv_newlevel2, "field 'tvNewlevel2'");
    target.tvNewlevel2 = finder.castView(view, R.id.tv_newlevel2, "field 'tvNewlevel2'");
    view = finder.findRequiredView(source, R.id.ll_new_userlevel2, "field 'llNewUserlevel2'");
    target.llNewUserlevel2 = finder.castView(view, R.id.ll_new_userlevel2, "field 'llNewUserlevel2'");
    view = finder.findRequiredView(source, R.id.tv_meili2, "field 'tvMeili2'");
    target.tvMeili2 = finder.castView(view, R.id.tv_meili2, "field 'tvMeili2'");
    // tab1 closes the block of rank-2 views (avatar 2, top-2 background, nickname, meili 2). The
    // fragment's onClick relies on this pairing by sending tab1 taps to the second-place user.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.riv_avator1, "field 'rivAvator1'");
    target.rivAvator1 = finder.castView(view, R.id.riv_avator1, "field 'rivAvator1'");
    view = finder.findRequiredView(source, R.id.iv_rank_top1_bg, "field 'ivRankTop1Bg'");
    target.ivRankTop1Bg = finder.castView(view, R.id.iv_rank_top1_bg, "field 'ivRankTop1Bg'");
    view = finder.findRequiredView(source, R.id.tv_nickname1, "field 'tvNickname1'");
    target.tvNickname1 = finder.castView(view, R.id.tv_nickname1, "field 'tvNickname1'");
    view = finder.findRequiredView(source, R.id.iv_level1, "field 'ivLevel1'");
    target.ivLevel1 = finder.castView(view, R.id.iv_level1, "field 'ivLevel1'");
    view = finder.findRequiredView(source, R.id.ll_name1, "field 'llName1'");
    target.llName1 = finder.castView(view, R.id.ll_name1, "field 'llName1'");
    view = finder.findRequiredView(source, R.id.iv_newlevel1, "field 'ivNewlevel1'");
    target.ivNewlevel1 = finder.castView(view, R.id.iv_newlevel1, "field 'ivNewlevel1'");
    view = finder.findRequiredView(source, R.id.tv_newlevel1, "field 'tvNewlevel1'");
    target.tvNewlevel1 = finder.castView(view, R.id.tv_newlevel1, "field 'tvNewlevel1'");
    view = finder.findRequiredView(source, R.id.ll_new_userlevel1, "field 'llNewUserlevel1'");
    target.llNewUserlevel1 = finder.castView(view, R.id.ll_new_userlevel1, "field 'llNewUserlevel1'");
    view = finder.findRequiredView(source, R.id.tv_meili1, "field 'tvMeili1'");
    target.tvMeili1 = finder.castView(view, R.id.tv_meili1, "field 'tvMeili1'");
    // tab2 closes the block of rank-1 views, so it is the first-place container even though its
    // number is 2.
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.riv_avator3, "field 'rivAvator3'");
    target.rivAvator3 = finder.castView(view, R.id.riv_avator3, "field 'rivAvator3'");
    view = finder.findRequiredView(source, R.id.iv_rank_top2_bg3, "field 'ivRankTop2Bg3'");
    target.ivRankTop2Bg3 = finder.castView(view, R.id.iv_rank_top2_bg3, "field 'ivRankTop2Bg3'");
    view = finder.findRequiredView(source, R.id.tv_nickname3, "field 'tvNickname3'");
    target.tvNickname3 = finder.castView(view, R.id.tv_nickname3, "field 'tvNickname3'");
    view = finder.findRequiredView(source, R.id.iv_level3, "field 'ivLevel3'");
    target.ivLevel3 = finder.castView(view, R.id.iv_level3, "field 'ivLevel3'");
    view = finder.findRequiredView(source, R.id.ll_name3, "field 'llName3'");
    target.llName3 = finder.castView(view, R.id.ll_name3, "field 'llName3'");
    view = finder.findRequiredView(source, R.id.iv_newlevel3, "field 'ivNewlevel3'");
    target.ivNewlevel3 = finder.castView(view, R.id.iv_newlevel3, "field 'ivNewlevel3'");
    view = finder.findRequiredView(source, R.id.tv_newlevel3, "field 'tvNewlevel3'");
    target.tvNewlevel3 = finder.castView(view, R.id.tv_newlevel3, "field 'tvNewlevel3'");
    view = finder.findRequiredView(source, R.id.ll_new_userlevel3, "field 'llNewUserlevel3'");
    target.llNewUserlevel3 = finder.castView(view, R.id.ll_new_userlevel3, "field 'llNewUserlevel3'");
    view = finder.findRequiredView(source, R.id.tv_meili3, "field 'tvMeili3'");
    target.tvMeili3 = finder.castView(view, R.id.tv_meili3, "field 'tvMeili3'");
    // tab3 closes the rank-3 block, whose background id reuses the top2 name with a 3 suffix.
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
  }

  /**
   * Clears every field set in bind, one for one. Fragment code that runs after this call sees null
   * views, which is why the fragment's error callback checks refreshLayout first.
   */
  @Override
  public void unbind(T target) {
    target.recycleview = null;
    target.refreshLayout = null;
    target.rivAvator2 = null;
    target.ivRankTop2Bg = null;
    target.tvNickname = null;
    target.ivLevel = null;
    target.llName2 = null;
    target.ivNewlevel2 = null;
    target.tvNewlevel2 = null;
    target.llNewUserlevel2 = null;
    target.tvMeili2 = null;
    target.tab1 = null;
    target.rivAvator1 = null;
    target.ivRankTop1Bg = null;
    target.tvNickname1 = null;
    target.ivLevel1 = null;
    target.llName1 = null;
    target.ivNewlevel1 = null;
    target.tvNewlevel1 = null;
    target.llNewUserlevel1 = null;
    target.tvMeili1 = null;
    target.tab2 = null;
    target.rivAvator3 = null;
    target.ivRankTop2Bg3 = null;
    target.tvNickname3 = null;
    target.ivLevel3 = null;
    target.llName3 = null;
    target.ivNewlevel3 = null;
    target.tvNewlevel3 = null;
    target.llNewUserlevel3 = null;
    target.tvMeili3 = null;
    target.tab3 = null;
  }
}
