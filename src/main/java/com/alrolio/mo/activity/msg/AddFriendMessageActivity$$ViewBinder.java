/*
 * ButterKnife binder for AddFriendMessageActivity. bind looks up the request list and the
 * empty-state text by id, fails with the quoted field name if either is missing, and casts them
 * into the activity's fields. unbind sets both back to null.
 */
package com.alrolio.mo.activity.msg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrolio.mo.R;

public class AddFriendMessageActivity$$ViewBinder<T extends AddFriendMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.add_friend_rv, "field 'rvFriendMessage'");
        target.rvFriendMessage = (RecyclerView) finder.castView(view, R.id.add_friend_rv, "field 'rvFriendMessage'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_one, "field 'tvNoOneAdd'");
        target.tvNoOneAdd = (TextView) finder.castView(view, R.id.tv_no_one, "field 'tvNoOneAdd'");
    }

    @Override
    public void unbind(T target) {
        target.rvFriendMessage = null;
        target.tvNoOneAdd = null;
    }
}
