/*
 * Shows a horizontal list of tree types in which one item is marked selected at a time, and uses
 * no presenter. A row click stores its position and redraws every row. The adapter's selected
 * callback then marks only the name view of the row at that stored position.
 */
package com.velderen.runsen.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.bean.TreeTypeBean;
import com.velderen.runsen.ui.home.adapter.TreeTypeAdapter;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

@BindLayoutRes(R.layout.act_buy_tree)
public class BuyTreeActivity extends BaseActivity {

    @BindView(R.id.rv_tree_type)
    RecyclerView recycler;

    private TreeTypeAdapter mAdapter;
    private List<TreeTypeBean> treeTypeBeans;
    /**
     * Position of the selected row. Starting at 0 marks the first row selected before any click.
     */
    private int currentPosition = 0;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setTitleBar("沉香树");
        mAdapter = new TreeTypeAdapter(R.layout.item_tree_type, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(manager);
        // The list neither takes focus nor joins nested scrolling with its parent.
        recycler.setFocusable(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            // Redrawing all rows, not just the clicked one, lets the callback clear the old
            // selection, e.g. clicking row 2 after row 0 unselects row 0 and selects row 2.
            mAdapter.notifyDataSetChanged();
        });
        mAdapter.setItemSelectedCallBack((viewHolder, position) -> {
            if (position == currentPosition){
                viewHolder.getView(R.id.tv_tree_name).setSelected(true);
            }else {
                viewHolder.getView(R.id.tv_tree_name).setSelected(false);
            }
        });
    }

    @Override
    public void requestData() {

    }

}
