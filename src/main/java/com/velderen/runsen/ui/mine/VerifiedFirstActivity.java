/*
 * First identity-verification step: collects a name and an ID card number, validates both, and
 * passes them to VerifiedSecondActivity in a Bundle under "name" and "id". The save button runs
 * the checks and the back button closes the screen. No presenter is created, so nothing here talks
 * to the network.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.utils.CommonUtil;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.regexp.RegExpUtil;
import com.yang.base.utils.toast.ToastUtil;

@BindLayoutRes(R.layout.act_verified_first)
public class VerifiedFirstActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_va_name)
    EditText etVaName;
    @BindView(R.id.et_cert)
    EditText etCert;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void requestData() {
    }

    @OnClick({R.id.tv_save, R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                jumpToVerify();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty name, name format,
     * empty ID number, ID number format.
     */
    private void jumpToVerify() {
        String name = CommonUtil.getText(etVaName);
        String id = CommonUtil.getText(etCert);
        if (CheckUtil.isEmpty(name)) {
            ToastUtil.normal("名字不能为空");
            return;
        } else if (!RegExpUtil.verifyName(etVaName.getText().toString())) {
            showToast("名字格式错误");
            return;
        } else if (CheckUtil.isEmpty(id)) {
            ToastUtil.normal("身份证号不能为空");
            return;
        } else if (!RegExpUtil.isIDCardNumber(id)) {
            ToastUtil.normal("身份证号格式不正确");
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("id", id);
            // This screen stays open; VerifiedSecondActivity finishes it through AppManager after
            // a successful check.
            gotoActivity(VerifiedSecondActivity.class, bundle);
        }
    }
}
