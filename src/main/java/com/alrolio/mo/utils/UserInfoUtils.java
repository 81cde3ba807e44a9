/*
 * Keeps the logged-in user's profile, token and flags as strings in one private SharedPreferences
 * file and reads them back with defaults. Single-value writes skip empty values. The bean
 * overloads instead copy every non-empty declared field by reflection, using the field's own name
 * as the key, so bean field names must match the key constants used for reading. resetUserInfo
 * blanks the identity keys, which makes isLogin return false. Every write uses commit, which saves
 * synchronously.
 */
package com.alrolio.mo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alrolio.mo.bean.LoginBean;
import com.alrolio.mo.bean.VipInfoBean;

import java.lang.reflect.Field;

public class UserInfoUtils {
    /**
     * All methods read and write this one file, so keys from the bean saves, the constants and the
     * token share a single namespace.
     */
    private static final String CONFIG_NAME="mosheng";
    /**
     * Login state depends only on a non-empty "id" value, not on the token.
     */
    public static boolean isLogin(Context context){//是否登陆
        SharedPreferences sp=getSharedPreferences(context);
        String token=sp.getString("id","");
        return !TextUtils.isEmpty(token);
    }
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        return sp.edit();
    }
    /**
     * A missing key reads as an empty string.
     */
    public static  String getUserInfo(Context context,String key){
        SharedPreferences sp=getSharedPreferences(context);
        return sp.getString(key,"");
    }
    /**
     * Preference key names. Because the bean saves use raw field names as keys, a constant can be
     * read back only if it equals the bean's field name, e.g. NICKNAME is "name" and HEAD_IMG is
     * "portrait".
     */
    public static final String  CLIENT_ID="client_id";
    public static final String WEB_SCOKET="web_scoket";
    public static final  String IM_LOGIN="im_login";
    public static final java.lang.String HEAD_IMG="portrait";//头像

    public static final String SEX="sex" ;
    public static final String INTERESTINGS="interestings";//爱好
    public static final String INTERESTING_IDS="interesting_ids";//爱好id
    public static final String FIRST="first";
    public static final String LEVEL="level";//用户等级
    public static final String PHONE="phone";
    public static final String NICKNAME="name";
    public static final String USERID="id";//用户id
    public static final String BIRTHDAY="birthday";
    public static final String LOOKMAXCOUNT="lookmaxcount";
    public static final String LOOKCOUNT="lookcount";
    public static final String PWD="pay_pwd";
    public static final String AT="at";
    public static final String ZAN="zan";
    public static final String ZONECOUNT="zonecount";
    public static final String FUNS="funs";//粉丝
    public static final String MONEY="money";
    public static final String GOLD="gold";
    public static final String LANG="lang";
    public static final String DURATION="duration";
    public static final String HEIGHT="height";
    public static final String WEIGHT="weight";
    public static final String JOB="job";
    public static final String COUNTRY="country";//国家
    public static final String SPREAD="spread";
    public static final String ISLIVE="islive";
    public static final String JOBID = "jobid"; //工作id
    public static final String COUNTRYCODE="countrycode";
    public static final String INTEREST="interest";
    public static final String INTERESTING_TAG="interesting_tag";//兴趣标签
    public static final String UserSig = "UserSig";
    public static final String SIGN = "sign";//个性签名
    public static final String AGE="age";
    public static final String CHARACTER="character";
    public static final String IS_AGENT ="is_agent"; //代理
    public static LoginBean.ObjBean getUserInfo(Context context){
        SharedPreferences sp=getSharedPreferences(context);
        // Each value falls back to its default only when the key is missing, e.g. id "0" and money
        // "0". After resetUserInfo, id holds "" and is returned as "", whereas getUserId maps that
        // to "0".
        LoginBean.ObjBean objBean=new LoginBean.ObjBean();
        objBean.setId(sp.getString("id","0"));
        objBean.setName(sp.getString("name","游客"));
        objBean.setPortrait(sp.getString("portrait",""));
        objBean.setLevel(sp.getString("level","未知"));
        objBean.setSign(sp.getString("sign",""));
        objBean.setGold(sp.getString("gold","0"));
        objBean.setSex(sp.getString("sex",""));
        objBean.setZan(sp.getString("zan",""));
        objBean.setFuns(sp.getString("funs","0"));
        objBean.setAt(sp.getString("at","0"));
        objBean.setPay_pwd(sp.getString("pay_pwd",""));
        objBean.setLookcount(sp.getString("lookcount","0"));
        objBean.setIslive(sp.getString("islive",""));
        objBean.setDuration(sp.getString("duration",""));
        objBean.setPhone(sp.getString("phone",""));
        objBean.setMoney(sp.getString("money","0"));
        objBean.setCountrycode(sp.getString("countrycode",""));
        objBean.setLookmaxcount(sp.getString("lookmaxcount","0"));
        objBean.setBirthday(sp.getString("birthday",""));
        objBean.setSpread(sp.getString("spread","0"));
        objBean.setZonecount(sp.getString("zonecount","0"));
        objBean.is_agent = sp.getString(IS_AGENT,"0");//代理模式，默认0
        return objBean;
    }
    public static void saveUserInfo(Context context, String key , String value){
        SharedPreferences.Editor ed=getEditor(context);
        // Null or empty values are never written, so this cannot clear a key;
        // resetUserInfo(context, key) does that.
        if(!TextUtils.isEmpty(value)) {
            ed.putString(key,value);
            ed.commit();
        }
    }
    public static void saveUserInfo(Context context, LoginBean.ObjBean objBean ){
        if(objBean!=null) {
            SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,
                    Context.MODE_PRIVATE);
            // getDeclaredFields covers the bean class's own fields, static ones included, but not
            // inherited ones. Each value that is non-null with a non-empty toString is stored as a
            // string under the field name.
            Field[] fields = objBean.getClass().getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try{
                for (Field f : fields) {
                    f.setAccessible(true); //设置些属性是可以访问的

                    if (f.get(objBean) != null &&!TextUtils.isEmpty( f.get(objBean).toString())) {
                        editor.putString(f.getName(), f.get(objBean).toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // commit runs in finally, so if reading a field throws, the fields put before it
                // are still saved.
                editor.commit();
            }
        }
    }
    /**
     * The token lives in the same file under a private key, written only through setToken.
     */
    private static final String TOKEN="token";

    /**
     * Uses the shared ContextUitls context rather than a caller-supplied one.
     */
    public static String getToken(){
        SharedPreferences sp=getSharedPreferences(ContextUitls.getContext());
        return sp.getString(TOKEN,"");
    }
    public static String getPayPwd(){
        SharedPreferences sp=getSharedPreferences(ContextUitls.getContext());
        return sp.getString(PWD,"");
    }
    public static void setToken(String token){
        SharedPreferences.Editor ed=getEditor(ContextUitls.getContext());
        if(!TextUtils.isEmpty(token)) {
            ed.putString(TOKEN,token);
            ed.commit();
        }
    }

    /**
     * Same reflective copy as for LoginBean.ObjBean, into the same file, so a VipInfoBean field
     * with the same name as a login field overwrites that value.
     */
    public static void saveUserInfo(Context context, VipInfoBean.ObjBean objBean) {
        if(objBean!=null) {
            SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,
                    Context.MODE_PRIVATE);
            Field[] fields = objBean.getClass().getDeclaredFields();
            SharedPreferences.Editor editor = sp.edit();
            try{
                for (Field f : fields) {
                    f.setAccessible(true); //设置些属性是可以访问的

                    if (f.get(objBean) != null &&!TextUtils.isEmpty( f.get(objBean).toString())) {
                        editor.putString(f.getName(), f.get(objBean).toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                editor.commit();
            }
        }
    }

    public static void resetUserInfo(Context context){
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Keys are set to "" rather than removed, so reads return "" instead of each key's
        // default. Clearing USERID is what makes isLogin return false; token, level, money and the
        // other profile keys are kept.
        editor.putString(USERID,"");
        editor.putString(HEAD_IMG,"");
        editor.putString(NICKNAME,"");
        editor.putString(WEB_SCOKET,"");
        editor.putString(IM_LOGIN,"");
        editor.putString(SIGN,"");
        editor.putString(CLIENT_ID,"");
        editor.putString(UserSig,"");
        editor.commit();
    }
    public static void resetUserInfo(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,"");
        editor.commit();
    }

    /**
     * 获取到用户id
     * @param context 上下文引用
     * @return 用户的id
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String id = sp.getString(USERID, "");
        // Both a missing id and one blanked by resetUserInfo map to "0".
        if(TextUtils.isEmpty(id)){
            id="0";
        }
        return id;
    }
    /**
     * 获取到用户等级
     * @param context 上下文引用
     * @return 用户等级
     */
    public static String getLevel(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String id = sp.getString(LEVEL, "");
        if(TextUtils.isEmpty(id)){
            id="未知";
        }
        return id;
    }
    /**
     * type selects the key: 1 nickname, 2 phone, 3 sex, 4 sign, 5 islive, 6 interests, 7 money, 8
     * interest tag, 9 interest ids, 10 gold, 11 pay password. Unlike saveUserInfo, info is written
     * even when empty. Any other type commits with no change.
     */
    public static void setUserInfo(Context context,String info,int type){
        SharedPreferences.Editor ed=getSharedPreferences(context).edit();
        switch (type){
            case 1:

                ed.putString(NICKNAME,info);
                break;
            case 2:
                ed.putString(PHONE,info);
                break;
            case 3:
                ed.putString(SEX,info);
                break;
            case 4:
                ed.putString(SIGN,info);
                break;
            case 5:
                ed.putString(ISLIVE,info);
                break;

            case 6:

                ed.putString(INTERESTINGS,info);
                break;
            case 7:
                ed.putString(MONEY,info);
                break;
            case 8:
                ed.putString(INTERESTING_TAG,info);
                break;
            case 9:
                ed.putString(INTERESTING_IDS,info);
                break;
            case 10:
                ed.putString(GOLD,info);
                break;
            case 11:
                ed.putString(PWD,info);
                break;
        }
        ed.commit();
    }

}
