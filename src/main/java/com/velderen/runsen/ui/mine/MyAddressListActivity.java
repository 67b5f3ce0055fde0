/*
 * Shows the user's mailing addresses as a paged list with pull-to-refresh and load-more, and acts
 * on list actions that arrive over EventBus. requestData loads page 1 and installs the refresh
 * listeners. Each request goes through addressRequest to the presenter, and the result comes back
 * in getMyAddressList or showErrorMsg. The page and refresh fields carry state from a request to
 * its response, and refresh decides whether the reply replaces the list or extends it. A
 * successful delete posts an AddressEvent of type 1, which returns through onMyAddressEvent and
 * reloads page 1.
 */
package com.velderen.runsen.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.event.AddressEvent;
import com.velderen.runsen.ui.mine.adapter.MyAddressAdapter;
import com.velderen.runsen.ui.mine.bean.ShippingAddressAllBean;
import com.velderen.runsen.ui.mine.bean.ShippingAddressBean;
import com.velderen.runsen.ui.mine.mvp.address.MyAddressListView;
import com.velderen.runsen.ui.mine.mvp.address.MyAddressPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邮寄地址列表
 */
@BindEventBus
@BindLayoutRes(R.layout.act_my_address_list)
public class MyAddressListActivity extends BaseActivity<MyAddressPresenter> implements MyAddressListView {

    /**
     * Extras key read in initView for the mode handed to MyAddressAdapter; CLICK and NOT_CLICK are
     * the values defined for it.
     */
    public static final String TYPE = "";
    public static final int CLICK = 1;//点击
    public static final int NOT_CLICK = 0;//非点击

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout smartRefreshLayout;
    private MyAddressAdapter myAddressAdapter;

    /**
     * Page index sent as pageIndex; it starts at 1 and only load-more raises it.
     */
    private int page = 1;
    /**
     * True when the pending response should replace the list rather than append to it; it is set
     * before each request.
     */
    private boolean refresh;
    private List<ShippingAddressBean> shippingAddressBeans = new ArrayList<>();
    private Bundle bundle;

    @Override
    public MyAddressPresenter initPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    public void initView() {

        setTitleBar("邮寄地址");

        bundle = getIntent().getExtras();
        // The activity must be started with extras, since getInt is called on the bundle directly;
        // a missing key yields 0, which equals NOT_CLICK.
        myAddressAdapter = new MyAddressAdapter(mContext, R.layout.item_shipping_list_address, shippingAddressBeans, bundle.getInt(TYPE));
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(myAddressAdapter);

        //新增地址，进入
        tvAddress.setOnClickListener(view -> gotoActivity(AddressUpdateActivity.class));
    }


    @Override
    public void requestData() {

        page = 1;
        refresh = true;
        // The first load passes isLoading true, while the pull-to-refresh and load-more paths
        // below pass false.
        addressRequest(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, e.g. page 2 after the first load; if that
                // request fails, showErrorMsg steps it back to 1.
                page = page + 1;
                refresh = false;
                addressRequest(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refresh = true;
                addressRequest(false);
            }
        });

    }

    /**
     * 收货地址列表成功
     *
     * @param bean
     */
    @Override
    public void getMyAddressList(ShippingAddressAllBean bean) {

        // The empty view is inflated on every response but is attached to the adapter only when a
        // refreshing load returns no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.include_bg, null);
        if (refresh) {
            // Clearing comes before the emptiness check, so a refresh that returns zero rows
            // leaves an empty list for the empty view to cover.
            myAddressAdapter.getData().clear();
            if (bean.getRows().size() == 0) {
                //暂无地址
                ImageView empty_icon = emptyView.findViewById(R.id.iv_icon);
                TextView empt_title = emptyView.findViewById(R.id.tv_content);
                GlideUtil.loadImg(this, R.mipmap.ic_empty_address, empty_icon);
                empt_title.setText("暂无邮寄地址");
                myAddressAdapter.setEmptyView(emptyView);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        //请求数据添加到集合中
        myAddressAdapter.getData().addAll(bean.getRows());
        myAddressAdapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, so either spinner stops.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 删除邮寄地址成功
     *
     * @param unused
     */
    @Override
    public void getDeleteShippingAddress(Object unused) {
        // Posting type 1 reaches onMyAddressEvent, which reloads the list from page 1 so the
        // deleted entry disappears.
        EventBus.getDefault().post(new AddressEvent().setType(1));
    }

    @Override
    public void showErrorMsg(String msg) {
        // A failed load ends the spinner and steps back the page a load-more advanced.
        if (page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToastErr(msg);
    }

    /**
     * 请求地址列表
     *
     * @param isLoading
     */
    private void addressRequest(boolean isLoading) {
        // Builds the list query from the phone read from SPUtil, the current page and a page size
        // of 10.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", ""));
        map.put("pageIndex", page);
        map.put("pageSize", "10");
        getPresenter().getMyAddressList(map, isLoading);
    }

    /**
     * 接受EventBus传递过来的参数，操作地址列表
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyAddressEvent(AddressEvent event) {

        switch (event.getType()) {

            // Type 1 reloads page 1 with the same query that addressRequest builds and passes
            // isLoading false; the delete success handler posts this type.
            case 1:
                //更新列表
                page = 1;
                refresh = true;
                Map<String, Object> map = new HashMap<>();
                map.put("phone", SPUtil.get("phone", ""));
                map.put("pageIndex", page);
                map.put("pageSize", "10");
                getPresenter().getMyAddressList(map, false);
                break;

            // Type 4 opens AddressUpdateActivity with the event's id and the is_add flag set.
            case 4:
                Bundle bundle = new Bundle();
                bundle.putString("id", event.geId());
                bundle.putBoolean("is_add", true);
                gotoActivity(AddressUpdateActivity.class, bundle);
                break;

            // Type 2 asks the presenter to delete the address with the event's id; on success,
            // getDeleteShippingAddress posts type 1 to reload.
            case 2:
                Map<String, Object> deletMap = new HashMap<>();
                deletMap.put("id", event.geId());
                deletMap.put("phone", SPUtil.get("phone", "").toString());
                getPresenter().deleteShippingAddress(deletMap);
                break;

            // Type 5 closes this screen; any other type is ignored.
            case 5:
                finish();
                break;
        }
    }

}
