/*
 * Holds fixed string keys used as event ids elsewhere in the app; the class has no behaviour
 * beyond these constant values.
 */
package com.velderen.runsen.constant;

public class UmengEvent {
    public static final String RUNSEN_MAIN = "runsen_main";//主页面
    public static final String RUNSEN_BUY = "runsen_buy";
    public static final String RUNSEN_MINE = "runsen_mine";//个人中心
    public static final String RUNSEN_MAKE_TEA = "runsen_make_tea";//点击去制茶

    public static final String RUNSEN_MAKE_OTHER = "runsen_make_other";//点击去代制茶


    public static final String RUNSEN_TREE = "runsen_tree";//浇茶引导

}
