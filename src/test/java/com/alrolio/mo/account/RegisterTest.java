/*
 * Drives the registration form reached from the login screen against a Backend started for each
 * test. It covers one complete sign-up that ends in a working login, and a run of refusals raised
 * either by the form or by the server. The @Before step opens LoginActivity, taps its register
 * link and takes the started ZhuCeActivity, so each test begins on an empty form. The success path
 * reads the picture code and the SMS code straight from backend.store, so fields must be filled in
 * the order the codes come into being.
 */
package com.alrolio.mo.account;

import static com.alrolio.mo.account.Screens.next;
import static com.alrolio.mo.account.Screens.str;
import static com.alrolio.mo.account.Screens.tapForToast;
import static com.alrolio.mo.account.Screens.text;
import static com.alrolio.mo.account.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alrolio.mo.R;
import com.alrolio.mo.activity.user.LoginActivity;
import com.alrolio.mo.activity.user.ZhuCeActivity;
import com.alrolio.mo.utils.UserInfoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import backend.AccountEndpoints;
import backend.Backend;

/** Registering from the login screen: avatar, nickname, gender, phone, codes and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000001";
    /**
     * JUnit deletes the folder after each test, so the picked avatar file does not outlive the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;
    private LoginActivity login;
    private ZhuCeActivity register;

    @Before
    public void start() throws Exception {
        // Started before any activity is built, so requests made while the login screen sets up
        // have a server to answer them.
        backend = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_zhu).performClick();
        // The register link starts ZhuCeActivity instead of replacing the login screen; login
        // stays alive and is used again after registration.
        register = next(login, ZhuCeActivity.class);
    }

    @Test
    public void registersAnAccountThatCanLogIn() throws Exception {
        assertEquals(str(R.string.register), text(register, R.id.tv_base_title));
        File picked = folder.newFile("me.jpg");
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // Queued before the camera tap, so the picker returns this file without any picker screen.
        PictureSelector.setNextResult(Collections.singletonList(media));
        AccountEndpoints account = backend.area(AccountEndpoints.class);
        tapForToast(register, R.id.iv_login_camera); // the upload's reply
        // Exactly one upload is expected; its key is the server-side path that the new user's
        // portrait must later equal.
        assertEquals(1, account.uploads.size());
        String path = account.uploads.keySet().iterator().next();
        assertArrayEquals(image, account.uploads.get(path));

        type(register, R.id.et_nick, "新朋友");
        register.findViewById(R.id.rl_male).performClick();
        type(register, R.id.et_zhu_shou, PHONE);
        // The picture code has to be on the form before the SMS request, otherwise the send-code
        // tap would be refused.
        type(register, R.id.et_local_code, backend.store.pictureCode);
        assertEquals("验证码已发送", tapForToast(register, R.id.tv_zhu_yan));
        type(register, R.id.et_zhu_yan, backend.store.smsCodes.get(PHONE));
        type(register, R.id.et_zhu_mi, "pass1234");
        assertEquals("注册成功", tapForToast(register, R.id.tv_zhu_ce));
        assertTrue("back to the login screen", register.isFinishing());

        Map<String, Object> user = backend.store.userByPhone(PHONE);
        assertEquals("新朋友", user.get("name"));
        assertEquals("1", user.get("sex"));
        assertEquals(path, user.get("portrait"));
        assertEquals("pass1234", user.get("password"));
        assertEquals("the password goes in the body, not the address", "POST", backend.last("/api/regbyphone").method);

        // Logging in as the new number must save the same id and profile the backend created,
        // which proves the account works.
        Screens.logIn(backend, PHONE);
        assertEquals(user.get("id"), UserInfoUtils.getUserId(login));
        assertEquals("新朋友", UserInfoUtils.getUserInfo(login, UserInfoUtils.NICKNAME));
        assertEquals(path, UserInfoUtils.getUserInfo(login, UserInfoUtils.HEAD_IMG));
    }

    @Test
    public void registerRefusesMissingFieldsAndATakenPhone() {
        // Checks run in the form's order: empty phone, then the three-digit "139", then missing
        // codes and password; both buttons are probed at each step.
        assertEquals(str(R.string.please_enter_your_mobile_phone_number), tapForToast(register, R.id.tv_zhu_yan));
        assertEquals(str(R.string.please_enter_your_mobile_phone_number), tapForToast(register, R.id.tv_zhu_ce));
        type(register, R.id.et_zhu_shou, "139");
        assertEquals(str(R.string.phone_num_error), tapForToast(register, R.id.tv_zhu_yan));
        assertEquals(str(R.string.phone_num_error), tapForToast(register, R.id.tv_zhu_ce));
        type(register, R.id.et_zhu_shou, "13800002001");
        // With a well-formed phone, the send-code button and the register button report different
        // missing fields.
        assertEquals(str(R.string.qsr_yan_ma), tapForToast(register, R.id.tv_zhu_yan));
        assertEquals(str(R.string.hint_input_code), tapForToast(register, R.id.tv_zhu_ce));
        type(register, R.id.et_zhu_yan, "123456");
        assertEquals(str(R.string.input_pwd), tapForToast(register, R.id.tv_zhu_ce));
        // None of the refusals above reach the server, since the register endpoint has recorded no
        // request.
        assertNull(backend.last("/api/regbyphone"));

        type(register, R.id.et_zhu_mi, "pass1234");
        // 13800002001 passes every local check, so this refusal comes from the server's reply.
        assertEquals("该手机号已注册", tapForToast(register, R.id.tv_zhu_ce));
        type(register, R.id.et_zhu_shou, PHONE);
        // For the free number, "123456" was never sent as a code, so the server rejects it and
        // creates no user.
        assertEquals("验证码错误", tapForToast(register, R.id.tv_zhu_ce));
        assertFalse(register.isFinishing());
        assertNull(backend.store.userByPhone(PHONE));
    }
}
