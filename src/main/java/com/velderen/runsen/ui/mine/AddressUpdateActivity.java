/*
 * Lets the user create or edit a mailing address. initView reads the is_add and id extras to
 * choose the mode, requestData asks the presenter for an existing address, and getAddressDetail
 * fills the form from the reply. The region comes from a province-city-district picker and is kept
 * in mProvince, mCity and mArea, while the default checkbox sets status. Pressing save runs
 * addAddress, which checks the fields in order and sends either a create or an edit request. Each
 * success callback posts an AddressEvent of type 1 and closes the screen, and presenter errors are
 * shown as an error toast.
 */
package com.velderen.runsen.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.ui.mine.mvp.address.DoAddressPresenter;
import com.velderen.runsen.ui.mine.mvp.address.DoAddressView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.regexp.RegExpUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@BindLayoutRes(R.layout.act_address_update)
public class AddressUpdateActivity extends BaseActivity<DoAddressPresenter> implements DoAddressView {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.edit_detail_address)
    EditText editDetailAddress;
    @BindView(R.id.box_select_normal)
    CheckBox boxSelectNormal;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Intent extras kept from initView so that requestData can read the id again; null when the
     * screen was started without extras.
     */
    private Bundle bundle;
    /**
     * Wheel-style picker whose data is preloaded in initView and which showNormalAddrDialog
     * configures and shows.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * When false or missing, addAddress sends a create request; when true, it sends an edit
     * request that also carries id.
     */
    private boolean isAdd = false;
    private String id = "";
    /**
     * Region names sent with the save request. They are set either by a picker selection or by
     * getAddressDetail, so an edited address keeps its loaded region unless the user picks a new
     * one.
     */
    private String mProvince, mCity, mArea;
    /**
     * "0" while the default box is checked and "1" otherwise; it starts as "1" to match an
     * unchecked box.
     */
    private String status = "1";

    @Override
    public DoAddressPresenter initPresenter() {
        return new DoAddressPresenter(this);
    }

    @Override
    public void initView() {

        //预先加载仿iOS滚轮实现的全部数据
        mPicker.init(this);
        bundle = getIntent().getExtras();

        if (bundle != null) {
            isAdd = bundle.getBoolean("is_add");
            id = bundle.getString("id");
        }

        // When is_add is false or missing, the title and button read as adding a mailing address;
        // when it is true, they read as modifying one.
        if (!isAdd) {
            setTitleBar("添加邮寄地址");
            btnSave.setText("新建邮寄地址");
        } else {
            setTitleBar("修改邮寄地址");
            btnSave.setText("修改邮寄地址");
        }

        // Keeps status in step with the checkbox, including when getAddressDetail sets the box
        // from loaded data.
        boxSelectNormal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                status = "0";
            } else {
                status = "1";
            }
        });

        editDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text reaches 50 characters; the text itself is not trimmed
                // here, and the warning repeats on every edit at or past that length.
                if (s.toString().length() >= 50) {
                    showToast("最长只能输入50个字符哦");
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Requests details for the id from the extras whenever extras exist; the reply arrives in
        // getAddressDetail or showErrorMsg.
        if (bundle != null) {
            id = bundle.getString("id");
            addressById(id);
        }
    }

    private void addressById(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        getPresenter().getAddressDetail(params);
    }

    @OnClick({R.id.title_bar_back, R.id.tv_select_city, R.id.box_select_normal, R.id.btn_save})
    public void onViewClicked(View view) {

        // Hides the soft keyboard before any click is handled, using the clicked view's window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // The default checkbox is bound to this handler but has no case here; its state change is
        // handled by the listener set in initView.
        switch (view.getId()) {
            case R.id.tv_select_city:
                showJDAddressDialog();
                break;
            case R.id.btn_save:
                addAddress();
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    private void showNormalAddrDialog() {
        CityConfig config = new CityConfig.Builder().build();
        mPicker.setConfig(config);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                ToastUtil.normal(province.getName());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(mContext, "已取消");
            }
        });
        mPicker.showCityPicker();
    }

    /**
     * Builds a fresh picker on each call, set to show province, city and district. A selection
     * stores the three names and shows them joined with no separator, and cancelling leaves the
     * current choice unchanged.
     */
    private void showJDAddressDialog() {
        JDCityPicker jdCityPicker = new JDCityPicker();
        //最简单使用默认的参数创建
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        jdCityPicker.init(this);
        jdCityPicker.setConfig(cityConfig);
        jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                mProvince = province.getName();
                mCity = city.getName();
                mArea = district.getName();
                tvSelectCity.setText(String.format("%s%s%s", province.getName(), city.getName(), district.getName()));
            }

            @Override
            public void onCancel() {

            }
        });
        jdCityPicker.showCityPicker();
    }

    @Override
    public void getShippingAddress(Object data) {
        // Create succeeded: posts an AddressEvent of type 1 on the default EventBus so subscribers
        // can react, then closes the screen.
        EventBus.getDefault().post(new AddressEvent().setType(1));
        finish();
    }

    @Override
    public void editAddress(Object data) {
        // Sends the same event as after a create, so subscribers get one event type for both
        // outcomes.
        EventBus.getDefault().post(new AddressEvent().setType(1));
        finish();
    }

    @Override
    public void getAddressDetail(ShippingAddressBean data) {
        // A null reply leaves the form as it is.
        if (data != null) {
            editName.setText(data.getAddr_name());
            editPhone.setText(data.getAddr_phone());
            mProvince = data.getProvince();
            mCity = data.getCity();
            mArea = data.getArea();
            // Loaded regions are joined with dashes, unlike picker choices, which are joined
            // without a separator.
            tvSelectCity.setText(String.format("%s-%s-%s", mProvince,mCity, mArea));
            editDetailAddress.setText(String.format("%s", data.getAddr_address()));
            status = data.getStatus();
            // A status other than "0" or "1" leaves the box untouched, so no change event fires
            // and the server value is sent back unchanged on save.
            if ("0".equals(status)) {
                boxSelectNormal.setChecked(true);
            } else if ("1".equals(status)) {
                boxSelectNormal.setChecked(false);
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so only one message
     * shows per press. The name must be 2 to 7 characters and pass RegExpUtil.verifyName; for
     * example, a 1-character name fails at "too short" before the format check runs. The phone
     * must pass the RegExpUtil.isNotMobileNo check, and the region is checked through the visible
     * text, not the stored names.
     */
    private void addAddress() {
        if (TextUtils.isEmpty(editName.getText().toString())) {
            showToast("姓名不能为空");
            return;
        }
        if (editName.getText().toString().length() < 2) {
            showToast("姓名太短");
            return;
        }
        if (editName.getText().toString().length() > 7) {
            showToast("姓名太长");
            return;
        }
        if (!RegExpUtil.verifyName(editName.getText().toString())) {
            showToast("姓名格式错误");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            showToast("联系电话不能为空");
            return;
        }
        if (RegExpUtil.isNotMobileNo(editPhone.getText().toString())) {
            ToastUtil.normal("手机号格式有误");
            return;
        }
        if (TextUtils.isEmpty(tvSelectCity.getText().toString())) {
            showToast("请选择所在地址");
            return;
        }
        if (TextUtils.isEmpty(editDetailAddress.getText().toString())) {
            showToast("详细地址不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Both requests carry the stored "phone" value from SPUtil plus the form fields and region
        // names; the edit request also adds the id from the extras.
        if (isAdd == false) {
            params.put("phone", SPUtil.get("phone", ""));
            params.put("addr_name", editName.getText().toString());
            params.put("addr_phone", editPhone.getText().toString());
            params.put("province", mProvince);
            params.put("city", mCity);
            params.put("area", mArea);
            params.put("addr_address", editDetailAddress.getText().toString());
            params.put("status", status);
            getPresenter().setShippingAddress(params);

        } else {
            params.put("phone", SPUtil.get("phone", ""));
            params.put("id", id);
            params.put("addr_name", editName.getText().toString());
            params.put("addr_phone", editPhone.getText().toString());
            params.put("province", mProvince);
            params.put("city", mCity);
            params.put("area", mArea);
            params.put("addr_address", editDetailAddress.getText().toString());
            params.put("status", status);
            getPresenter().editShippingAddress(params);
        }
    }

}
