/*
 * Shows a holiday booking form and either files a new free-holiday order or edits an existing
 * booking. initView reads the intent's type and order number and sets the titles. requestData asks
 * the presenter for an unfilled order ("tree") or an existing booking ("vacation"/"edit"). The
 * presenter answers through getVacationUnfillDetail or getVacationDetail, which fill the form and
 * the selectable area labels. Picking a check-in date asks for the remaining free days, and
 * submitVacationOrder validates the form and then submits or modifies by type, with the result
 * arriving in submitOrder or modifiedOrder. The type read once in initView steers loading,
 * submitting and which controls are shown.
 */
package com.velderen.runsen.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.bean.Label;
import com.velderen.runsen.event.OrderEvent;
import com.velderen.runsen.ui.main.MainActivity;
import com.velderen.runsen.ui.mine.adapter.VacationAddrAdapter;
import com.velderen.runsen.ui.mine.bean.AllVacationDetailBean;
import com.velderen.runsen.ui.mine.bean.HolidayAddrBean;
import com.velderen.runsen.ui.mine.bean.LeftDaysBean;
import com.velderen.runsen.ui.mine.bean.VacationUnfillBean;
import com.velderen.runsen.ui.mine.mvp.vacation.VacationDetailPresenter;
import com.velderen.runsen.ui.mine.mvp.vacation.VacationDetailView;
import com.velderen.runsen.widget.FlowLayout;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.regexp.RegExpUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 度假页面
 */
@BindLayoutRes(R.layout.act_vacation_order_detail)
public class VacationOrderDetailActivity extends BaseActivity<VacationDetailPresenter> implements VacationDetailView, View.OnClickListener {

    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_area)
    FlowLayout rvArea;
    @BindView(R.id.tv_vacation_info)
    TextView tvVacationInfo;
    @BindView(R.id.tv_check_in_status)
    TextView tvCheckinStatus;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.et_va_name)
    EditText etVaName;
    @BindView(R.id.et_cert)
    EditText etCert;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_left_days)
    TextView tvLeftDays;
    @BindView(R.id.tv_vacation_txt)
    TextView tvVacationTxt;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_back_main)
    TextView tvBackToMain;
    private List<HolidayAddrBean> holidayAddrBeans;
    private VacationAddrAdapter vacationAddrAdapter;
    /**
     * Index into adds of the booking's current area; -1 means no match has been found, and it is
     * passed as-is to the flow layout.
     */
    private int currentPosition = -1;
    private String orderNo = "";
    /**
     * Filled from the flow layout's selected values only when the user saves, not when data loads.
     */
    private String addressId = "";
    /**
     * Intent extra key whose value is "tree", "vacation" or "edit".
     */
    public static final String TYPE = "type";
    private String type = "";
    /**
     * Booking status from the server: "1" not checked in, "2" checked in, "3" cancelled.
     */
    private String sign = "";

    private String phone = "";

    private String typeStr = "";
    /**
     * Rebuilt by initTimePicker on every date tap, so its range always reflects the current
     * check-in text.
     */
    TimePickerView timePickerView;
    //用于保存区域信息
    List<Label> adds = new ArrayList<>();

    @Override
    public VacationDetailPresenter initPresenter() {
        return new VacationDetailPresenter(this);
    }

    @Override
    public void initView() {
        // Read before requestData runs, because requestData switches on this value. A type other
        // than the three known ones leaves the screen without a request.
        type = getIntent().getStringExtra(TYPE);
        if ("tree".equals(type)) {
            setTitleBar("免费度假");
            tvSave.setText("提交订单");
        } else {
            setTitleBar("度假订单详情");
            tvSave.setText("修改订单");
        }
        orderNo = getIntent().getStringExtra("orderNo");

        // Account phone stored under key "phone", defaulting to empty; it is sent with the
        // unfilled-detail, left-days and submit requests.
        phone = SPUtil.get("phone", "").toString();
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // "tree" loads an unfilled free order by treeOrderNo plus phone, while "vacation" and
        // "edit" load a saved booking by orderNo.
        switch (type) {
            case "tree":
                map.put("treeOrderNo", orderNo);
                map.put("phone",phone);
                getPresenter().getVacationUnfillDetail(map);
                break;
            case "vacation":
            case "edit":
                map.put("orderNo", orderNo);
                getPresenter().getVacationDetail(map);
                break;
        }
    }


    /**
     * Produces the yyyy-MM-dd text written into the date fields; the check-out picker later parses
     * its minimum back out of tvBeginTime.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_save, R.id.iv_edit, R.id.tv_back_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
               submitVacationOrder();
                break;
            case R.id.iv_edit:
                setCanEdit();
                break;
            case R.id.tv_begin_time:
                // Hides the keyboard first so the picker is not covered by an open input from the
                // name, ID or phone fields.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tvBeginTime.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // A 7-day span means check-in can be no earlier than a week from today.
                initTimePicker("请选择入住时间", 7, 0);
                timePickerView.show(tvBeginTime);
                break;
            case R.id.tv_end_time:
                // The check-out picker derives its earliest date from the check-in text, so it
                // cannot be built until that text exists.
                if (TextUtils.isEmpty(tvBeginTime.getText().toString())) {
                    showToast("请先选择入住时间");
                    return;
                }
                InputMethodManager imm1 = (InputMethodManager) this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(tvEndTime.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                initTimePicker("请选择离开时间", 8, 1);
                timePickerView.show(tvEndTime);
                break;
            case R.id.tv_back_main:
                gotoActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each check stops at the first failure with a toast, so nothing is sent until every field
     * passes; area and dates are checked after the personal fields.
     */
    private void submitVacationOrder() {
        addressId = rvArea.getValueToStr(rvArea.valueList);
        if (TextUtils.isEmpty(etVaName.getText().toString().trim())) {
            showToast("度假人名字不能为空");
            return;
        }
        // Length is measured on the untrimmed text, so surrounding spaces count toward the 2 to 7
        // character limit even though emptiness was tested on the trimmed text.
        if (etVaName.getText().toString().length() > 7 || etVaName.getText().toString().length() < 2) {
            showToast("度假人名字长度不符");
            return;
        }
        if (!RegExpUtil.verifyName(etVaName.getText().toString())) {
            showToast("度假人名字格式错误");
            return;
        }
        if (TextUtils.isEmpty(etCert.getText().toString().trim())) {
            showToast("度假人身份证号不能为空");
            return;
        }
        if (!RegExpUtil.isIDCardNumber(etCert.getText().toString().trim())) {
            showToast("度假人身份证号不合法");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast("度假人手机号不能为空");
            return;
        }
        if (RegExpUtil.isNotMobileNo(etPhone.getText().toString().trim())) {
            ToastUtil.normal("度假人手机号格式有误");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            showToast("度假地不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvBeginTime.getText().toString())) {
            showToast("入住时间不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            showToast("离开时间不能为空");
            return;
        }
        // All text values are trimmed before sending except where noted; the dates go out exactly
        // as the pickers wrote them, in yyyy-MM-dd.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("addressId", addressId);
        map.put("name", etVaName.getText().toString().trim());
        map.put("idcard", etCert.getText().toString().trim());
        map.put("contactTel", etPhone.getText().toString().trim());
        map.put("beginTime", tvBeginTime.getText().toString().trim());
        map.put("endTime", tvEndTime.getText().toString().trim());
        // A free order is submitted against its treeOrderNo and answered in submitOrder; any other
        // type modifies by orderNo and is answered in modifiedOrder.
        if ("tree".equals(type)) {
            map.put("treeOrderNo", orderNo);
            getPresenter().submitVacationOrder(map);
        } else {
            map.put("orderNo", orderNo);
            getPresenter().modifiedVacationOrder(map);
        }
    }

    private void itemClick() {
    }

    /**
     * The int parameter type shadows the String field, so inside this method and its lambda type
     * means 0 for check-in and 1 for check-out. The timeSpan value is only read for check-in.
     */
    private void initTimePicker(String title, int timeSpan, int type) {
        //type为0表示选择入住时间，type为1表示选择离开时间
        //获取当前时间日历
        Calendar selectCal = Calendar.getInstance();
        //可选的最早日期
        Calendar minCal = Calendar.getInstance();
        // For check-out the range starts the day after check-in. If check-in is the 20th, the
        // earliest check-out is the 21st, and Calendar rolls past month end, so the 31st gives the
        // 1st of the next month.
        if (1 == type) {
            minCal.setTime(DateUtil.strToDate(tvBeginTime.getText().toString()));
            minCal.set(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH) + 1);
        } else {
            // For check-in the range starts timeSpan days after today; with 7 and today the 28th
            // of a 30-day month, the day becomes 35 and Calendar rolls it to the 5th of the next
            // month.
            minCal.set(minCal.get(Calendar.YEAR),
                    minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH) + timeSpan);
        }
        //可选的最晚日期，约为一年后
        Calendar maxCal = Calendar.getInstance();
        // Check-in may run to one day short of a year ahead, so if today is the 10th the last
        // choice is the 9th of this month next year. Check-out may go to the same day next year.
        if (type == 0) {
            maxCal.set(selectCal.get(Calendar.YEAR) + 1,
                    selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH) - 1);
        } else if (1 == type) {
            maxCal.set(selectCal.get(Calendar.YEAR) + 1,
                    selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH));
        }

        //时间选择器
        timePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            ((TextView) v).setText(getTimes(date));
            // Choosing check-in also fills a default check-out one day on via DateUtil.getDays,
            // and asks for the remaining free days, which come back in getLeftDays.
            if (type == 0) {
                tvEndTime.setText(DateUtil.getDays(getTimes(date), 1));
                Map<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("beginTime", getTimes(date));
                getPresenter().getLeftDays(map);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(false)
                .setTitleText(title)
                .setTextColorCenter(getResources().getColor(R.color.green))
                .setTextColorOut(getResources().getColor(R.color.black1))
                .setTitleColor(getResources().getColor(R.color.green))
                .setDividerColor(Color.parseColor("#838383"))
                .setDate(selectCal)
                .setCancelColor(getResources().getColor(R.color.gray))
                .setSubmitColor(getResources().getColor(R.color.green))
                .setLineSpacingMultiplier(2.5f)
                .setRangDate(minCal, maxCal)
                .setDecorView(null)
                .build();
    }

    /**
     * Turns each address bean into a label whose text is the address and whose value is its id;
     * the id later becomes addressId when the flow layout's selection is read at save.
     */
    private void setVacationAddr(List<HolidayAddrBean> data) {
        holidayAddrBeans = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                HolidayAddrBean holidayAddrBean = data.get(i);
                Label label = new Label();
                label.label = holidayAddrBean.getAddress();
                label.value = holidayAddrBean.getId();
                adds.add(label);
            }
            // Shown with no preselection here; getVacationDetail shows the same list again with
            // the booking's area selected.
            rvArea.setFlowLayoutData(adds,false);
        }
    }

    @Override
    public void getVacationDetail(AllVacationDetailBean allVacationDetailBean) {
        setVacationAddr(allVacationDetailBean.getHolidayAd());
        etVaName.setText(allVacationDetailBean.getHolidayDet().getName());
        etPhone.setText(allVacationDetailBean.getHolidayDet().getContactTel());
        etCert.setText(allVacationDetailBean.getHolidayDet().getIdcard());
        tvBeginTime.setText(allVacationDetailBean.getHolidayDet().getBeginTime());
        tvEndTime.setText(allVacationDetailBean.getHolidayDet().getEndTime());
        //当前值数据
        for (int i = 0; i < adds.size(); i++) {
            // Matches the booking's stored address id against label values to find which area to
            // mark as selected.
            if (allVacationDetailBean.getHolidayDet().getAddressId().equals(adds.get(i).value)) {
                currentPosition = i;
                break;
            }
        }
        rvArea.setFlowLayoutData(adds,false,currentPosition );

        sign = allVacationDetailBean.getHolidayDet().getSign();
        // The status picks the badge background, orange for not checked in and cancelled and plain
        // for checked in, and canNotEdit sets the text and edit controls. An unlisted sign leaves
        // the badge hidden.
        switch (sign) {
            case "1":
                canNotEdit(getDrawable(R.drawable.text_border_orange_8dp), sign);//未入住
                break;
            case "2":
                canNotEdit(getResources().getDrawable(R.drawable.text_border_8dp), sign);//已入住
                break;
            case "3":
                canNotEdit(getDrawable(R.drawable.text_border_orange_8dp), sign);//已取消
                break;
        }
    }

    @Override
    public void submitOrder(Object o) {
        // After a successful new order the form is locked read-only and only the tip and the
        // back-to-main button stay visible.
        tvTip.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tvVacationTxt.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        tvBackToMain.setVisibility(View.VISIBLE);
        tvLeftDays.setVisibility(View.GONE);
        etPhone.setEnabled(false);
        etCert.setEnabled(false);
        tvBeginTime.setEnabled(false);
        tvEndTime.setEnabled(false);
        etVaName.setEnabled(false);
        // The message reuses the save button's label set in initView, so it names the action that
        // was just done.
        ToastUtil.success(tvSave.getText().toString() + "成功");
        Toast.makeText(this, tvSave.getText().toString(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void getVacationUnfillDetail(VacationUnfillBean vacationUnfillBean) {
        setVacationAddr(vacationUnfillBean.getHolidayAd());
        // Only a free order shows the left-days line and the submit button here; the days text is
        // updated again on each check-in choice.
        if ("tree".equals(type)) {
            tvTip.setVisibility(View.GONE);
            tvLeftDays.setVisibility(View.VISIBLE);
            tvVacationTxt.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            tvLeftDays.setText("（" + "您有" + vacationUnfillBean.getLeftDay() + "天的免费度假名额）");
        }
    }

    @Override
    public void modifiedOrder(Object o) {
        ToastUtil.success(tvSave.getText().toString() + "成功");
        // Type 5 tells EventBus subscribers that a booking was changed, before this screen closes.
        EventBus.getDefault().post(new OrderEvent().setType(5));
        finish();
    }

    @Override
    public void getLeftDays(LeftDaysBean leftDaysBean) {
        tvLeftDays.setText("（" + "您有" + leftDaysBean.getLeftDay() + "天的免费度假名额）");
    }

    /**
     * Runs when the edit icon is tapped and reverses the locking done by canNotEdit for "vacation"
     * bookings, making the save button available for a modify request.
     */
    private void setCanEdit() {
        ivEdit.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        etCert.setEnabled(true);
        tvBeginTime.setEnabled(true);
        tvEndTime.setEnabled(true);
        etVaName.setEnabled(true);
        rvArea.setFocusable(true);
        tvSave.setVisibility(View.VISIBLE);
        itemClick();
    }

    /**
     * Badge text and which of the edit icon or save button shows depend on the status. Only a
     * not-checked-in booking can be changed at all.
     */
    private void canNotEdit(Drawable drawable, String sign) {
        tvCheckinStatus.setVisibility(View.VISIBLE);
        tvCheckinStatus.setBackground(drawable);
        if ("1".equals(sign)) {//未入住
            // Opened in "edit" mode, the fields stay enabled and save is shown directly. In
            // "vacation" mode the user must tap the edit icon first.
            if ("edit".equals(type)) {
                ivEdit.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
            } else {
                ivEdit.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            }
            tvCheckinStatus.setText("未入住");
        } else if ("2".equals(sign)) {//已入住
            ivEdit.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvCheckinStatus.setText("已入住");
        } else if ("3".equals(sign)) {//已取消
            ivEdit.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
            tvCheckinStatus.setText("已取消");
        }
        // Viewing mode locks every input until setCanEdit unlocks it; "edit" mode leaves the
        // fields as they are.
        if ("vacation".equals(type)) {
            etPhone.setEnabled(false);
            etCert.setEnabled(false);
            tvBeginTime.setEnabled(false);
            tvEndTime.setEnabled(false);
            etVaName.setEnabled(false);
            rvArea.setFocusable(false);
        }
        tvTip.setVisibility(View.GONE);
        tvVacationTxt.setVisibility(View.GONE);

    }


    @Override
    public void showErrorMsg(String msg) {
        // Presenter failures are shown to the user as an error toast and change no form state.
        showToastErr(msg);
    }


}
