/*
 * Logs user 2001 in, then starts the pay password screen straight from an intent that carries a
 * phone number, and drives it with the shared Screens helpers. One test takes the success path and
 * checks that the store keeps the MD5 of the new password. The other test meets each local refusal
 * in the order the screen checks its fields, then a server refusal. It checks that nothing was
 * sent or stored until that point.
 */
package com.alrolio.mo.account;

import static com.alrolio.mo.account.Screens.str;
import static com.alrolio.mo.account.Screens.tapForToast;
import static com.alrolio.mo.account.Screens.text;
import static com.alrolio.mo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alrolio.mo.R;
import com.alrolio.mo.Session;
import com.alrolio.mo.activity.user.PayPWDActivity;
import com.alrolio.mo.utils.ParamsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The pay password screen, which no screen opens: started by its intent as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private Backend backend;
    private PayPWDActivity screen;

    @Before
    public void start() throws Exception {
        // The returned backend is the one the app talks to; its store supplies the SMS codes and
        // user records read below.
        backend = Session.logIn("2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPWDActivity.class)
                .putExtra(PayPWDActivity.KEY_PHONE, "13800002001");
        // setup() runs create, start and resume, so the views exist before the tests type into
        // them.
        screen = Robolectric.buildActivity(PayPWDActivity.class, intent).setup().get();
    }

    @Test
    public void setsThePayPassword() {
        assertEquals("支付密码", text(screen, R.id.tv_base_title));
        // Requesting the code first puts a fresh code in the store under 2001, which the next line
        // reads back.
        assertEquals("验证码已发送", tapForToast(screen, R.id.tv_send_code));
        type(screen, R.id.et_code, backend.store.smsCodes.get("2001"));
        type(screen, R.id.et_new_pwd, "135790");
        type(screen, R.id.et_repeat, "135790");

        assertEquals("支付密码设置成功", tapForToast(screen, R.id.tv_base_menu));
        assertTrue(screen.isFinishing());
        // The store keeps a digest and not the typed text, so the expected value is computed with
        // the app's own md5.
        assertEquals(ParamsUtils.md5("135790"), backend.store.users.get("2001").get("pay_pwd"));
    }

    @Test
    public void refusesCodesAndPasswordsThatAreNotSixDigits() {
        // With every field empty the code is checked first, and each later step fixes one field so
        // the toast moves on to the next check.
        assertEquals(str(R.string.hint_input_code), tapForToast(screen, R.id.tv_base_menu));
        type(screen, R.id.et_code, "12ab");
        assertEquals(str(R.string.hint_input_code), tapForToast(screen, R.id.tv_base_menu));
        type(screen, R.id.et_code, "123456");
        assertEquals(str(R.string.please_new_paw_pay), tapForToast(screen, R.id.tv_base_menu));
        type(screen, R.id.et_new_pwd, "12345");
        assertEquals(str(R.string.please_new_paw_pay), tapForToast(screen, R.id.tv_base_menu));
        type(screen, R.id.et_new_pwd, "135790");
        type(screen, R.id.et_repeat, "abcdef");
        assertEquals(str(R.string.please_intput_two_paw_pay), tapForToast(screen, R.id.tv_base_menu));
        type(screen, R.id.et_repeat, "135791");
        assertEquals(str(R.string.two_paw_no_same), tapForToast(screen, R.id.tv_base_menu));
        // No upPayPwd request was recorded, so every refusal above stopped before the network.
        assertNull(backend.last("/api/MemberAgent/upPayPwd"));

        type(screen, R.id.et_repeat, "135790");
        // Every field now passes locally, but 123456 was never issued, so the server refuses it
        // and the screen stays open.
        assertEquals("验证码错误", tapForToast(screen, R.id.tv_base_menu));
        assertFalse(screen.isFinishing());
        assertNull(backend.store.users.get("2001").get("pay_pwd"));
    }
}
