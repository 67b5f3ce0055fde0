/*
 * Gathers the string constants the app uses to talk to its backend: Base holds absolute roots and
 * web page templates, and every other nested interface pairs one endpoint's relative path (URL)
 * with the request keys that endpoint expects. Interface fields are implicitly public static final
 * and nested interfaces are implicitly static, so callers read values such as TreeList.URL or
 * TreeList.PHONE directly. Nothing here is computed; editing a key string changes exactly what the
 * server receives under that name.
 */
package com.velderen.runsen.api;

public interface UrlParam {
    /*基本信息*/
    interface Base {
        /**
         * The roots end with a slash while every endpoint URL below has no leading slash, so plain
         * concatenation of a root and a path yields exactly one separator.
         */
        String HOST = "https://203.0.113.10/";
        String IMAGE_HOST = "https://203.0.113.10/";
        String DOMAIN_NAME = "domain.example";
        String VERIFY = "https://203.0.113.20:8890/";
        //分享找树地址
        String FIND_URL = "https://203.0.113.10/appweb/index.html#/";
        //分享树的详情地址  %s=shopId
        String SHOP_DETAIL = "https://203.0.113.10/appweb/index.html#/detail?shopId=%s";
        //参数是Token Phone
        String MY_PROPERTY = "https://203.0.113.10/appweb/index.html#/seedling?token=%s&phone=%s";
        //用户协议
        String USER_AGREEMENT = "https://203.0.113.10/appweb/index.html#/agreement/user";
        //隐私协议
        String USER_PRIVACY = "https://203.0.113.10/appweb/index.html#/agreement/privacy";
        /**
         * Unlike SHOP_DETAIL and MY_PROPERTY, this page takes no %s placeholder; MY_PROPERTY needs
         * two arguments in the order token then phone, so a String.format call with them swapped
         * sends the phone in the token slot.
         */
        String UNION_PAY = "https://203.0.113.10/appweb/#/UnionPay/list";
    }

    interface Paging {
        /**
         * These keys are snake_case ("page_size", "page_index"), while list endpoints such as
         * TreeList, ShippingList and DerivativeList declare their own camelCase "pageSize" and
         * "pageIndex", so the key set must match the endpoint being called.
         */
        String PAGE_SIZE = "page_size";
        String PAGE = "page_index";
    }

    interface GetBannerData {
        String URL = "appControllerShow/getAppHomeFir.do";
        String PARAM = "param";
    }

    interface GetAppHomeSec {
        String URL = "appControllerShow/getAppHomeSec.do";
        String PARAM = "param";
    }

    interface TreeDetailBanner {
        String URL = "appControllerShow/getAppTreeDetaileFir.do";
        /**
         * TREE_TYPE's value is the key "shopId", so a shop id goes out under this constant despite
         * its name; the same holds in TreeDetail, TreeDetailTab and TabIntro.
         */
        String TREE_TYPE = "shopId";
    }

    interface TreeDetail {
        String URL = "appControllerShow/getAppTreeDetaileSec.do";
        String TREE_TYPE = "shopId";
    }

    interface TreeDetailTab {
        String URL = "appControllerShow/getAppTreeDetaileFou.do";
        String TREE_TYPE = "shopId";
    }


    interface TabIntro {
        String URL = "appControllerShow/getAppTreeDetaileThr.do";
        String TREE_TYPE = "shopId";
        String SCENE_ID = "sceneNum";
    }



    interface VerifyId {
        String URL = "api/verify/idNumberNamePhoto";
        String SIGN = "sign";
        String TIME = "time";
        String ID_NUMBER = "idNumber";
        String ID_NAME = "idName";
        String PHOTO = "photo";
        String ORG_ID = "orgid";
        String CHANNEL_ID = "channelid";
    }

    interface GetCode {
        String URL = "appControllerShow/getSmsCode.do";
        String PHONE = "phone";
    }


    interface CodeLogin {
        String URL = "appControllerShow/loging.do";
        String PHONE = "phone";
        /**
         * The code key is the all-lower-case "smscode", while the phone key matches GetCode's
         * "phone".
         */
        String SMS_CODE = "smscode";
    }


    interface getTreeDialog {
        String URL = "appControllerShow/getAppBuy.do";
        String SHOP_ID = "shopId";
        String PHONE = "phone";
    }


    interface BuyNow {
        String URL = "appControllerShow/getAppConfirmOrders.do";
        String SHOP_ID = "shopId";
        String TREE_AGE = "treeAge";
        /**
         * BUY_NUM is sent as "amount", so the constant name and the wire key differ; search by
         * value when matching server fields.
         */
        String BUY_NUM = "amount";
        String PRICE = "price";
        String PHONE = "phone";
        String SHOP_INFO_ID = "shopInfoId";
        String YEAR_PRICE = "yearPrice";
        //是否寄存
        String CONSIGN = "isdeposit";
        String SERVICE = "depositType";
        String TREE_AREA = "treeArea";
    }

    interface SaveVerifyData {
        String URL = "appMineController/setUserVeridate.do";
        String NAME = "name";
        String PHONE = "phone";
        /**
         * Keys here are snake_case ("is_veridate", "id_card") and PIC_PATH is sent as "view";
         * SubmitVacationOrder uses "idcard" for a similar field, so keys cannot be reused across
         * endpoints.
         */
        String VERIFIED = "is_veridate";
        String ID_NUM = "id_card";
        String PIC_PATH = "view";
    }

    interface TreeList {
        String URL = "appControllerShow/getAppTreeOrder.do";
        String PHONE = "phone";
        String PAGE_SIZE = "pageSize";
        String PAGE_INDEX = "pageIndex";
        /**
         * STATUS here and in DepositList is "paymentStatus", whereas DerivativeList's STATUS is
         * plain "status".
         */
        String STATUS = "paymentStatus";
    }

    interface TreeListDetail {
        String URL = "appControllerShow/getAppTreeOrderDetail.do";
        String ORDER_NO = "orderNo";
    }

    interface ShippingList {
        String URL = "appMineController/getUserAddr.do";
        String PHONE = "phone";
        String PAGE_SIZE = "pageSize";
        String PAGE_INDEX = "pageIndex";
    }

    interface AddShippingList {
        String URL = "appMineController/addUserAddr.do";
        String PHONE = "phone";
        String ADDR_NAME = "addr_name";
        String ADDR_PHONE = "addr_phone";
        String PROVINCE = "province";
        String AREA = "area";
        String CITY = "city";
        String ADDR_DETAIL = "addr_address";
        String STATUS = "status";
    }

    interface EditShippingList {
        String URL = "appMineController/updateAddr.do";
        String ID = "id";
    }

    interface DepositList {
        String URL = "appControllerShow/getDepositOrder.do";
        String PHONE = "phone";
        String PAGE_SIZE = "pageSize";
        String PAGE_INDEX = "pageIndex";
        String STATUS = "paymentStatus";
    }

    interface DeleteAddressList {
        String URL = "appMineController/deletUserAddr.do";
        String PHONE = "phone";
        String ID = "id";
    }


    interface VacationList {
        String URL = "appControllerShow/getHolidayOrder.do";
        String PHONE = "phone";
        String PAGE_SIZE = "pageSize";
        String PAGE_INDEX = "pageIndex";
        String SIGN = "sign";
    }


    interface CancelVacationOrder {
        String URL = "appControllerShow/cancelHolidayOrder.do";
        String ORDER_NO = "orderNo";
    }


    interface PersonalCenter {
        String URL = "appMineController/getUserInfo.do";
        String PHONE = "phone";
    }


    interface VacationDetail {
        String URL = "appControllerShow/getHolidayOrderDetaile.do";
        String ORDER_NO = "orderNo";
    }


    interface ModifiedVacationOrder {
        String URL = "appControllerShow/holidayOrderSubmit.do";
        String ORDER_NO = "orderNo";
    }


    interface VacationDetailUnFill {
        String URL = "appControllerShow/HolidayOrderUnfilled.do";
        String PHONE = "phone";
        /**
         * ORDER_NO here maps to "treeOrderNo", not "orderNo" as in VacationDetail, so the constant
         * name alone does not tell which key the server receives.
         */
        String ORDER_NO = "treeOrderNo";
    }


    interface SubmitVacationOrder {
        String URL = "appControllerShow/makeHolidayOrder.do";
        String PHONE = "phone";
        String NAME = "name";
        String ID_CARD = "idcard";
        String CONTACT_TEL = "contactTel";
        String BEGIN_TIME = "beginTime";
        String END_TIME = "endTime";
        String ADDRESS_ID = "addressId";
        String ORDER_NO = "treeOrderNo";
    }


    interface GetLeftDays {
        String URL = "appControllerShow/holidayLeftNum.do";
        String PHONE = "phone";
        String BEGIN_TIME = "beginTime";
    }

    interface DerivativeProDuct {
        String URL = "appControllerShow/makeDerivativesScene.do";
        String ORDER_NO = "orderNo";
    }


    interface ProductDetailInfo {
        String URL = "appControllerShow/makeDerivativesProduct.do";
        String PHONE = "phone";
        String SHOP_ID = "shopId";
        String SORT_NO = "sortNo";
    }

    interface PaySingleOrder {
        String URL = "appControllerShow/payOrder.do";
        String PAY_NO = "paymentNo";
        String PAY_METHOD = "paymethod";
    }


    interface GetMoreOrderList {
        String URL = "appControllerShow/payAppConfirmOrders.do";
        String PHONE = "phone";
        String ORDER_NO = "orderNo";
    }


    interface CheckPayStatus {
        String URL = "appControllerShow/getPayOrder.do";
        String PAY_NO = "paymentNo";
    }

    interface DerivativeList {
        String URL = "appControllerShow/getDerivativesOrders.do";
        String PHONE = "phone";
        String PAGE_SIZE = "pageSize";
        String PAGE_INDEX = "pageIndex";
        String STATUS = "status";
        /**
         * SHOP_ID here is the lower-case "shopid", unlike the "shopId" used by ProductDetailInfo
         * and the tree-detail endpoints.
         */
        String SHOP_ID = "shopid";
    }

    interface DeriOrderDetail {
        String URL = "appControllerShow/getDerivativesOrder.do";
        String ORDER_NO = "orderNo";
    }

    interface SubmitDeriOrder {
        String URL = "appControllerShow/addDerivativesOrder.do";
        String PHONE = "phone";
        String AMOUNT = "amount";
        String SORT_NO = "sortNo";
        String TYPE = "type";
        /**
         * express and Address_ID break the upper-case naming of their neighbours but are ordinary
         * key constants like them.
         */
        String express = "expressCostMethod";
        String Address_ID = "addressId";
        String TREE_NO = "treeOrderNo";
    }

    interface GetAddressById {
        String URL = "appMineController/getAddrById.do";
        String ID = "id";
    }

    interface UpdateVersion {
        String URL = "appMineController/getNewVersion.do";
        String CHANNEL = "channel";
    }

}
