/*
 * Keeps login state in SPUtil storage. loginSuc saves token, phone and a login_state flag, but
 * only when the token is non-empty. loginSaveUserInfo saves phone and a verification value from
 * the profile. loginOut clears storage. loginStatus reads the flag, defaulting to false. hasLogin
 * checks that flag and, when logged out, opens LoginActivity.
 */
package com.velderen.runsen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velderen.runsen.R;
import com.velderen.runsen.ui.login.LoginActivity;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;

/**
 * 和用户以及用户登录状态相关的方法
 */
public class UserBiz {
    private UserBiz() {
    }

    /**
     * 用户登录成功后,保存用户的信息,更新登录状态
     *
     */
    public static void loginSuc(Context context, LoginBean loginBean) {

        // loginBean must not be null. An empty token leaves all stored values untouched, so
        // login_state does not change.
        if (CheckUtil.isNotEmpty(loginBean.getToken())) {
            //登录状态我们是保存在本地的,登录时更新下
            SPUtil.put("token", loginBean.getToken());
            SPUtil.put("phone", loginBean.getPhone());
            //更新登录状态
            SPUtil.put("login_state", true);
        }
    }
    public static void loginSaveUserInfo(Context context, PersonalCenterBean profileBean) {
        if (profileBean != null) {
            SPUtil.put("phone",profileBean.getPhone());
            SPUtil.put("cert",profileBean.getIs_veridate());
        }


    }


    /**
     * 清空用户数据(包括登录状态)
     */
    public static void loginOut() {

        //清空用户数据
        SPUtil.clearAll();
    }

    /**
     * 用于各处判断登录状态，登录页在拿到登录的用户后会更新保存下来
     */
    public static boolean loginStatus() {
        // The default false autoboxes to Boolean, and the stored value must be a Boolean for this
        // cast to work.
        return (boolean) SPUtil.get("login_state", false);
    }


    /**
     * 登录状态判断+对应起登录页面
     * 这应该是缺省的，也是推荐的使用方式
     *
     * @return true-已登录 false-未登录
     */
    public static boolean hasLogin(Context context) {
        boolean isLogin = loginStatus();
        if (!isLogin) {
            //如果未登录，回登录页  跳转到登陆页
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            // Outside an Activity (application or service context) the login page needs a task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // The slide transition only applies when starting from an Activity.
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(R.anim.act_enter_right,
                        R.anim.act_exit_left);
            }
        }
        // Returns the status from before navigating. When it is false the login page is already
        // opening, so the caller should stop its action.
        return isLogin;
    }


}
