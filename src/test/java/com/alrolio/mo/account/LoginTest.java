package com.alrolio.mo.account;

import static com.alrolio.mo.account.Screens.next;
import static com.alrolio.mo.account.Screens.str;
import static com.alrolio.mo.account.Screens.tapForToast;
import static com.alrolio.mo.account.Screens.text;
import static com.alrolio.mo.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alrolio.mo.R;
import com.alrolio.mo.Wait;
import com.alrolio.mo.activity.MainActivity;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.WangJiActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

/** The login screen (where the signature check would send a visitor): SMS code, log in, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The phone of user 2001 in the backend store, as the user checks below confirm.
     */
    private static final String PHONE = "13800002001";
    private Backend backend;
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        // Built before every test, so each test has its own backend and login screen.
        backend = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void asksForAnSmsCode() {
        type(login, R.id.et_login_shou, PHONE);
        // The picture code comes from the store, so the request passes the image check.
        type(login, R.id.et_local_code, backend.store.pictureCode);

        assertEquals("验证码已发送", tapForToast(login, R.id.tv_zhu_yan));
        // The server stored a six-digit code for the phone.
        assertEquals(6, backend.store.smsCodes.get(PHONE).length());
        assertFalse("the button counts down", login.findViewById(R.id.tv_zhu_yan).isEnabled());
    }

    @Test
    public void smsCodeRequestRefusesMissingOrWrongInput() {
        // The checks run in order (empty phone, malformed phone, missing picture code), each with
        // its own toast.
        assertEquals(str(R.string.please_enter_your_mobile_phone_number), tapForToast(login, R.id.tv_zhu_yan));
        type(login, R.id.et_login_shou, "1380000");
        assertEquals(str(R.string.phone_num_error), tapForToast(login, R.id.tv_zhu_yan));
        type(login, R.id.et_login_shou, PHONE);
        assertEquals(str(R.string.qsr_yan_ma), tapForToast(login, R.id.tv_zhu_yan));
        // None of those taps reached the server: no request to /api/msm was recorded.
        assertNull(backend.last("/api/msm"));

        // A wrong picture code does reach the server, which stores no code; the button stays
        // enabled because no countdown started.
        type(login, R.id.et_local_code, "x" + backend.store.pictureCode);
        assertEquals("图形验证码错误", tapForToast(login, R.id.tv_zhu_yan));
        assertTrue(backend.store.smsCodes.isEmpty());
        assertTrue(login.findViewById(R.id.tv_zhu_yan).isEnabled());
    }

    @Test
    public void logsInWithTheSmsCodeAndOpensTheShell() {
        // Screens.logIn goes through the login flow for the phone and returns the shell it opens.
        MainActivity main = Screens.logIn(backend, PHONE);

        Application app = RuntimeEnvironment.getApplication();
        // The token the server issued must end up both in the saved user info and in OkGo's common
        // headers, which go with later requests.
        String token = (String) backend.store.users.get("2001").get("token");
        assertFalse(token.isEmpty());
        assertEquals(token, UserInfoUtils.getToken());
        assertEquals(token, OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        assertEquals("2001", UserInfoUtils.getUserId(app));
        assertEquals("晴天", UserInfoUtils.getUserInfo(app, UserInfoUtils.NICKNAME));
        assertEquals("sig2001", UserInfoUtils.getUserInfo(app, UserInfoUtils.UserSig));
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginRefusesMissingFieldsAndAWrongCode() {
        // Login checks the phone, then its format, then the sms code; a picture code alone does
        // not get past the last check.
        assertEquals(str(R.string.qsr_shou_ji_hao), tapForToast(login, R.id.tv_login_login));
        type(login, R.id.et_login_shou, "138000020");
        assertEquals(str(R.string.phone_num_error), tapForToast(login, R.id.tv_login_login));
        type(login, R.id.et_login_shou, PHONE);
        assertEquals(str(R.string.qsr_yan_ma), tapForToast(login, R.id.tv_login_login));
        type(login, R.id.et_local_code, backend.store.pictureCode);
        assertEquals(str(R.string.qsr_yan_ma), tapForToast(login, R.id.tv_login_login));
        // No request to /api/loginphone was recorded for any of these refusals.
        assertNull(backend.last("/api/loginphone"));

        // A planted code makes the server's comparison known: 222222 fails it.
        backend.store.smsCodes.put(PHONE, "111111");
        type(login, R.id.et_v_code, "222222");
        assertEquals("验证码错误", tapForToast(login, R.id.tv_login_login));
        type(login, R.id.et_login_shou, "13900009999");
        // An unregistered phone is refused by the server.
        assertEquals("该手机号未注册", tapForToast(login, R.id.tv_login_login));
        assertFalse(login.isFinishing());
        // After every refusal the user is still not logged in and the screen stays open.
        assertFalse(UserInfoUtils.isLogin(login));
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        login.findViewById(R.id.tv_login_forget).performClick();
        // next waits for the activity started from the login screen and returns it.
        WangJiActivity reset = next(login, WangJiActivity.class);
        assertEquals(str(R.string.forgetpwd), text(reset, R.id.tv_base_title));

        type(reset, R.id.et_wang_shou, PHONE);
        assertEquals("验证码已发送", tapForToast(reset, R.id.tv_wang_yan));
        String code = backend.store.smsCodes.get(PHONE);
        type(reset, R.id.et_wang_yan, code);
        type(reset, R.id.et_wang_mi, "newpass8");
        assertEquals("密码已重置，请重新登录", tapForToast(reset, R.id.tv_wang_ji));
        // A successful reset closes the reset screen, and the stored password has changed.
        assertTrue(reset.isFinishing());
        Map<String, Object> user = backend.store.users.get("2001");
        assertEquals("newpass8", user.get("password"));

        // back on the login screen: the code was used up by the reset, a new one logs in
        type(login, R.id.et_login_shou, PHONE);
        type(login, R.id.et_local_code, backend.store.pictureCode);
        type(login, R.id.et_v_code, code);
        // The code used for the reset is no longer accepted by login.
        assertEquals("验证码错误", tapForToast(login, R.id.tv_login_login));
        // A fresh code is requested, and the one now stored logs in.
        assertEquals("验证码已发送", tapForToast(login, R.id.tv_zhu_yan));
        type(login, R.id.et_v_code, backend.store.smsCodes.get(PHONE));
        assertEquals("登录成功", tapForToast(login, R.id.tv_login_login));
        next(login, MainActivity.class);
    }

    @Test
    public void passwordResetRefusesMissingFieldsAndAnUnknownPhone() {
        login.findViewById(R.id.tv_login_forget).performClick();
        WangJiActivity reset = next(login, WangJiActivity.class);

        // Both buttons check the phone first, with the same toasts.
        assertEquals(str(R.string.please_enter_your_mobile_phone_number), tapForToast(reset, R.id.tv_wang_yan));
        assertEquals(str(R.string.please_enter_your_mobile_phone_number), tapForToast(reset, R.id.tv_wang_ji));
        type(reset, R.id.et_wang_shou, "1380");
        assertEquals(str(R.string.phone_num_error), tapForToast(reset, R.id.tv_wang_yan));
        assertEquals(str(R.string.phone_num_error), tapForToast(reset, R.id.tv_wang_ji));
        type(reset, R.id.et_wang_shou, "13900009999");
        // The code and then the password are checked next. No request to /api/forgetpass is made
        // until every field is filled.
        assertEquals(str(R.string.hint_input_code), tapForToast(reset, R.id.tv_wang_ji));
        type(reset, R.id.et_wang_yan, "123456");
        assertEquals(str(R.string.input_pwd), tapForToast(reset, R.id.tv_wang_ji));
        assertNull(backend.last("/api/forgetpass"));

        type(reset, R.id.et_wang_mi, "newpass8");
        // The server then refuses the unknown phone, and the screen stays open.
        assertEquals("该手机号未注册", tapForToast(reset, R.id.tv_wang_ji));
        assertFalse(reset.isFinishing());
    }
}
