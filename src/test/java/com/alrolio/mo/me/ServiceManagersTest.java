/*
 * Checks two Me tab entries. The customer-service entry only starts a WebViewActivity with title
 * and url extras. In the room-manager list, removing a manager goes through a confirm dialog, a
 * toast and the row disappearing, and RoomEndpoints' admin set for my room must then lose that
 * user.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.MyManagerActivity;
import com.alrolio.mo.activity.user.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.RoomEndpoints;

/** The customer-service page and the managers of my room. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagersTest {

    @Test
    public void customerServiceOpensItsPage() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_aboutus);
        // No screen is built here. The intent's extras are all that is checked.
        Intent page = shadowOf(me.main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("联系客服", page.getStringExtra("title"));
        // The URL is compared exactly, including the doubled slash, so the test fixes how the base
        // and the path are joined.
        assertEquals("http://app.example//api/article", page.getStringExtra("url"));
    }

    @Test
    public void roomManagersAreListedAndOneIsRemoved() throws Exception {
        Me me = Me.open();
        me.tap(R.id.tv_manager);
        MyManagerActivity managers = Me.next(me.main, MyManagerActivity.class);
        RecyclerView rows = managers.findViewById(R.id.recycleview);
        // Both manager rows must bind before they are read. The first row is user 6002, with its
        // level in the lower-case "lv" form.
        Wait.until("managers", () -> rows.getChildCount() == 2);
        assertEquals("青柠", Me.text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("lv7", Me.text(rows.getChildAt(0), R.id.tv_level));
        assertEquals("大熊", Me.text(rows.getChildAt(1), R.id.tv_name));

        rows.getChildAt(0).findViewById(R.id.tv_cancle).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Me.text takes a root view and an id, so the dialog's text is read through the root of
        // its own content view.
        assertEquals("确定取消 青柠 的管理员身份吗？", Me.text(confirm.findViewById(R.id.tv_dialog_content).getRootView(), R.id.tv_dialog_content));
        confirm.findViewById(R.id.tv_dialog_sure).performClick();
        Me.toast("已移除房管");
        Wait.until("row removed", () -> rows.getChildCount() == 1);
        assertEquals("大熊", Me.text(rows.getChildAt(0), R.id.tv_name));
        // 6002 is the manager just removed, so the room keyed by my id must no longer list it.
        assertFalse(me.backend.area(RoomEndpoints.class).room(Me.ME).admins.contains("6002"));
    }
}
