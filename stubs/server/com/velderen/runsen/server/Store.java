/*
 * Stand-in for the app's backend (which cannot be had): the main host's endpoints over in-memory
 * state (users, tokens, addresses, tree, custody, vacation and derivative orders, payments).
 * Every answer is computed from the catalogue and from what the app sent; order status and
 * paid/remaining amounts are derived from the payments each time they are read.
 */
package com.velderen.runsen.server;

import com.velderen.runsen.server.Catalogue.Derivative;
import com.velderen.runsen.server.Catalogue.Pact;
import com.velderen.runsen.server.Catalogue.Product;
import com.velderen.runsen.server.Catalogue.Resort;
import com.velderen.runsen.server.Catalogue.Shop;
import com.velderen.runsen.server.Catalogue.Sku;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the app's calls from in-memory state by dispatching on the request path in call. The
 * catalogue, SMS-code, login, verification-upload and version paths are answered without a token.
 * Every other path, including an unknown one, first needs a token that login stored for a phone
 * after SmsGateway accepted the code; otherwise it fails with RELOGIN. A tree purchase splits its
 * total into payments no larger than the catalogue's single-payment limit, and a custody purchase
 * also adds a custody order with a yearly payment. Vacation nights and derivative limits are
 * counted from the user's fully paid custody tree orders. Order and payment numbers share one
 * counter, and call and the two payment lookups are synchronized on the store.
 */
final class Store {
    static final int OK = 200, RELOGIN = 10000, FAILED = 500;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String MOBILE = "1\\d{10}", ID_CARD = "\\d{17}[0-9Xx]";

    /** A business failure: its code and its message, which the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(FAILED, msg);
        }
    }

    static final class User {
        final String phone;
        String isVeridate = "0", name = "", idCard = "";
        byte[] photo;
        final List<Address> addresses = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    static final class Address {
        String id, name, tel, province, city, area, detail, status;
    }

    static final class TreeOrder {
        String orderNo, phone, createDate, isdeposit, depositType;
        Shop shop;
        Sku sku;
        int amount;
        double total;
        final List<Payment> payments = new ArrayList<>();
        final List<Pact> pacts = new ArrayList<>();
    }

    static final class CustodyOrder {
        String orderNo, createDate, expireDate;
        TreeOrder tree;
        Payment payment;
    }

    static final class VacationOrder {
        String orderNo, treeOrderNo, phone, name, idcard, tel, resortId;
        LocalDate begin, end;
        boolean cancelled;
    }

    static final class DerivativeOrder {
        String orderNo, phone, treeOrderNo, createDate, address, username, tel;
        Shop shop;
        Derivative der;
        int type;
        double amount;
        Payment payment;
    }

    final Catalogue cat;
    final SmsGateway sms = new SmsGateway();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    private final String base;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<TreeOrder> treeOrders = new ArrayList<>();
    private final List<CustodyOrder> custodyOrders = new ArrayList<>();
    private final List<VacationOrder> vacations = new ArrayList<>();
    private final List<DerivativeOrder> derivatives = new ArrayList<>();
    private int seq, addressSeq;

    Store(Catalogue cat, String base) {
        this.cat = cat;
        this.base = base;
    }

    /** Answers one main-host call with the envelope's data, or throws Fail. */
    synchronized Object call(String path, Map<String, String> f, Map<String, byte[]> files, String token) {
        switch (path) {
            case "appControllerShow/getAppHomeFir.do": return homeBanners();
            case "appControllerShow/getAppHomeSec.do": return homeCards();
            case "appControllerShow/getAppTreeDetaileFir.do": return shopBanners(shop(f));
            case "appControllerShow/getAppTreeDetaileSec.do": return detail(shop(f));
            case "appControllerShow/getAppTreeDetaileFou.do": return tabs(shop(f));
            case "appControllerShow/getAppTreeDetaileThr.do": return tabIntro(shop(f), f.get("sceneNum"));
            case "appControllerShow/getSmsCode.do": return smsCode(f);
            case "appControllerShow/loging.do": return login(f);
            case "appMineController/setUserVeridate.do": return saveVerification(f, files);
            case "appMineController/getNewVersion.do": return version(f);
            default: break;
        }
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) {
            throw new Fail(RELOGIN, String.valueOf(RELOGIN));
        }
        User u = users.get(phone);
        switch (path) {
            case "appMineController/getUserInfo.do": return fields("phone", u.phone, "is_veridate", u.isVeridate, "name", u.name);
            case "appMineController/getUserAddr.do": return addressList(u, f);
            case "appMineController/addUserAddr.do": return saveAddress(u, f, null);
            case "appMineController/updateAddr.do": return saveAddress(u, f, address(u, f.get("id")));
            case "appMineController/deletUserAddr.do": return deleteAddress(u, address(u, f.get("id")));
            case "appMineController/getAddrById.do": return addressBean(u, address(u, f.get("id")));
            case "appControllerShow/getAppBuy.do": return buyDialog(shop(f));
            case "appControllerShow/getAppConfirmOrders.do": return buy(u, f);
            case "appControllerShow/getAppTreeOrder.do": return treeOrderList(u, f);
            case "appControllerShow/getAppTreeOrderDetail.do": return treeOrderDetail(treeOrder(u, f.get("orderNo")));
            case "appControllerShow/getDepositOrder.do": return custodyList(u, f);
            case "appControllerShow/getHolidayOrder.do": return vacationList(u, f);
            case "appControllerShow/getHolidayOrderDetaile.do": return vacationDetail(vacation(u, f.get("orderNo")));
            case "appControllerShow/HolidayOrderUnfilled.do": return vacationUnfilled(u, f);
            case "appControllerShow/holidayLeftNum.do": return leftDays(u, f);
            case "appControllerShow/makeHolidayOrder.do": return saveVacation(u, f, null);
            case "appControllerShow/holidayOrderSubmit.do": return saveVacation(u, f, vacation(u, f.get("orderNo")));
            case "appControllerShow/cancelHolidayOrder.do": return cancelVacation(vacation(u, f.get("orderNo")));
            case "appControllerShow/makeDerivativesScene.do": return derivativeScene(u, f);
            case "appControllerShow/makeDerivativesProduct.do": return products(u, f);
            case "appControllerShow/addDerivativesOrder.do": return addDerivative(u, f);
            case "appControllerShow/getDerivativesOrders.do": return derivativeList(u, f);
            case "appControllerShow/getDerivativesOrder.do": return derivativeDetail(derivative(u, f.get("orderNo")));
            case "appControllerShow/payOrder.do": return payPage(payment(u, f.get("paymentNo")));
            case "appControllerShow/getPayOrder.do": return payBack(payment(u, f.get("paymentNo")));
            case "appControllerShow/payAppConfirmOrders.do": return paymentParts(treeOrder(u, f.get("orderNo")));
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- catalogue

    private Shop shop(Map<String, String> f) {
        Shop s = cat.shop(String.valueOf(f.get("shopId")));
        if (s == null) {
            throw new Fail("该商品不存在");
        }
        return s;
    }

    private String abs(String path) {
        return base + path.substring(1);
    }

    private static double minPrice(Shop s) {
        double min = Double.MAX_VALUE;
        for (Sku k : s.skus) {
            min = Math.min(min, k.price);
        }
        return min;
    }

    private Object homeBanners() {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Banner b : cat.homeBanners) {
            list.add(fields("IP", b.path == null ? null : abs(b.path), "view_type", b.viewType, "title", b.title));
        }
        return list;
    }

    private Object homeCards() {
        List<Object> list = new ArrayList<>();
        for (Shop s : cat.shops) {
            list.add(fields("num", s.id, "tree_type", s.name, "tree_del", s.intro, "price", plain(minPrice(s)),
                    "unit", s.unit, "scene1", s.scenes.get(0), "scene1_part", s.scenes.get(1),
                    "scene2", s.scenes.get(2), "scene2_part", s.scenes.get(3), "photo_id", s.cover, "view_type", "0"));
        }
        return list;
    }

    private Object shopBanners(Shop s) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Banner b : s.banners) {
            list.add(fields("ip", b.path == null ? null : abs(b.path), "view_type", b.viewType, "title", b.title));
        }
        return list;
    }

    private Object detail(Shop s) {
        return Collections.singletonList(fields("name", s.title, "price", plain(minPrice(s)), "unit", s.unit,
                "caption", s.caption, "gain1", s.gains.get(0), "gain2", s.gains.get(1), "gain3", s.gains.get(2)));
    }

    private Object tabs(Shop s) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < s.tabs.size(); i++) {
            list.add(fields("tree_type", s.name, "scene_num", String.valueOf(i + 1), "scene_title", s.tabs.get(i).title));
        }
        return list;
    }

    private Object tabIntro(Shop s, String sceneNum) {
        int n = integer(sceneNum, 0);
        if (n < 1 || n > s.tabs.size()) {
            throw new Fail("该介绍不存在");
        }
        String html = s.tabs.get(n - 1).html.replace("src=\"/", "src=\"" + base);
        return Collections.singletonList(fields("view_type", 0, "scene_type", "1", "scene_num", String.valueOf(n),
                "view_id", "", "scene_det", html));
    }

    private Object version(Map<String, String> f) {
        if (!"Android".equals(f.get("channel"))) {
            throw new Fail("暂无该渠道的版本");
        }
        Catalogue.Version v = cat.version;
        return fields("version", v.version, "content", v.content, "path", v.path, "updateType", v.updateType);
    }

    // ---------------------------------------------------------------- sign-in and account

    private Object smsCode(Map<String, String> f) {
        String phone = f.get("phone");
        if (phone == null || !phone.matches(MOBILE)) {
            throw new Fail("请输入正确的手机号");
        }
        sms.issue(phone);
        return fields("phone", phone);
    }

    private Object login(Map<String, String> f) {
        String phone = f.get("phone");
        if (phone == null || !sms.consume(phone, f.get("smscode"))) {
            throw new Fail("验证码错误或已过期");
        }
        users.computeIfAbsent(phone, User::new);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return fields("token", token, "phone", phone);
    }

    /** The multipart upload after a passed check: no TOKEN, the user is named by phone. */
    private Object saveVerification(Map<String, String> f, Map<String, byte[]> files) {
        User u = users.get(f.get("phone"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        if (blank(f.get("name")) || blank(f.get("id_card"))) {
            throw new Fail("姓名和身份证号不能为空");
        }
        String flag = f.get("is_veridate");
        if (!"0".equals(flag) && !"1".equals(flag)) {
            throw new Fail("认证状态不正确");
        }
        u.name = f.get("name");
        u.idCard = f.get("id_card");
        u.isVeridate = flag;
        if (files.containsKey("view")) {
            u.photo = files.get("view");
        }
        return "认证信息已保存";
    }

    // ---------------------------------------------------------------- addresses

    private Address address(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("该地址不存在");
    }

    private Address defaultAddress(User u) {
        for (Address a : u.addresses) {
            if ("0".equals(a.status)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> addressBean(User u, Address a) {
        return fields("id", a.id, "addr_name", a.name, "addr_phone", a.tel, "province", a.province, "city", a.city,
                "area", a.area, "addr_address", a.detail, "status", a.status, "phone", u.phone);
    }

    private Object addressList(User u, Map<String, String> f) {
        List<Object> rows = new ArrayList<>();
        Address def = defaultAddress(u);
        if (def != null) {
            rows.add(addressBean(u, def));
        }
        for (Address a : u.addresses) {
            if (a != def) {
                rows.add(addressBean(u, a));
            }
        }
        return fields("rows", page(rows, f));
    }

    private Object saveAddress(User u, Map<String, String> f, Address a) {
        for (String k : new String[]{"addr_name", "addr_phone", "province", "city", "area", "addr_address"}) {
            if (blank(f.get(k))) {
                throw new Fail("请填写完整的邮寄地址");
            }
        }
        if (!f.get("addr_phone").matches(MOBILE)) {
            throw new Fail("手机号格式有误");
        }
        if (a == null) {
            a = new Address();
            a.id = String.valueOf(++addressSeq);
            u.addresses.add(a);
        }
        a.name = f.get("addr_name");
        a.tel = f.get("addr_phone");
        a.province = f.get("province");
        a.city = f.get("city");
        a.area = f.get("area");
        a.detail = f.get("addr_address");
        a.status = "0".equals(f.get("status")) || u.addresses.size() == 1 ? "0" : "1";
        if ("0".equals(a.status)) {
            for (Address other : u.addresses) {
                if (other != a) {
                    other.status = "1";
                }
            }
        }
        return addressBean(u, a);
    }

    private Object deleteAddress(User u, Address a) {
        u.addresses.remove(a);
        if ("0".equals(a.status) && !u.addresses.isEmpty()) {
            u.addresses.get(0).status = "0";
        }
        return fields("id", a.id);
    }

    // ---------------------------------------------------------------- buying trees

    private static String ageLabel(Sku k) {
        return k.age + "年树";
    }

    private Object buyDialog(Shop s) {
        List<Object> areas = new ArrayList<>();
        for (Catalogue.Area a : s.areas) {
            boolean onSale = false;
            for (Sku k : s.skus) {
                onSale |= k.area == a.id;
            }
            if (onSale) {
                areas.add(fields("Areaname", a.name, "treeArea", a.id));
            }
        }
        List<Object> infos = new ArrayList<>();
        for (Sku k : s.skus) {
            infos.add(fields("id", k.id, "shopId", s.id, "name", s.name, "treeArea", String.valueOf(k.area),
                    "Areaname", Catalogue.area(s, k.area).name, "varietiyId", k.variety,
                    "varietiyName", Catalogue.variety(s, k.variety).name, "treeAge", String.valueOf(k.age),
                    "tree_Age", ageLabel(k), "price", plain(k.price), "yearPrice", k.yearPrice,
                    "shopImage1", k.image, "shopImage", k.image, "depositFlag", s.custodyOnly ? 1 : 0,
                    "forwardFlag", s.forwardFlag, "holidayFlag", s.holidayFlag));
        }
        List<Object> varieties = new ArrayList<>();
        for (Catalogue.Variety v : s.varieties) {
            varieties.add(fields("varietiyName", v.name, "varietiyId", v.id));
        }
        return fields("treeArea", areas, "shopInfo", infos, "shopVarietiy", varieties);
    }

    private Object buy(User u, Map<String, String> f) {
        int skuId = integer(f.get("shopInfoId"), -1);
        Shop s = cat.shopOfSku(skuId);
        if (s == null) {
            throw new Fail("树木已下架，请上架后再尝试购买！");
        }
        if (!"1".equals(u.isVeridate)) {
            throw new Fail("您还未实名，请先实名认证");
        }
        int amount = integer(f.get("amount"), 0);
        if (amount < 1) {
            throw new Fail("购买数量不正确");
        }
        String isdeposit = f.get("isdeposit");
        String type = "1".equals(isdeposit) ? String.valueOf(f.getOrDefault("depositType", "")) : "";
        if (!"1".equals(isdeposit) && !"0".equals(isdeposit)) {
            throw new Fail("请选择是否托管");
        }
        if ("0".equals(isdeposit) && s.custodyOnly) {
            throw new Fail(s.name + "仅支持托管");
        }
        boolean typeOk = "1".equals(type) ? s.holidayFlag == 1 : "2".equals(type) ? s.forwardFlag == 1
                : type.isEmpty() && ("0".equals(isdeposit) || s.holidayFlag + s.forwardFlag == 0);
        if (!typeOk) {
            throw new Fail("该树木不支持所选服务");
        }
        Sku k = Catalogue.sku(s, skuId);
        TreeOrder o = new TreeOrder();
        o.orderNo = next("TO");
        o.phone = u.phone;
        o.createDate = LocalDateTime.now().format(TIME);
        o.shop = s;
        o.sku = k;
        o.amount = amount;
        o.isdeposit = isdeposit;
        o.depositType = type;
        o.total = round(k.price * amount);
        for (double left = o.total; left > 0; left = round(left - cat.singlePaymentLimit)) {
            o.payments.add(newPayment(o.orderNo, Payment.TREE, u.phone, Math.min(left, cat.singlePaymentLimit)));
        }
        o.pacts.add(cat.pact("purchase"));
        if ("1".equals(isdeposit)) {
            o.pacts.add(cat.pact("custody"));
        }
        if ("2".equals(type)) {
            o.pacts.add(cat.pact("forward"));
        }
        treeOrders.add(o);
        if ("1".equals(isdeposit)) {
            CustodyOrder c = new CustodyOrder();
            c.orderNo = next("DP");
            c.tree = o;
            c.createDate = o.createDate;
            c.expireDate = LocalDateTime.now().plusYears(1).format(TIME);
            c.payment = newPayment(c.orderNo, Payment.CUSTODY, u.phone, round(k.yearPrice * amount));
            custodyOrders.add(c);
        }
        return fields("orderNo", o.orderNo, "paymentNo", nextUnpaid(o.payments).paymentNo,
                "paymentCount", o.payments.size(), "shopInfoId", String.valueOf(k.id), "shopId", s.id,
                "treeName", s.name, "treeAge", String.valueOf(k.age), "treeArea", String.valueOf(k.area),
                "treeAreaName", Catalogue.area(s, k.area).name, "varietiyName", Catalogue.variety(s, k.variety).name,
                "isdeposit", isdeposit, "yearPrice", plain(k.yearPrice), "price", money(k.price),
                "amount", String.valueOf(amount), "depositType", type, "totalPrice", money(o.total),
                "shopImage1", k.image, "phone", u.phone, "pactList", pactList(o, false));
    }

    private List<Object> pactList(TreeOrder o, boolean forwardFirst) {
        List<Object> list = new ArrayList<>();
        for (Pact p : o.pacts) {
            Map<String, Object> bean = fields("pactId", base + "appweb/index.html#/agreement/" + p.key,
                    "pactName", p.name, "pactType", p.type);
            if (forwardFirst && "forward".equals(p.key)) {
                list.add(0, bean);
            } else {
                list.add(bean);
            }
        }
        return list;
    }

    private TreeOrder treeOrder(User u, String orderNo) {
        for (TreeOrder o : treeOrders) {
            if (o.orderNo.equals(orderNo) && o.phone.equals(u.phone)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    /** 1 all paid, 3 partly paid, 0 nothing paid. */
    static int status(List<Payment> list) {
        int paid = 0;
        for (Payment p : list) {
            paid += p.paid ? 1 : 0;
        }
        return paid == list.size() ? 1 : paid > 0 ? 3 : 0;
    }

    private static double paidSum(List<Payment> list, boolean paid) {
        double sum = 0;
        for (Payment p : list) {
            sum += p.paid == paid ? p.amount : 0;
        }
        return round(sum);
    }

    /** The next unpaid payment, or the last one when all are paid (the app never takes null). */
    private static Payment nextUnpaid(List<Payment> list) {
        for (Payment p : list) {
            if (!p.paid) {
                return p;
            }
        }
        return list.get(list.size() - 1);
    }

    private Map<String, Object> treeOrderBean(TreeOrder o, boolean forwardFirst) {
        Sku k = o.sku;
        return fields("orderNo", o.orderNo, "shopId", o.shop.id, "shopImage1", k.image, "treeName", o.shop.name,
                "age", ageLabel(k), "amount", String.valueOf(o.amount), "yearPrice", plain(k.yearPrice),
                "totalPrice", money(o.total), "createDate", o.createDate,
                "Areaname", Catalogue.area(o.shop, k.area).name, "varietiyId", k.variety,
                "varietiyName", Catalogue.variety(o.shop, k.variety).name, "isdeposit", Integer.parseInt(o.isdeposit),
                "paymentStatus", status(o.payments), "depositType", o.depositType, "paymentCount", o.payments.size(),
                "paymentNo", nextUnpaid(o.payments).paymentNo, "pactList", pactList(o, forwardFirst));
    }

    private Object treeOrderList(User u, Map<String, String> f) {
        String filter = f.get("paymentStatus");
        List<Object> list = new ArrayList<>();
        for (TreeOrder o : newestFirst(treeOrders)) {
            int st = status(o.payments);
            if (o.phone.equals(u.phone) && ("1".equals(filter) ? st == 1 : !"0".equals(filter) || st == 0 || st == 3)) {
                list.add(treeOrderBean(o, true));
            }
        }
        return fields("orderList", page(list, f));
    }

    private Object treeOrderDetail(TreeOrder o) {
        Map<String, Object> d = treeOrderBean(o, false);
        d.remove("pactList");
        d.put("paymentPrice", money(paidSum(o.payments, true)));
        d.put("notPaymentPrice", money(paidSum(o.payments, false)));
        return fields("orderDetail", d, "pactList", pactList(o, false));
    }

    private Object custodyList(User u, Map<String, String> f) {
        String filter = f.get("paymentStatus");
        List<Object> list = new ArrayList<>();
        for (CustodyOrder c : newestFirst(custodyOrders)) {
            TreeOrder o = c.tree;
            int st = c.payment.paid ? 1 : 0;
            boolean statusOk = !"1".equals(filter) && !"0".equals(filter) || String.valueOf(st).equals(filter);
            if (o.phone.equals(u.phone) && statusOk) {
                Sku k = o.sku;
                list.add(fields("orderNo", c.orderNo, "treeOrderNo", o.orderNo, "paymentNo", c.payment.paymentNo,
                        "shopImage1", k.image, "treeName", o.shop.name, "age", ageLabel(k), "amount", o.amount,
                        "yearPrice", (int) k.yearPrice, "price", (int) c.payment.amount, "createDate", c.createDate,
                        "expireDate", c.expireDate, "varietiyId", k.variety,
                        "varietiyName", Catalogue.variety(o.shop, k.variety).name,
                        "areaname", Catalogue.area(o.shop, k.area).name, "paymentStatus", st));
            }
        }
        return fields("orderList", page(list, f));
    }

    /** A paid custody tree order of the user; for vacations it must also be of the vacation type. */
    private TreeOrder eligible(User u, String orderNo, boolean vacation) {
        TreeOrder o = treeOrder(u, orderNo);
        if (status(o.payments) != 1 || !"1".equals(o.isdeposit)) {
            throw new Fail("该订单尚未支付完成或未托管");
        }
        if (vacation && !"1".equals(o.depositType)) {
            throw new Fail("该订单不含免费度假");
        }
        return o;
    }

    // ---------------------------------------------------------------- vacations

    private static String sign(VacationOrder v) {
        return v.cancelled ? "3" : v.begin.isAfter(LocalDate.now()) ? "1" : "2";
    }

    /** Nights per tree for the user's paid vacation-type custody trees, less the year's booked nights. */
    private long nightsLeft(User u, int year, VacationOrder except) {
        long quota = 0;
        for (TreeOrder o : treeOrders) {
            if (o.phone.equals(u.phone) && status(o.payments) == 1 && "1".equals(o.isdeposit)
                    && "1".equals(o.depositType)) {
                quota += (long) o.amount * cat.vacationNightsPerTree;
            }
        }
        for (VacationOrder v : vacations) {
            if (v.phone.equals(u.phone) && !v.cancelled && v != except && v.begin.getYear() == year) {
                quota -= ChronoUnit.DAYS.between(v.begin, v.end);
            }
        }
        return Math.max(0, quota);
    }

    private List<Object> resorts() {
        List<Object> list = new ArrayList<>();
        for (Resort r : cat.resorts) {
            list.add(fields("id", r.id, "address", r.address));
        }
        return list;
    }

    private VacationOrder vacation(User u, String orderNo) {
        for (VacationOrder v : vacations) {
            if (v.orderNo.equals(orderNo) && v.phone.equals(u.phone)) {
                return v;
            }
        }
        throw new Fail("订单不存在");
    }

    private Map<String, Object> vacationBean(VacationOrder v) {
        Resort r = cat.resort(v.resortId);
        return fields("orderNo", v.orderNo, "treeOrderNo", v.treeOrderNo, "image", r.image, "address", r.address,
                "name", v.name, "idcard", v.idcard, "contactTel", v.tel, "beginTime", v.begin.toString(),
                "endTime", v.end.toString(), "addressId", v.resortId, "sign", sign(v));
    }

    private Object vacationList(User u, Map<String, String> f) {
        String filter = f.get("sign");
        List<Object> list = new ArrayList<>();
        for (VacationOrder v : newestFirst(vacations)) {
            if (v.phone.equals(u.phone) && (!"1".equals(filter) && !"2".equals(filter) || sign(v).equals(filter))) {
                list.add(vacationBean(v));
            }
        }
        return fields("orderList", page(list, f));
    }

    private Object vacationDetail(VacationOrder v) {
        return fields("holidayDet", vacationBean(v), "holidayAd", resorts());
    }

    private Object leftDays(User u, Map<String, String> f) {
        return fields("leftDay", String.valueOf(nightsLeft(u, date(f.get("beginTime"), "入住时间").getYear(), null)));
    }

    private Object vacationUnfilled(User u, Map<String, String> f) {
        TreeOrder o = eligible(u, f.get("treeOrderNo"), true);
        return fields("treeOrderNo", o.orderNo, "leftDay", String.valueOf(nightsLeft(u, LocalDate.now().getYear(), null)),
                "holidayAd", resorts());
    }

    private Object saveVacation(User u, Map<String, String> f, VacationOrder v) {
        if (v == null) {
            eligible(u, f.get("treeOrderNo"), true);
        } else if (!"1".equals(sign(v))) {
            throw new Fail("该订单不能修改");
        }
        String name = f.get("name");
        if (blank(name) || name.length() < 2 || name.length() > 7) {
            throw new Fail("度假人名字不正确");
        }
        if (f.get("idcard") == null || !f.get("idcard").matches(ID_CARD)) {
            throw new Fail("度假人身份证号不合法");
        }
        if (f.get("contactTel") == null || !f.get("contactTel").matches(MOBILE)) {
            throw new Fail("度假人手机号格式有误");
        }
        String resortId = null;
        for (String id : String.valueOf(f.get("addressId")).split(",")) {
            if (cat.resort(id.trim()) == null) {
                throw new Fail("度假地不存在");
            }
            resortId = resortId == null ? id.trim() : resortId;
        }
        LocalDate begin = date(f.get("beginTime"), "入住时间");
        LocalDate end = date(f.get("endTime"), "离店时间");
        if (begin.isBefore(LocalDate.now().plusDays(7))) {
            throw new Fail("入住时间需在7天之后");
        }
        if (!end.isAfter(begin)) {
            throw new Fail("离店时间需晚于入住时间");
        }
        long left = nightsLeft(u, begin.getYear(), v);
        if (ChronoUnit.DAYS.between(begin, end) > left) {
            throw new Fail("免费度假名额不足，剩余" + left + "天");
        }
        if (v == null) {
            v = new VacationOrder();
            v.orderNo = next("HO");
            v.treeOrderNo = f.get("treeOrderNo");
            v.phone = u.phone;
            vacations.add(v);
        }
        v.name = name;
        v.idcard = f.get("idcard");
        v.tel = f.get("contactTel");
        v.resortId = resortId;
        v.begin = begin;
        v.end = end;
        return fields("orderNo", v.orderNo);
    }

    private Object cancelVacation(VacationOrder v) {
        if ("2".equals(sign(v))) {
            throw new Fail("已入住的订单不能取消");
        }
        v.cancelled = true;
        return fields("orderNo", v.orderNo);
    }

    // ---------------------------------------------------------------- derivatives

    private Object derivativeScene(User u, Map<String, String> f) {
        TreeOrder o = eligible(u, f.get("orderNo"), false);
        List<Object> types = new ArrayList<>();
        for (Derivative d : o.shop.derivatives) {
            types.add(fields("sortNo", d.sortNo, "descName", d.name));
        }
        Address a = defaultAddress(u);
        Object address = a != null ? addressBean(u, a) : fields("id", "", "addr_name", "", "addr_phone", "",
                "province", "", "city", "", "area", "", "addr_address", "", "status", "", "phone", "");
        return fields("DerType", types, "orderNo", o.orderNo, "addrees", address);
    }

    private Derivative derivative(Shop s, String sortNo) {
        Derivative d = s == null ? null : Catalogue.derivative(s, integer(sortNo, -1));
        if (d == null) {
            throw new Fail("该衍生品不存在");
        }
        return d;
    }

    /** Allowance per tree times the user's paid custody trees of the shop, less what was ordered. */
    private double limit(User u, Shop s, Derivative d, int type) {
        double allowed = 0;
        for (TreeOrder o : treeOrders) {
            if (o.phone.equals(u.phone) && o.shop == s && status(o.payments) == 1 && "1".equals(o.isdeposit)) {
                allowed += o.amount * d.products.get(type).allowancePerTree;
            }
        }
        for (DerivativeOrder x : derivatives) {
            if (x.phone.equals(u.phone) && x.der == d && x.type == type) {
                allowed -= x.amount;
            }
        }
        return Math.max(0, round(allowed));
    }

    private Object products(User u, Map<String, String> f) {
        Shop s = shop(f);
        Derivative d = derivative(s, f.get("sortNo"));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < d.products.size(); i++) {
            Product p = d.products.get(i);
            list.add(fields("descName", d.name, "sortNo", String.valueOf(d.sortNo), "type", String.valueOf(i),
                    "makeType", p.makeType, "processingPrice", plain(p.processingPrice), "price", plain(p.price),
                    "unit", p.unit, "isInteger", p.isInteger, "limitNum", limit(u, s, d, i)));
        }
        return fields("Product", list);
    }

    private Object addDerivative(User u, Map<String, String> f) {
        TreeOrder o = eligible(u, f.get("treeOrderNo"), false);
        Derivative d = derivative(o.shop, f.get("sortNo"));
        int type = blank(f.get("type")) ? 0 : integer(f.get("type"), -1);
        if (type < 0 || type >= d.products.size()) {
            throw new Fail("请选择制作方式");
        }
        Product p = d.products.get(type);
        double amount;
        try {
            amount = Double.parseDouble(f.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        double step = p.isInteger ? 1 : 0.5;
        if (amount <= 0 || amount % step != 0) {
            throw new Fail("制作数量不正确");
        }
        Address a = null;
        for (Address x : u.addresses) {
            a = x.id.equals(f.get("addressId")) ? x : a;
        }
        if (a == null) {
            throw new Fail("请选择邮寄地址");
        }
        double left = limit(u, o.shop, d, type);
        if (amount > left) {
            throw new Fail("最多还能制作" + plain(left) + p.unit);
        }
        DerivativeOrder x = new DerivativeOrder();
        x.orderNo = next("DO");
        x.phone = u.phone;
        x.treeOrderNo = o.orderNo;
        x.createDate = LocalDateTime.now().format(TIME);
        x.shop = o.shop;
        x.der = d;
        x.type = type;
        x.amount = amount;
        x.address = a.province + a.city + a.area + a.detail;
        x.username = a.name;
        x.tel = a.tel;
        x.payment = newPayment(x.orderNo, Payment.DERIVATIVE, u.phone, round(p.processingPrice * amount));
        derivatives.add(x);
        return payBack(x.payment);
    }

    private DerivativeOrder derivative(User u, String orderNo) {
        for (DerivativeOrder x : derivatives) {
            if (x.orderNo.equals(orderNo) && x.phone.equals(u.phone)) {
                return x;
            }
        }
        throw new Fail("订单不存在");
    }

    private Map<String, Object> derivativeBean(DerivativeOrder x) {
        Product p = x.der.products.get(x.type);
        return fields("orderNo", x.orderNo, "paymentNo", x.payment.paymentNo, "descImage", x.der.image,
                "descName", x.der.name, "makeMethod", p.makeType, "amount", plain(x.amount), "unit", p.unit,
                "orderAmount", money(x.payment.amount), "paymentStatus", x.payment.paid ? "1" : "0",
                "expressCompany", "", "expressNo", "");
    }

    private Object derivativeList(User u, Map<String, String> f) {
        String status = f.get("status");
        List<Object> list = new ArrayList<>();
        for (DerivativeOrder x : newestFirst(derivatives)) {
            boolean statusOk = "1".equals(status) ? !x.payment.paid : !"2".equals(status) || x.payment.paid;
            if (x.phone.equals(u.phone) && x.shop.id.equals(f.get("shopid")) && statusOk) {
                list.add(derivativeBean(x));
            }
        }
        return page(list, f);
    }

    private Object derivativeDetail(DerivativeOrder x) {
        Map<String, Object> d = derivativeBean(x);
        d.put("createDate", x.createDate);
        d.put("address", x.address);
        d.put("username", x.username);
        d.put("contactTel", x.tel);
        return d;
    }

    // ---------------------------------------------------------------- payments

    private Payment newPayment(String orderNo, String kind, String phone, double amount) {
        Payment p = new Payment(next("PN"), orderNo, kind, phone, round(amount));
        payments.put(p.paymentNo, p);
        return p;
    }

    private Payment payment(User u, String paymentNo) {
        Payment p = payments.get(String.valueOf(paymentNo));
        if (p == null || !p.phone.equals(u.phone)) {
            throw new Fail("支付单不存在");
        }
        return p;
    }

    private List<Payment> paymentsOf(String orderNo) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.orderNo.equals(orderNo)) {
                list.add(p);
            }
        }
        return list;
    }

    private Object payPage(Payment p) {
        if (p.paid) {
            throw new Fail("该笔款项已支付");
        }
        return fields("frontPayHtml", p.bankPage(), "orderAmount", money(p.amount), "paymentNo", p.paymentNo);
    }

    private Map<String, Object> payBack(Payment p) {
        List<Payment> all = paymentsOf(p.orderNo);
        return fields("paystatus", p.paid ? "1" : "0", "price", p.amount, "paymentNo", p.paymentNo,
                "orderNo", p.orderNo, "paymentPrice", money(paidSum(all, true)),
                "notPaymentPrice", money(paidSum(all, false)), "orderType", p.kind);
    }

    private Object paymentParts(TreeOrder o) {
        List<Object> paid = new ArrayList<>(), unpaid = new ArrayList<>();
        for (Payment p : o.payments) {
            (p.paid ? paid : unpaid).add(fields("paymentNo", p.paymentNo, "price", money(p.amount),
                    "paystatus", p.paid ? "1" : "0"));
        }
        return fields("treeOrder", fields("orderNo", o.orderNo, "price", money(o.total),
                "paymentPrice", money(paidSum(o.payments, true)), "notPaymentPrice", money(paidSum(o.payments, false))),
                "paymentOrders", paid, "notPaymentOrders", unpaid);
    }

    // ---------------------------------------------------------------- helpers

    private String next(String prefix) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", ++seq);
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static List<Object> page(List<Object> all, Map<String, String> f) {
        int index = Math.max(1, integer(f.get("pageIndex"), 1));
        int size = Math.max(1, integer(f.get("pageSize"), 10));
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static LocalDate date(String s, String what) {
        if (blank(s)) {
            throw new Fail(what + "不能为空");
        }
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw new Fail(what + "格式不正确");
        }
    }

    private static int integer(String s, int otherwise) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Money as Java writes a double ("12000.0", "0.0"): the app compares "0.0" for nothing left. */
    static String money(double d) {
        return String.valueOf(round(d));
    }

    /** A catalogue number without trailing zeros ("8000", "0.5"). */
    static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** The payments of one user, oldest first. */
    synchronized List<Payment> paymentsOfUser(String phone) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.phone.equals(phone)) {
                list.add(p);
            }
        }
        return list;
    }

    synchronized Payment payment(String paymentNo) {
        return payments.get(paymentNo);
    }
}
