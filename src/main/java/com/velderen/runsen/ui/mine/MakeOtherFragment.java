/*
 * Shows one processing product for an order, lets the user choose a quantity and a shipping
 * address, and starts payment. requestData reads the arguments and asks the presenter for the
 * product and the order's address. The presenter answers through the ProductOtherInfoView
 * callbacks, which fill the views and wire the quantity buttons. The text box, the add and reduce
 * buttons and afterTextChanged share goodsNum and price, so the typed text and goodsNum stay in
 * step. Paying runs in order: validation, submit, a delayed pay request, then the pay page.
 */
package com.velderen.runsen.ui.mine;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.event.MakeTeaEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherInfoBean;
import com.velderen.runsen.ui.mine.bean.MakeOtherResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.ui.mine.mvp.derivative.ProductOtherInfoView;
import com.velderen.runsen.ui.mine.mvp.derivative.ProductOtherPresenter;
import com.umeng.analytics.MobclickAgent;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayoutRes(R.layout.frg_make_other)
@BindEventBus
public class MakeOtherFragment extends BaseFragment<ProductOtherPresenter> implements ProductOtherInfoView, TextWatcher {
    @BindView(R.id.tv_make_name)
    TextView tvMakeName;
    @BindView(R.id.make_price)
    TextView tvMakePrice;
    @BindView(R.id.market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.edit_goods_num)
    EditText etNum;
    @BindView(R.id.tv_goods_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.rl_bottom)
    RelativeLayout bottom;
    @BindView(R.id.detail)
    TextView tvDetail;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    public static final String TYPE = "type";
    public static final String NAME = "tabName";
    private int currentPosition = 0;
    /**
     * Chosen quantity in the product's unit. afterTextChanged sets it from the box, the buttons
     * step it by 1 or 0.5, and makeRequest sends it as the amount.
     */
    private double goodsNum = 1.00;
    private String itemPrice = "";
    private double price = 0.00;
    private Bundle bundle;
    private String paymentNo = "";
    /**
     * Largest quantity allowed, taken from the product's limit. The box disables the add button at
     * or above it, and paying rejects anything above it.
     */
    private double maxLength;
    /**
     * True when only whole units may be chosen; it selects a step of 1 instead of 0.5.
     */
    private boolean isInteger;
    /**
     * Decides where tapping the address row leads: the address list when true, otherwise the
     * screen for adding an address.
     */
    private boolean hasAddress;
    private int sortNo = 0;
    /**
     * Id of the address to ship to. It stays empty until an address is shown, and paying is
     * refused while it is empty.
     */
    private String addressId = "";
    private String unit = "";

    @Override
    public ProductOtherPresenter initPresenter() {
        return new ProductOtherPresenter(this);
    }

    @Override
    public void initView() {
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void requestData() {
        // Relies on the arguments holding the tab name, type, shop id and order number. The type
        // becomes sortNo for both the product request and the submit request.
        bundle = getArguments();
        tvMakeName.setText(bundle.getString(NAME));
        sortNo = getArguments().getInt(TYPE);
        productInfoRequest(sortNo);
        addressRequest();

        // The checks run in this order. Empty text, a lone point and any zero are rejected first, so
        // parseDouble never sees an empty string or a lone point.
        tvPayNow.setOnClickListener(v -> {
            if (CheckUtil.isEmpty(etNum.getText().toString().trim()) || "0".equals(etNum.getText().toString().trim()) ||
                    "0.".equals(etNum.getText().toString().trim()) || "0.0".equals(etNum.getText().toString().trim())
                    || ".".equals(etNum.getText().toString().trim()) || Double.parseDouble(etNum.getText().toString().trim()) == 0) {
                ToastUtil.normal(getString(R.string.make_num_not_empty));
            } else if (Double.parseDouble(etNum.getText().toString().trim()) % getGoodsNum() != 0) {
                ToastUtil.normal(getString(R.string.make_num_incorrect));
            } else if (TextUtils.isEmpty(addressId)) {
                ToastUtil.normal(getString(R.string.make_addr_is_empty));
            } else if (Double.parseDouble(etNum.getText().toString().trim()) > maxLength) {
                ToastUtil.normal(getString(R.string.make_over_num));
            } else {
                // The text has passed every check, and afterTextChanged has already copied it into
                // goodsNum, which is what the request sends.
                makeRequest();
            }
        });
    }

    private void productInfoRequest(int sortNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", SPUtil.get("phone", ""));
        params.put("shopId", getArguments().getString("shopId"));
        params.put("sortNo", sortNo);
        getPresenter().getProductInfo(params);
    }

    @Override
    public void getProductInfo(MakeOtherResultBean bean) {
        if (bean != null) {
            // Only the first product in the list is used. Its processing price stays a string and
            // is parsed again each time the total is recomputed.
            itemPrice = bean.getProduct().get(0).getProcessingPrice();
            unit = bean.getProduct().get(0).getUnit();
            tvUnit.setText(String.format("请选择数量（%s）", unit));
            tvMakePrice.setText(String.format("加工费：¥%s元/%s", itemPrice, bean.getProduct().get(0).getUnit()));
            tvMarketPrice.setText(String.format("市场价：¥%s元/%s", bean.getProduct().get(0).getPrice(), bean.getProduct().get(0).getUnit()));
            maxLength = bean.getProduct().get(0).getLimitNum();
            // The listener is added before the setText below, so that first setText already runs
            // afterTextChanged and checks the starting amount against maxLength.
            etNum.addTextChangedListener(this);
            isInteger = bean.getProduct().get(0).getIsInteger();
            // The starting quantity equals the step: 1.0 for whole units, 0.5 otherwise. For
            // example, a price of "12" and a start of 0.5 give a total of 6.00.
            goodsNum = getGoodsNum();
            etNum.setText(String.valueOf(goodsNum));
            price = Double.parseDouble(itemPrice) * goodsNum;
            tvPrice.setText(String.format("%.2f", price));
            // Each tap adds one step, for example 0.5 → 1.0 → 1.5 for half units. setText fires
            // afterTextChanged, which may disable this button at the limit, and the reduce button
            // is enabled again.
            tvAdd.setOnClickListener(v -> {
                if (isInt()) {
                    goodsNum += 1.00;
                } else {
                    goodsNum += 0.50;
                }
                etNum.setText(String.valueOf(goodsNum));
                price = Double.parseDouble(itemPrice) * goodsNum;
                tvPrice.setText(String.format("%.2f", price));
                tvReduce.setTextColor(mContext.getResources().getColor(R.color.black1));
                tvReduce.setClickable(true);
            });
            tvReduce.setOnClickListener(v -> {
                if (isInt()) {
                    // At the floor the quantity stays and the reduce button is disabled. For
                    // example, at 1.0 for whole units a tap only disables it, and the next add
                    // enables it again.
                    if (goodsNum <= 1.00) {
                        tvReduce.setTextColor(Color.parseColor("#CECECE"));
                        tvReduce.setClickable(false);
                    } else {
                        goodsNum -= 1.00;
                        etNum.setText(String.valueOf(goodsNum));
                    }
                } else {
                    if (goodsNum <= 0.50) {
                        tvReduce.setTextColor(Color.parseColor("#CECECE"));
                        tvReduce.setClickable(false);
                    } else {
                        goodsNum -= 0.50;
                        etNum.setText(String.valueOf(goodsNum));
                    }
                }
                price = Double.parseDouble(itemPrice) * goodsNum;
                tvPrice.setText(String.format("%.2f", price));
            });
        }
    }

    private boolean isInt() {
        return isInteger;
    }

    /**
     * One value serves as the step size, the starting quantity and the divisor for the multiple
     * check at pay time.
     */
    private double getGoodsNum() {
        return isInt() ? 1.00 : 0.50;
    }

    @Override
    public void getDerivativeTabs(DerivativeProBean bean) {
        try {
            // The order's address is shown only when every declared field of it is non-null and
            // non-empty. Otherwise the user's address list is fetched to learn whether any address
            // exists.
            if (!checkObjFieldIsNull(bean.getAddrees())) {
                hasAddress = true;
                bottom.setVisibility(View.VISIBLE);
                tvDetail.setText(String.format("%s %s", bean.getAddrees().getAddr_name(), bean.getAddrees().getAddr_phone()));
                tvAddress.setText(String.format("%s%s%s%s", bean.getAddrees().getProvince(), bean.getAddrees().getCity(),
                        bean.getAddrees().getArea(), bean.getAddrees().getAddr_address()));
                addressId = bean.getAddrees().getId();
                // hasAddress is true here, so the row leads to the address list.
                jumpToAddress();
            } else {
                addressListRequest();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the row's click listener. It is called only after one of the address callbacks has
     * set hasAddress.
     */
    private void jumpToAddress() {
        llAddress.setOnClickListener(v -> {
            if (hasAddress) {
                Bundle bundles = new Bundle();
                bundles.putInt("", 1);
                gotoActivity(MyAddressListActivity.class, bundles);
            } else {
                gotoActivity(AddressUpdateActivity.class);
            }
        });
    }

    /**
     * Asks for the first page of up to 10 addresses; the answer arrives in getMyAddressList.
     */
    private void addressListRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", SPUtil.get("phone", ""));
        params.put("pageIndex", 1);
        params.put("pageSize", "10");
        getPresenter().getMyAddressList(params, true);
    }

    @Override
    public void getSubmitInfo(PayBackBean bean) {
        // The payment number is kept and a toast is shown. The pay request is then posted 2000 ms
        // later through a Handler on the current thread's looper.
        paymentNo = bean.getPaymentNo();
        ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
        new Handler().postDelayed(() -> payRequest(paymentNo), 2000);
    }

    @Override
    public void getAddressDetail(ShippingAddressBean bean) {
        // Fills the address area from an address fetched by id, as after an AddressEvent of type
        // 5, and makes that address the one to ship to.
        if (bean != null) {
            bottom.setVisibility(View.VISIBLE);
            tvDetail.setText(String.format("%s %s", bean.getAddr_name(), bean.getAddr_phone()));
            tvAddress.setText(String.format("%s%s%s%s", bean.getProvince(), bean.getCity(),
                    bean.getArea(), bean.getAddr_address()));
            addressId = bean.getId();
        }
    }

    @Override
    public void getMyAddressList(ShippingAddressAllBean bean) {
        // Any non-null answer sets hasAddress, without looking at how many addresses it holds.
        if (bean != null) {
            hasAddress = true;
            jumpToAddress();
        }
    }

    private void payRequest(String paymentNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("paymentNo", paymentNo);
        params.put("paymethod", "1");
        getPresenter().getPayInfo(params);
    }

    @Override
    public void getPayInfo(PaySingleBean bean) {
        // Posts a MakeTeaEvent carrying the payment number for subscribers. It then replaces the
        // bundle field with a new Bundle that hands the pay page HTML to ProtocolActivity in pay
        // mode. Later reads use getArguments(), not this field.
        EventBus.getDefault().post(new MakeTeaEvent().setText(1).setPayNo(bean.getPaymentNo()));
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", bean.getFrontPayHtml());
        gotoActivity(ProtocolActivity.class, bundle);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    // EditText监听器
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone point (the box takes decimals) is no number yet and changes nothing.
        if (!CheckUtil.isEmpty(s.toString()) && !".".equals(s.toString())) {
            goodsNum = Double.parseDouble(s.toString());
            price = Double.parseDouble(itemPrice) * Double.parseDouble(s.toString());
            tvPrice.setText(String.format("%.2f", price));
            // For example, with maxLength 5, typing 5 shows the limit toast and disables add, and
            // typing 4.5 enables it again.
            if (Double.parseDouble(s.toString()) >= maxLength) {
                showToast(String.format("最大只能选择%s%s", maxLength, unit));
                tvAdd.setTextColor(Color.parseColor("#CECECE"));
                tvAdd.setClickable(false);
            } else {
                tvAdd.setTextColor(Color.parseColor("#232323"));
                tvAdd.setClickable(true);
            }
        }
    }

    /**
     * Runs on the main thread. Type 5 loads and shows the address with the given id, type 1
     * reloads the order's address, type 6 only sets hasAddress, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyAddressEvent(AddressEvent event) {
        switch (event.getType()) {
            case 5:
                addressById(event.geId());
                break;
            case 1:
                addressRequest();
                break;
            case 6:
                hasAddress = true;
                break;
        }
    }

    /**
     * Requests the order's address by order number; the answer arrives in getDerivativeTabs.
     */
    private void addressRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", getArguments().getString("orderNo"));
        getPresenter().getDerivativeTabs(params);
    }

    private void makeRequest() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", SPUtil.get("phone", ""));
        params.put("treeOrderNo", getArguments().getString("orderNo"));
        // amount is goodsNum as a double, such as 1.5.
        params.put("amount", goodsNum);
        params.put("addressId", addressId);
        params.put("sortNo", sortNo);
        params.put("type", "");
        params.put("expressCostMethod", 0);
        getPresenter().getsubmitInfo(params);
        // The same parameters are logged with the analytics event as the map's string form.
        MobclickAgent.onEvent(mContext, "runsen_make_other", String.valueOf(params));
    }

    private void addressById(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        getPresenter().getAddressDetail(params);
    }

    /**
     * Reads each field declared on the object's own class through reflection and returns true at
     * the first one that is null or equal to "". Inherited fields are not checked, and a class
     * with no declared fields gives false.
     */
    public boolean checkObjFieldIsNull(Object object) throws IllegalAccessException {
        boolean flag = false;
        for (Field f : object.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(object) == null || Objects.equals(f.get(object), "")) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }
}
