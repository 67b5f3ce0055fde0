/*
 * Drives a custom-tea order screen: it loads the products of one category, shows them as
 * horizontal tabs, lets the user pick a quantity in steps of 1 or 0.5, shows the shipping address,
 * then places an order and starts payment. Requests go through ProductInfoPresenter and results
 * come back through the ProductInfoView callbacks, so requestData starts the product and address
 * loads and each callback fills the views and wires the next step. The selected tab, quantity,
 * unit price, limit and address id live in fields shared by the buttons, the text watcher and the
 * order request. Payment runs in a fixed order: submit the order, wait two seconds, request pay
 * info, open the pay page.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.event.MakeTeaEvent;
import com.velderen.runsen.ui.home.bean.pay.PayBackBean;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.adapter.MakeTypeAdapter;
import com.velderen.runsen.ui.mine.bean.DerivativeProBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaInfoBean;
import com.velderen.runsen.ui.mine.bean.MakeTeaResultBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.ui.mine.mvp.derivative.ProductInfoPresenter;
import com.velderen.runsen.ui.mine.mvp.derivative.ProductInfoView;
import com.umeng.analytics.MobclickAgent;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * --------------------------定制茶事宜页面---------------------------
 */
@BindEventBus
@BindLayoutRes(R.layout.frg_make_tea)
public class MakeTeaFragment extends BaseFragment<ProductInfoPresenter> implements ProductInfoView, TextWatcher {
    /**
     * Holds the fragment arguments while loading; getPayInfo later reuses this field for the pay
     * page's extras.
     */
    private Bundle bundle;
    /**
     * Argument keys: NAME is the title shown at the top and TYPE is the category number sent as
     * sortNo.
     */
    public static final String NAME = "tabName";
    public static final String TYPE = "type";

    @BindView(R.id.tv_make_name)
    TextView tvMakeName;
    @BindView(R.id.rv_make_type)
    RecyclerView rvMakeType;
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
    //标签适配器
    private MakeTypeAdapter makeTypeAdapter;
    /**
     * Products of the selected category. It stays null until getProductInfo runs, and every tab
     * index (currentPosition, isInt) points into it.
     */
    private List<MakeTeaInfoBean> makeTeaInfoBeans;
    //标签默认位置
    private int currentPosition = 0;
    //商品数量
    private double goodsNum = 1.0;
    /**
     * Processing price of the selected product, kept as text and parsed each time the total is
     * recomputed as itemPrice times quantity.
     */
    private String itemPrice = "";
    private double price = 0;
    /**
     * Payment number returned by the order submit and passed on to the pay-info request.
     */
    private String paymentNo = "";
    /**
     * Category number from the TYPE argument, sent with both the product query and the order.
     */
    private int sortNo = 0;
    /**
     * Set once an address is known; it decides whether the address row opens the address list or
     * the new-address page.
     */
    private boolean hasAddress;
    /**
     * Id sent with the order; while it is empty the pay button refuses to order.
     */
    private String addressId = "";
    /**
     * Largest quantity allowed for the selected product, taken from its limitNum.
     */
    private double maxLength;
    private String unit = "";

    @Override
    public ProductInfoPresenter initPresenter() {
        return new ProductInfoPresenter(this);
    }


    @Override
    public void initView() {
        // makeTeaInfoBeans is still null here; the real list arrives later through setNewData in
        // getProductInfo.
        makeTypeAdapter = new MakeTypeAdapter(R.layout.item_vacation_addr, makeTeaInfoBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMakeType.setLayoutManager(linearLayoutManager);
        rvMakeType.setFocusable(false);
        //禁止recyclerView滑动
        rvMakeType.setNestedScrollingEnabled(false);
        rvMakeType.setAdapter(makeTypeAdapter);
        // Strikes through the market price so it reads as the old price next to the processing
        // fee.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void requestData() {
        // Expects arguments holding the title, category, shopId and orderNo; the later requests
        // read them again from getArguments.
        bundle = getArguments();
        tvMakeName.setText(bundle.getString(NAME));
        sortNo = bundle.getInt(TYPE);
        // The two loads run independently; their results arrive in getProductInfo and
        // getDerivativeTabs.
        productInfoRequest(sortNo);
        addressRequest();
        tvPayNow.setOnClickListener(v -> {
            // Empty text, a lone point and any zero are rejected before the other checks, so only
            // nonzero numbers reach the step and limit checks.
            if (CheckUtil.isEmpty(etNum.getText().toString().trim())
                    || ".".equals(etNum.getText().toString().trim())
                    || "0".equals(etNum.getText().toString().trim())
                    || "0.".equals(etNum.getText().toString().trim())
                    || "0.0".equals(etNum.getText().toString().trim())
                    || Double.parseDouble(etNum.getText().toString().trim()) == 0) {
                ToastUtil.normal(getString(R.string.make_num_not_empty));
            } else {
                // The quantity must be a whole multiple of the step. For an integer product 1.5 %
                // 1.0 = 0.5, so it is rejected; for a half-step product 1.5 % 0.5 = 0, so it
                // passes.
                if (Double.parseDouble(etNum.getText().toString().trim()) % getGoodsNum() != 0) {
                    ToastUtil.normal(getString(R.string.make_num_incorrect));
                } else {
                    // Address and limit are checked only after the amount is valid, and the order
                    // is submitted only when every check passes.
                    if (TextUtils.isEmpty(addressId)) {
                        ToastUtil.normal(getString(R.string.make_addr_is_empty));
                    } else {
                        if (Double.parseDouble(etNum.getText().toString().trim()) > maxLength) {
                            ToastUtil.normal(getString(R.string.make_over_num));
                        } else {
                            makeRequest();
                        }
                    }
                }
            }
        });
    }

    /**
     * Queries the products of one category for the stored phone and the shopId argument; the
     * answer comes back in getProductInfo.
     */
    private void productInfoRequest(int sortNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("shopId", getArguments().getString("shopId"));
        map.put("sortNo", sortNo);
        getPresenter().getProductInfo(map);
    }

    @Override
    public void getProductInfo(MakeTeaResultBean bean) {
        // A fresh list replaces any earlier one; a null bean leaves it empty and wires no buttons.
        // Otherwise the first product must exist, since its values seed the page.
        makeTeaInfoBeans = new ArrayList<>();
        if (bean != null) {
            makeTeaInfoBeans.addAll(bean.getProduct());
            makeTypeAdapter.notifyDataSetChanged();
            makeTypeAdapter.setNewData(makeTeaInfoBeans);
            //默认第一个的加工费
            itemPrice = makeTeaInfoBeans.get(0).getProcessingPrice();
            unit = makeTeaInfoBeans.get(0).getUnit();
            tvUnit.setText(String.format("请选择数量（%s）", unit));
            tvMakePrice.setText(String.format("加工费：¥%s元/%s", itemPrice, makeTeaInfoBeans.get(0).getUnit()));
            tvMarketPrice.setText(String.format("市场价：¥%s元/%s", makeTeaInfoBeans.get(0).getPrice(), makeTeaInfoBeans.get(0).getUnit()));
            //定义商品数量限制
            maxLength = makeTeaInfoBeans.get(0).getLimitNum();
            // Tab clicks are wired only now that the list exists.
            itemClick();
            //输入框输入数据限制
            etNum.addTextChangedListener(this);
            // Order matters here. The watcher is added before the setText below, so that setText
            // runs afterTextChanged and reprices with the step quantity. For a half-step product
            // goodsNum becomes 0.5, the box shows 0.5 and the total becomes the processing price
            // times 0.5, replacing this price for 1.0.
            price = Double.parseDouble(itemPrice) * goodsNum;
            tvPrice.setText(String.format("%.2f", price));
            goodsNum = getGoodsNum();
            etNum.setText(String.valueOf(goodsNum));
            // Add raises the quantity by the product's step and re-enables reduce. Its setText
            // also runs afterTextChanged, which greys add out once the limit is reached.
            tvAdd.setOnClickListener(v -> {
                if (isInt()) {
                    goodsNum += 1.0;
                } else {
                    goodsNum += 0.5;
                }
                etNum.setText(String.valueOf(goodsNum));
                price = Double.parseDouble(itemPrice) * goodsNum;
                tvPrice.setText(String.format("%.2f", price));
                tvReduce.setTextColor(mContext.getResources().getColor(R.color.black1));
                tvReduce.setClickable(true);
            });
            // Reduce stops at one step. For a half-step product at 1.0, one press gives 0.5; the
            // next press only greys the button and leaves the amount unchanged.
            tvReduce.setOnClickListener(v -> {
                if (isInt()) {
                    if (goodsNum <= 1.0) {
                        tvReduce.setTextColor(Color.parseColor("#CECECE"));
                        tvReduce.setClickable(false);
                    } else {
                        goodsNum -= 1.0;
                        etNum.setText(String.valueOf(goodsNum));
                    }
                } else {
                    if (goodsNum <= 0.5) {
                        tvReduce.setTextColor(Color.parseColor("#CECECE"));
                        tvReduce.setClickable(false);
                    } else {
                        goodsNum -= 0.5;
                        etNum.setText(String.valueOf(goodsNum));
                    }

                }
                price = Double.parseDouble(itemPrice) * goodsNum;
                tvPrice.setText(String.format("%.2f", price));
            });
        }
    }

    /**
     * The step rule is read from the product of the selected tab.
     */
    private boolean isInt() {
        return makeTeaInfoBeans.get(currentPosition).getIsInteger();
    }

    /**
     * Step size and smallest quantity: 1.0 for integer products and 0.5 otherwise. It sets the
     * start quantity and the pay click's multiple check.
     */
    private double getGoodsNum() {
        if (isInt()) {
            return 1.0;
        } else {
            return 0.5;
        }
    }

    /**
     * Takes the order's address. If every declared field of it has a value, the address is shown
     * and its id kept; otherwise the user's address list is fetched to learn whether any address
     * exists.
     */
    @Override
    public void getDerivativeTabs(DerivativeProBean bean) {
        try {
            if (!checkObjFieldIsNull(bean.getAddrees())) {
                hasAddress = true;
                bottom.setVisibility(View.VISIBLE);
                tvDetail.setText(String.format("%s %s",
                        bean.getAddrees().getAddr_name(),
                        bean.getAddrees().getAddr_phone()));
                tvAddress.setText(String.format("%s%s%s%s",
                        bean.getAddrees().getProvince(),
                        bean.getAddrees().getCity(),
                        bean.getAddrees().getArea(),
                        bean.getAddrees().getAddr_address()));
                addressId = bean.getAddrees().getId();
                jumpToAddress();
            } else {
                addressListRequest();
            }
        } catch (IllegalAccessException e) {
            // Only the reflection in checkObjFieldIsNull throws this; the address is then neither
            // shown nor looked up.
            e.printStackTrace();
        }
    }

    private void jumpToAddress() {
        // The row becomes clickable only after this runs, from getDerivativeTabs or
        // getMyAddressList.
        llAddress.setOnClickListener(v -> {
            if (hasAddress) {
                Bundle bundle = new Bundle();
                bundle.putInt("", 1);
                gotoActivity(MyAddressListActivity.class, bundle);
            } else {
                gotoActivity(AddressUpdateActivity.class);
            }
        });
    }

    /**
     * Asks for the first page of up to 10 addresses only to see whether the user has any; the
     * result does not fill addressId.
     */
    private void addressListRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("pageIndex", 1);
        map.put("pageSize", "10");
        getPresenter().getMyAddressList(map, true);
    }

    @Override
    public void getSubmitInfo(PayBackBean bean) {
        //得到订单返回的付款编号
        paymentNo = bean.getPaymentNo();
        ToastUtil.normalPay(getString(R.string.txt_jump_to_bank));
        // Pay info is requested two seconds after the toast, on a Handler tied to the calling
        // thread's looper.
        new Handler().postDelayed(() -> payRequest(paymentNo), 2000);
    }

    @Override
    public void getAddressDetail(ShippingAddressBean bean) {
        // Shows the address chosen by id (AddressEvent type 5) and makes it the order's address;
        // hasAddress is left as it is.
        if (bean != null) {
            bottom.setVisibility(View.VISIBLE);
            tvDetail.setText(String.format("%s %s", bean.getAddr_name(), bean.getAddr_phone()));
            tvAddress.setText(String.format("%s%s%s%s", bean.getProvince(), bean.getCity(), bean.getArea(), bean.getAddr_address()));
            addressId = bean.getId();
        }
    }

    @Override
    public void getMyAddressList(ShippingAddressAllBean bean) {
        // Any non-null result sets hasAddress, so the row then opens the address list.
        if (bean != null) {
            hasAddress = true;
            jumpToAddress();
        }
    }

    /**
     * Asks for the pay page of the order's payment number; the result reaches getPayInfo.
     */
    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void getPayInfo(PaySingleBean bean) {
        // Announces the payment number with MakeTeaEvent text 1, then opens the pay page in
        // ProtocolActivity with the returned payUrl.
        EventBus.getDefault().post(new MakeTeaEvent().setText(1).setPayNo(bean.getPaymentNo()));
        bundle = new Bundle();
        bundle.putString("type", "pay");
        bundle.putString("payUrl", bean.getFrontPayHtml());
        gotoActivity(ProtocolActivity.class, bundle);
    }

    /**
     * 切换不同tab设置不同的数据
     */
    private void itemClick() {
        // Selecting a tab switches the limit, price and unit to that product and re-enables add.
        // notifyDataSetChanged rebinds the items so the highlight moves.
        makeTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            makeTypeAdapter.notifyDataSetChanged();
            tvAdd.setTextColor(getActivity().getColor(R.color.black1));
            tvAdd.setClickable(true);
            maxLength = makeTeaInfoBeans.get(position).getLimitNum();
            itemPrice = makeTeaInfoBeans.get(position).getProcessingPrice();
            unit = makeTeaInfoBeans.get(position).getUnit();
            // Switching tabs resets the quantity to 1.0. The setText re-runs afterTextChanged with
            // the new tab's limit, price and unit, so the add button follows the new limit.
            goodsNum = 1.0;
            etNum.setText(String.valueOf(goodsNum));
            tvUnit.setText(String.format("请选择数量（%s）", unit));
            tvMakePrice.setText(String.format("加工费：¥%s元/%s", itemPrice, unit));
            tvMarketPrice.setText(String.format("市场价：¥%s元/%s", makeTeaInfoBeans.get(position).getPrice(), makeTeaInfoBeans.get(position).getUnit()));
            price = Double.parseDouble(itemPrice) * goodsNum;
            tvPrice.setText(String.format("%.2f", price));
        });
        //item被选中时改变颜色
        makeTypeAdapter.setItemSelectedCallBack((holder, positions) -> {
            View textView = holder.getView(R.id.tv_tree_name);
            // Only the item at currentPosition is marked selected; the others are cleared, because
            // rebinding reuses holders.
            textView.setSelected(positions == currentPosition);
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or a lone point (the box takes decimals) leaves goodsNum and the price
        // unchanged. Values at or above maxLength are still accepted here but disable the add
        // button; the pay click rejects anything above the limit.
        if (!CheckUtil.isEmpty(s.toString()) && !".".equals(s.toString())) {
            // goodsNum follows typed text as well as the buttons, so the order sends whatever the
            // box holds once the pay checks pass.
            goodsNum = Double.parseDouble(s.toString());
            price = Double.parseDouble(itemPrice) * Double.parseDouble(s.toString());
            tvPrice.setText(String.format("%.2f", price));
            // The toast shows on reaching the limit as well as on passing it. For example, with
            // limit 10.0 an input of 10 greys add out and the message shows 10.0 followed by the
            // unit.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyAddressEvent(AddressEvent event) {
        // Type 1 reloads the order's address; type 5 loads the address with the event's id; other
        // types are ignored.
        switch (event.getType()) {//事件类型
            case 1:
                addressRequest();
                break;
            case 5:
                addressById(event.geId());
            default:
                break;
        }
    }

    /**
     * Sends the order for the orderNo argument: amount is goodsNum, type is the selected tab index
     * and expressCostMethod is 0. The payment number comes back in getSubmitInfo, and the same map
     * is logged as an analytics event.
     */
    private void makeRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("treeOrderNo", getArguments().getString("orderNo"));
        map.put("amount", goodsNum);
        map.put("addressId", addressId);
        map.put("sortNo", sortNo);
        map.put("type", currentPosition);
        map.put("expressCostMethod", 0);
        getPresenter().getsubmitInfo(map);
        MobclickAgent.onEvent(mContext, "runsen_make_tea", String.valueOf(map));
    }

    private void addressById(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        getPresenter().getAddressDetail(map);
    }

    /**
     * Asks for the order's details; the address part comes back in getDerivativeTabs.
     */
    private void addressRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", getArguments().getString("orderNo"));
        getPresenter().getDerivativeTabs(map);
    }

    /**
     * 判断对象中是否有属性值为null或""
     */
    public boolean checkObjFieldIsNull(Object o) throws IllegalAccessException {
        boolean nullFlag = false;
        Field[] fields = o.getClass().getDeclaredFields();//获取对象的属性
        for (Field f : fields) {
            f.setAccessible(true);//关闭安全检测，可以访问private字段
            Object value = f.get(o);
            if (Objects.isNull(value) || Objects.equals(value, "")) {
                nullFlag = true;//一旦有一个为null或""则结束循环，返回true
                break;
            } else {
                nullFlag = false;
            }
        }
        return nullFlag;//返回true,有属性为null或"" ，返回false,所有属性都有值
    }

}
