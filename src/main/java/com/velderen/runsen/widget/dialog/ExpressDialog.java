/*
 * Shows a courier company name and tracking number in a dialog, with a close icon that dismisses
 * it. Both strings come in through the constructor and are written once in initView. Nothing
 * changes them afterwards.
 */
package com.velderen.runsen.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderen.runsen.R;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.widget.dialog.BaseDialog;

public class ExpressDialog extends BaseDialog {
    private TextView tvExpressName;
    private TextView tvExpressNum;

    private ImageView ivClose;

    public ExpressDialog(Context context, String expressName, String expressNum) {
        super(context);
        setWidthPercent(0.75f);
        initView(expressName, expressNum);
    }

    private void initView(String expressName, String expressNum) {
        tvExpressName = findViewById(R.id.tv_express_name);
        tvExpressNum = findViewById(R.id.tv_express_num);
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(view -> ExpressDialog.super.dismiss());
        // If either value counts as empty by CheckUtil, neither is shown. For example, a name with
        // an empty number hides the number row, and the name row shows a no-courier-info message
        // instead of the name.
        if (CheckUtil.isEmpty(expressName) || CheckUtil.isEmpty(expressNum)) {
            tvExpressNum.setVisibility(View.GONE);
            tvExpressName.setText("暂无快递信息");
        } else {
            tvExpressName.setText(String.format("快递公司：%s", expressName));
            tvExpressNum.setText(String.format("快递单号：%s", expressNum));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_express;
    }

}
