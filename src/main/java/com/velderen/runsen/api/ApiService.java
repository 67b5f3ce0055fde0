/*
 * Declares the app's HTTP calls as a Retrofit interface, so Retrofit builds the implementation and
 * each method stands for one POST to a path relative to the client's base URL. Most calls are
 * form-url-encoded: the entries of the @FieldMap map become the request body, and any call that
 * also takes a TOKEN argument sends it as a request header. Each reply is parsed into the generic
 * type given in BaseBean and returned as an RxJava Observable. Three calls differ: getVerify sends
 * its fields from a TreeMap and parses into BaseBean1, uploadAvatar sends a multipart body with no
 * token header, and getCode and getDerivativeList keep the payload as a raw Gson JsonElement.
 */
package com.velderen.runsen.api;

import com.google.gson.JsonElement;
import com.velderen.runsen.ui.home.bean.BannerBean;
import com.velderen.runsen.ui.home.bean.DetailTabBean;
import com.velderen.runsen.ui.home.bean.HomeBean;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBean;
import com.velderen.runsen.ui.home.bean.TreeDialogBean;
import com.velderen.runsen.ui.home.bean.VerifyBean;
import com.velderen.runsen.ui.home.bean.pay.MoreOrderPayBean;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.login.bean.LoginBean;
import com.velderen.runsen.ui.mine.bean.AllDepositOrderBean;
import com.velderen.runsen.ui.mine.bean.AllTreeListBean;
import com.velderen.runsen.ui.mine.bean.AllVacationDetailBean;
import com.velderen.runsen.ui.mine.bean.AllVacationOrderBean;
import com.velderen.runsen.ui.mine.bean.DeriOrderDetailBean;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.LeftDaysBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherResultBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaResultBean;
import com.velderen.runsen.ui.mine.bean.MineTreeOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.PersonalCenterBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.ui.mine.bean.VacationUnfillBean;
import com.velderen.runsen.ui.mine.bean.VersionUpdateBean;
import com.yang.base.bean.BaseBean;
import com.yang.base.bean.BaseBean1;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * 获取首页banner
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppHomeFir.do")
    Observable<BaseBean<List<BannerBean>>> getBannerData(@FieldMap Map<String, Object> map);

    /**
     * 获取首页树木数据
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppHomeSec.do")
    Observable<BaseBean<List<HomeBean>>> getTreeData(@FieldMap Map<String, Object> map);

    /**
     * 树木详情的banner
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeDetaileFir.do")
    Observable<BaseBean<List<TreeDetailBannerBean>>> getTreeDetailBanner(@FieldMap Map<String, Object> map);


    /**
     * 树木详情数据
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeDetaileSec.do")
    Observable<BaseBean<List<TreeDetailBean>>> getTreeDetail(@FieldMap Map<String, Object> map);

    /**
     * 树木详情的标签Tab
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeDetaileFou.do")
    Observable<BaseBean<List<DetailTabBean>>> getDetailTab(@FieldMap Map<String, Object> map);

    /**
     * 树木详情的标签内容
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeDetaileThr.do")
    Observable<BaseBean<List<TabIntroBean>>> getTabIntro(@FieldMap Map<String, Object> map);

    /**
     * 购买树木时的弹框数据
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppBuy.do")
    Observable<BaseBean<TreeDialogBean>> getTreeDialog(@FieldMap Map<String, String> mapString, @Header("TOKEN") String token);

    /**
     * 立即购买，获取确认订单数据
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppConfirmOrders.do")
    Observable<BaseBean<TreeConfirmBean>> buyTreeNow(@FieldMap Map<String, Object> map, @Header("TOKEN") String token);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("appControllerShow/loging.do")
    Observable<BaseBean<LoginBean>> codeLogin(@FieldMap Map<String, String> map);

    /**
     *  获取验证码
     */
    @FormUrlEncoded
    @POST("appControllerShow/getSmsCode.do")
    Observable<BaseBean<JsonElement>> getCode(@FieldMap Map<String, String> map);

    /**
     *  获取版本更新
     */
    @FormUrlEncoded
    @POST("appMineController/getNewVersion.do")
    Observable<BaseBean<VersionUpdateBean>> getVersion(@FieldMap Map<String, Object> map);


    /**
     * 我的--个人中心
     */
    @FormUrlEncoded
    @POST("appMineController/getUserInfo.do")
    Observable<BaseBean<PersonalCenterBean>> getUserInfo(@Header("TOKEN") String token,@FieldMap Map<String, Object> map);


/**
 * 我的 --收货地址
 */
    @FormUrlEncoded
    @POST("appMineController/getUserAddr.do")
    Observable<BaseBean<ShippingAddressAllBean>> getMyAddressList(@FieldMap Map<String, Object> map, @Header("TOKEN") String token);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("appMineController/deletUserAddr.do")
    Observable<BaseBean<Object>> deleteShippingAddress(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 新增收货地址
     */
    @FormUrlEncoded
    @POST("appMineController/addUserAddr.do")
    Observable<BaseBean<Object>> setShippingAddress(@FieldMap Map<String,Object> map, @Header("TOKEN") String token);
    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("appMineController/updateAddr.do")
    Observable<BaseBean<Object>> editShippingAddress(@FieldMap Map<String,Object> map, @Header("TOKEN") String token);
    /**
     * 获取详细的地址信息
     */
    @FormUrlEncoded
    @POST("appMineController/getAddrById.do")
    Observable<BaseBean<ShippingAddressBean>> getAddressDetail(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 我的--订单--我的树型订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeOrder.do")
    Observable<BaseBean<MineTreeOrderBean>> getTreeOrderList(@FieldMap Map<String, String> map, @Header("TOKEN") String token);

    /**
     * 我的--订单--我的度假订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/getHolidayOrder.do")
    Observable<BaseBean<AllVacationOrderBean>> getVacationOrderList(@FieldMap Map<String, String> map, @Header("TOKEN") String token);


    /**
     * 我的--订单--我的存管订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/getDepositOrder.do")
    Observable<BaseBean<AllDepositOrderBean>> getDepositOrderList(@FieldMap Map<String, String> map, @Header("TOKEN") String token);

    /**
     * 我的--订单--获取树型订单详情
     */
    @FormUrlEncoded
    @POST("appControllerShow/getAppTreeOrderDetail.do")
    Observable<BaseBean<AllTreeListBean>> getTreeListDetail(@FieldMap Map<String, String> map, @Header("TOKEN") String token);

    /**
     * 我的--订单--获取单个度假订单信息
     */
    @FormUrlEncoded
    @POST("appControllerShow/getHolidayOrderDetaile.do")
    Observable<BaseBean<AllVacationDetailBean>> getVacationDetail(@FieldMap Map<String, Object> map, @Header("TOKEN") String token);

    /**
     * 我的--订单--取消度假订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/cancelHolidayOrder.do")
    Observable<BaseBean<Object>> cancelVacationOrder(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 我的--订单--修改度假订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/holidayOrderSubmit.do")
    Observable<BaseBean<Object>> modifiedVacationOrder(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 我的--剩余天数
     */
    @FormUrlEncoded
    @POST("appControllerShow/holidayLeftNum.do")
    Observable<BaseBean<LeftDaysBean>> getLeftDays(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 我的--度假未填表
     */
    @FormUrlEncoded
    @POST("appControllerShow/HolidayOrderUnfilled.do")
    Observable<BaseBean<VacationUnfillBean>> getVacationUnfillDetail(@FieldMap Map<String, Object> map, @Header("TOKEN") String token);

    /**
     * 我的--提交度假订单
     */
    @FormUrlEncoded
    @POST("appControllerShow/makeHolidayOrder.do")
    Observable<BaseBean<Object>> submitVacationOrder(@Header("TOKEN") String token, @FieldMap Map<String, Object> map);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("api/verify/idNumberNamePhoto")
    Observable<BaseBean1<VerifyBean>> getVerify(@FieldMap TreeMap<String, Object> map);


    /**
     * 我的——种树生成的衍生品商品（茶）
     */
    @FormUrlEncoded
    @POST("appControllerShow/makeDerivativesProduct.do")
    Observable<BaseBean<MakeTeaResultBean>> getProductInfo(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);

    /**
     * 我的——种树生成的其他衍生品商品
     */
    @FormUrlEncoded
    @POST("appControllerShow/makeDerivativesProduct.do")
    Observable<BaseBean<MakeOtherResultBean>> getProductOtherInfo(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);


    /**
     *我的—— 我已生成种树衍生品列表页
     */
    @FormUrlEncoded
    @POST("appControllerShow/getDerivativesOrders.do")
    Observable<BaseBean<JsonElement>> getDerivativeList(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);

    /**
     * 我的——生成衍生品商品
     */
    @FormUrlEncoded
    @POST("appControllerShow/makeDerivativesScene.do")
    Observable<BaseBean<DerivativeProBean>> derivativeProduct(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);


    /**
     * 我的——衍生品订单详情
     */
    @FormUrlEncoded
    @POST("appControllerShow/getDerivativesOrder.do")
    Observable<BaseBean<DeriOrderDetailBean>> getDerivativeDetail(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);


    /**
     * 我的——购买衍生品商品
     */
    @FormUrlEncoded
    @POST("appControllerShow/addDerivativesOrder.do")
    Observable<BaseBean<PayBackBean>> submitDeriOrder(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);


    /**
     * 获取单个订单的支付信息
     */
    @FormUrlEncoded
    @POST("appControllerShow/payOrder.do")
    Observable<BaseBean<PaySingleBean>> getPayInfo(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);

    /**
     * 检查支付状态
     */
    @FormUrlEncoded
    @POST("appControllerShow/getPayOrder.do")
    Observable<BaseBean<PayBackBean>> checkPayStatus(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);


    /**
     * 多个订单支付
     */
    @FormUrlEncoded
    @POST("appControllerShow/payAppConfirmOrders.do")
    Observable<BaseBean<MoreOrderPayBean>> getMoreOrderInfo(@Header("TOKEN") String token, @FieldMap Map<String,Object> map);

    /**
     * 用户上传头像
     */

    @POST("appMineController/setUserVeridate.do")
    Observable<BaseBean<String>> uploadAvatar(@Body MultipartBody photo);

}
