/*
 * Reaches the personal center by tapping the header, then opens the change-phone and
 * reset-password screens from it. Each test triggers the local refusals in the order the screen
 * checks them, then a server refusal, then the accepted change. It reads the result back from the
 * backend store. The phone test also returns a result to the personal center and checks that the
 * shown number updates.
 */
package com.alrolio.mo.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.ge.PersonalCenterActivity;
import com.alrolio.mo.activity.ge.personal.ChangePhoneActivity;
import com.alrolio.mo.activity.ge.personal.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The phone number and the login password, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Test
    public void changeThePhoneNumberWithAnSmsCode() throws Exception {
        Me me = Me.open();
        me.tap(R.id.iv_header);
        PersonalCenterActivity personal = Me.next(me.main, PersonalCenterActivity.class);
        Me.tap(personal, R.id.ll_phone);
        // peek leaves the intent queued for the next line, and keeps a copy to answer later with a
        // result.
        Intent request = shadowOf(personal).peekNextStartedActivity();
        ChangePhoneActivity phone = Me.next(personal, ChangePhoneActivity.class);

        Me.type(phone, R.id.et_phone, "1390000");
        Me.tap(phone, R.id.tv_code);
        Me.toast("手机号格式不正确");
        // An empty phone on submit gives a different toast from a malformed phone on the code
        // button.
        Me.type(phone, R.id.et_phone, "");
        Me.tap(phone, R.id.tv_base_menu);
        Me.toast("请输入新手机号");
        Me.type(phone, R.id.et_phone, "13900006001");
        Me.tap(phone, R.id.tv_base_menu);
        Me.toast("请输入验证码");

        Me.tap(phone, R.id.tv_code);
        Me.toast("验证码已发送");
        String code = me.backend.store.smsCodes.get("13900006001");
        // Picks a code that surely differs from the issued one: "000000", or "111111" when
        // "000000" was issued.
        Me.type(phone, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Me.tap(phone, R.id.tv_base_menu);
        Me.toast("验证码错误");
        Me.type(phone, R.id.et_code, code);
        Me.tap(phone, R.id.tv_base_menu);
        Wait.until("phone saved", phone::isFinishing);
        assertEquals("13900006001", me.backend.store.user(Me.ME).get("phone"));

        // RESULT_CANCELED with no data still leads to the new number on screen, so the update does
        // not depend on what the result carries.
        shadowOf(personal).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("13900006001", Me.text(personal, R.id.tv_phone));
    }

    @Test
    public void changeTheLoginPasswordAfterEachCheck() throws Exception {
        Me me = Me.open();
        me.tap(R.id.iv_header);
        PersonalCenterActivity personal = Me.next(me.main, PersonalCenterActivity.class);
        Me.tap(personal, R.id.tv_pwd);
        ResetPwdActivity reset = Me.next(personal, ResetPwdActivity.class);
        // The test keeps this record map and reads it again after each server reply; the
        // assertions expect the change to show up in the same map.
        Map<String, Object> user = me.backend.store.user(Me.ME);

        Me.tap(reset, R.id.tv_base_menu);
        Me.toast("请输入旧密码");
        Me.type(reset, R.id.et_old_pwd, "wrong1");
        Me.tap(reset, R.id.tv_base_menu);
        Me.toast("请输入新密码");
        Me.type(reset, R.id.et_new_pwd, "newpass");
        Me.tap(reset, R.id.tv_base_menu);
        Me.toast("请再次输入新密码");
        Me.type(reset, R.id.et_repeat, "newpas");
        Me.tap(reset, R.id.tv_base_menu);
        Me.toast("两次输入的密码不一致");
        Me.type(reset, R.id.et_repeat, "newpass");
        Me.tap(reset, R.id.tv_base_menu);
        // Every local check passes now; the server refuses the old password wrong1, and the stored
        // one is still abc123.
        Me.toast("原密码错误");
        assertEquals("abc123", user.get("password"));

        // a refused change does not block the next try
        Me.type(reset, R.id.et_old_pwd, "abc123");
        Me.tap(reset, R.id.tv_base_menu);
        Wait.until("password saved", reset::isFinishing);
        assertEquals("newpass", user.get("password"));
    }
}
