/*
 * Lists bank cards in a vertical RecyclerView through BankListAdapter. initView fills the list
 * with three fixed TreeTypeBean entries instead of fetched data. requestData does nothing and no
 * presenter is used.
 */
package com.velderen.runsen.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.bean.TreeTypeBean;
import com.velderen.runsen.ui.main.adapter.BankListAdapter;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

@BindLayoutRes(R.layout.act_bank_list)
public class BankCardListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_bar_title)
    TextView title_bar_title;

    private BankListAdapter bankListAdapter;

    @Override
    public void initView() {
        // The adapter starts empty, and each row is inflated from item_bank_card_list.
        bankListAdapter = new BankListAdapter(R.layout.item_bank_card_list, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(bankListAdapter);

        // The title bar back button just finishes the activity.
        title_bar_back.setOnClickListener(v -> finish());
        title_bar_title.setText("银行卡");
        List<TreeTypeBean> list = new ArrayList<>();
        // Three passes build ids "0" to "2" with the same index appended to the name; at i = 2 the
        // entry has id "2" and the name suffix 2.
        for (int i = 0; i < 3; i++) {
            TreeTypeBean bean = new TreeTypeBean();
            bean.setId("" + i);
            bean.setName("树木" + i);
            list.add(bean);
            // The same growing list is handed over on each pass, so after the loop the adapter
            // shows all three entries.
            bankListAdapter.setNewData(list);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
