/*
 * Shows one status-filtered, paged list of tree orders for the phone number stored in preferences.
 * Pages are requested through the presenter and arrive in getTreeOrderList, while failures arrive
 * in showErrorMsg. The page and refresh fields are shared state: requestData, the pull-to-refresh
 * and load-more callbacks, and payment events set them before each request, and the response
 * handler reads refresh to choose between replacing and appending. Row clicks are routed by type
 * to detail screens, a protocol dialog or a payment event. A payment number passed in by the host
 * activity is sent to the presenter two seconds later, and the result opens a payment page.
 */
package com.velderen.runsen.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.PayEvent;
import com.velderen.runsen.ui.home.MoreOrderListActivity;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.adapter.AllTreeOrderAdapter;
import com.velderen.runsen.ui.mine.bean.MineTreeOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.bean.TreeOrderListBean;
import com.velderen.runsen.ui.mine.mvp.tree.TreeOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.tree.TreeOrderView;
import com.velderen.runsen.widget.dialog.WebProtocolDialog;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindLayoutRes(R.layout.include_all_tree_order_recycle)
public class TreeOrderFragment extends BaseFragment<TreeOrderPresenter> implements TreeOrderView {
    /**
     * Key of the int argument that picks the filter: requestData maps 1, 2 and 3 to status "a",
     * "1" and "0"; any other value keeps status "a" and sends no first request.
     */
    public static final String TYPE = "type";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private AllTreeOrderAdapter allTreeOrderAdapter;
    private Map<String, String> map;
    /**
     * status is the paymentStatus filter reused by refresh, load-more and payment events; payNo
     * receives the number from a single-order pay click.
     */
    private String status = "a", payNo = "";
    /**
     * page is 1-based; refresh true means the next response replaces the list instead of appending
     * to it.
     */
    private int page;
    private boolean refresh;

    private List<TreeOrderListBean> orderListBeans = new ArrayList<>();

    @Override
    public TreeOrderPresenter initPresenter() {
        return new TreeOrderPresenter(this);
    }

    @Override
    public void initView() {
        // The adapter is built over orderListBeans, the same list getTreeOrderList checks to
        // decide whether to show the empty view.
        allTreeOrderAdapter = new AllTreeOrderAdapter(mContext, R.layout.item_mine_tree_order, orderListBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(allTreeOrderAdapter);
    }

    @Override
    public void requestData() {
        page = 1;
        refresh = true;
        // getArguments() must not be null; a missing TYPE reads as 0, which matches no case.
        int type = getArguments().getInt(TYPE);
        switch (type) {
            case 1:
                status = "a";
                orderListRequest("a", refresh);
                break;
            case 2:
                status = "1";
                orderListRequest("1", refresh);
                break;
            case 3:
                status = "0";
                orderListRequest("0", refresh);
                break;
        }
        // Registered after the first request; both callbacks reuse the current status and pass
        // false as the loading flag.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, load-more from page 2 requests pageIndex 3; if that fails,
                // showErrorMsg steps page back to 2.
                page++;
                refresh = false;
                orderListRequest(status, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refresh = true;
                orderListRequest(status, false);
            }
        });
    }

    /**
     * Builds a new map on every call, with pageIndex from page and a fixed page size of 10; the
     * status parameter shadows the field, so the caller picks the filter sent.
     */
    private void orderListRequest(String status, boolean loading) {
        map = new HashMap<>();
        map.put("pageIndex", page + "");
        map.put("pageSize", "10");
        map.put("phone", SPUtil.get("phone", "").toString());
        map.put("paymentStatus", status);
        getPresenter().getTreeListOrder(map, loading);
    }

    /**
     * Both spinners are stopped after either branch, and the click handler is set again on every
     * response.
     */
    @Override
    public void getTreeOrderList(MineTreeOrderBean mineTreeOrderBean) {
        /*空时显示*/
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_bg, null);

        if (refresh) {
            allTreeOrderAdapter.getData().clear();
            allTreeOrderAdapter.addData(mineTreeOrderBean.getOrderList());

            if (orderListBeans.size()==0){

                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                TextView tv_content = view.findViewById(R.id.tv_content);

                GlideUtil.loadImg(getActivity(),R.mipmap.ic_empty_order,iv_icon);
                tv_content.setText("暂无订单");
                allTreeOrderAdapter.setEmptyView(view);
            }else {
                view.setVisibility(View.GONE);
            }

        } else {
            allTreeOrderAdapter.addData(mineTreeOrderBean.getOrderList());
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        /*点击事件*/
        allTreeOrderAdapter.setOnClickMyTextView((type, content) -> {
            Bundle bundle = new Bundle();
            switch (type) {
                case 1:
                    bundle.putString("orderNo", content);
                    gotoActivity(TreeOrderDetailActivity.class, bundle);
                    break;
                case 2:
                    bundle.putString("orderNo", content);
                    bundle.putString("type","tree");
                    gotoActivity(VacationOrderDetailActivity.class, bundle);
                    break;
                case 3:
                    showWebProtocolDialog(content);
                    break;
                case 4:
                    // content must have at least two parts: "A1|7" gives orderNo A1 and shopId 7,
                    // while "A1" alone throws ArrayIndexOutOfBoundsException.
                    String[] orderShop = content.split("\\|");
                    bundle.putString("orderNo", orderShop[0]);
                    bundle.putString("shopId", orderShop[1]);
                    gotoActivity(DerivativeProductActivity.class, bundle);
                    break;
                case 5:
                    // Example: "A1|3|P9" opens the order list for A1, while "A1|1|P9" posts code
                    // 33 with payment number P9.
                    String[] orderPayment = content.split("\\|");
                    // orderPayment[1] must parse as an int. A count above 1 opens the order list.
                    // Otherwise the PayEvent with code 33 uses orderPayment[2], so three parts are
                    // needed.
                    if (Integer.parseInt(orderPayment[1]) > 1) {
                        bundle.putString("orderNo", orderPayment[0]);
                        gotoActivity(MoreOrderListActivity.class, bundle);
                    } else {
                        payNo = orderPayment[2];
                        EventBus.getDefault().post(new PayEvent().setText(33).setPayNo(orderPayment[2]));
                    }
                    break;
            }
        });
    }

    @Override
    public void getPayInfo(PaySingleBean paySingleBean) {
        if (paySingleBean != null) {
            EventBus.getDefault().post(new PayEvent().setText(11).setPayNo(paySingleBean.getPaymentNo()));
            Bundle bundle = new Bundle();
            bundle.putString("type", "pay");
            bundle.putString("payUrl", paySingleBean.getFrontPayHtml());
            gotoActivity(ProtocolActivity.class, bundle);
        }
    }

    /**
     * Called only from the host activity's listener set in onAttach; paymethod is fixed to "1".
     */
    private void payRequest(String payNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", payNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Undoes the load-more increment, and page never drops below 1. A failed load also ends
        // the refresh or load-more spinner.
        if (page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToastErr(msg);
    }

    /**
     * 远期协议
     */
    private void showWebProtocolDialog(String url) {
        new WebProtocolDialog(getActivity(), "远期协议", url).show();
    }

    /***
     * eventbus
     * @param event 支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayEvent event) {
        // Codes 111 and 222 reload page 1 with the current filter and, a second later, repost the
        // same payment number as code 333; other codes are ignored.
        switch (event.getText()) {
            case 111:
            case 222:
                page = 1;
                refresh = true;
                orderListRequest(status, false);
                // ThreadMode.MAIN runs this on the main thread, so the Handler posts its delayed
                // event to the main looper.
                new Handler().postDelayed(() -> EventBus.getDefault().post(new PayEvent()
                        .setText(333).setPayNo(event.getPayNo())), 1000);
                break;
        }
    }

    /**
     * The host must be a TreeOrderActivity, or the cast throws; each payment number the activity
     * reports reaches payRequest after a two-second delay.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((TreeOrderActivity) Objects.requireNonNull(getActivity())).setOnActivityDataChangedListener(payNo ->
                new Handler().postDelayed(() -> payRequest(payNo), 2000));
    }
}
