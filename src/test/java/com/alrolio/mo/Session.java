package com.alrolio.mo;

import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.utils.UserInfoUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Starts the backend stand-in and saves a user as the login screen does, so a test begins behind the check. */
public final class Session {
    private Session() {
    }

    public static Backend logIn(String userId) throws Exception {
        Backend backend = Backend.start();
        Gson gson = new Gson();
        // The store holds users as maps, so a JSON round trip maps the record's fields onto
        // LoginBean.ObjBean by name.
        LoginBean.ObjBean me = gson.fromJson(gson.toJson(backend.store.users.get(userId)), LoginBean.ObjBean.class);
        UserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), me);
        return backend;
    }
}
