/*
 * Shows one filtered, paged list of deposit orders for the phone number saved in SPUtil, and
 * starts payment for a row. requestData takes the payment-status filter from the "type" argument
 * and loads page 1. Pull-to-refresh and load-more reuse that filter, while page and refresh decide
 * which page is asked for and whether getDepositOrderList replaces or appends rows. A pay tap only
 * posts a DepositEvent; the host DepositOrderActivity hands a payment number back through the
 * listener set in onAttach, which requests pay info two seconds later and opens the payment page.
 */
package com.velderen.runsen.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.velderen.runsen.event.DepositEvent;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.adapter.AllDepositOrderAdapter;
import com.velderen.runsen.ui.mine.bean.AllDepositOrderBean;
import com.velderen.runsen.ui.mine.bean.DepositOrderBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.mvp.deposit.DepositOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.deposit.DepositOrderView;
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

@BindLayoutRes(R.layout.include_all_tree_order_recycle)
@BindEventBus
public class DepositOrderFragment extends BaseFragment<DepositOrderPresenter> implements DepositOrderView {

    /**
     * Argument key for the tab kind read in requestData: 1 all orders, 2 paid, 3 unpaid.
     */
    public static final String TYPE = "type";

    /**
     * One-based page index sent as pageIndex; load-more raises it and showErrorMsg lowers it again
     * after a failed load-more.
     */
    private int page;
    /**
     * Payment-status filter sent as paymentStatus ("a", "1" or "0"), kept so refresh and load-more
     * ask for the same tab.
     */
    private String status = "a";
    /**
     * When true the next response clears the adapter first; when false its rows are appended.
     */
    private boolean refresh;
    private Map<String, String> map;
    /**
     * Payment number of the last row tapped to pay; emptied once onEventDeposit reports it.
     */
    private String payMentNo = "";
    private AllDepositOrderAdapter depositOrderAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;

    private List<DepositOrderBean> orderListBeans = new ArrayList<>();

    @Override
    public DepositOrderPresenter initPresenter() {
        return new DepositOrderPresenter(this);
    }


    @Override
    public void initView() {
        depositOrderAdapter = new AllDepositOrderAdapter(mContext, R.layout.item_deposit_order, orderListBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(depositOrderAdapter);
    }

    @Override
    public void requestData() {
        page = 1;
        refresh = true;
        // Arguments must be set before this runs. A type outside 1 to 3 sends no first request,
        // and later refreshes then use the default "a".
        int type = getArguments().getInt(TYPE);
        switch (type) {
            case 1://所有
                status = "a";
                orderListRequest("a", refresh);
                break;
            case 2://已付款
                status = "1";
                orderListRequest("1", refresh);
                break;
            case 3://未付款
                status = "0";
                orderListRequest("0", refresh);
                break;
            default:
                break;
        }

        // Both callbacks pass false to the presenter; whether rows are replaced is decided by the
        // refresh field, which getDepositOrderList reads back.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after two load-mores page is 3; if that request fails, showErrorMsg
                // sets it back to 2.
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
     * Builds a new query on each call from the current page, a fixed page size of 10 and the saved
     * phone; the status parameter hides the field of the same name.
     */
    private void orderListRequest(String status, boolean refresh) {
        map = new HashMap<>();
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + 10);
        map.put("phone", SPUtil.get("phone", "").toString());
        map.put("paymentStatus", status);
        getPresenter().getDepositListOrder(map, refresh);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Rolls back a failed load-more so the next one asks for the same page again. Page 1 is
        // never lowered. The refresh or load-more spinner ends either way.
        if (page > 1) {
            page -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToastErr(msg);
    }

    @Override
    public void getDepositOrderList(AllDepositOrderBean depositOrderBean) {
        // Inflated on every response but only used as the empty view when a refreshed page has no
        // rows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_bg, null);
        if (refresh) {
            depositOrderAdapter.getData().clear();
            if (depositOrderBean.getOrderList().size() == 0) {
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tvContent = view.findViewById(R.id.tv_content);
                GlideUtil.loadImg(getActivity(), R.mipmap.ic_empty_order, ivIcon);
                tvContent.setText("暂无订单");
                depositOrderAdapter.setEmptyView(view);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        depositOrderAdapter.addData(depositOrderBean.getOrderList());
        depositOrderAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Set again on every response. A tap with type 1 stores that row's payment number and
        // broadcasts it with code 1; other types do nothing.
        depositOrderAdapter.setOnPayTextClick((type, payMentNo) -> {
            if (type == 1) {
                this.payMentNo = payMentNo;
                EventBus.getDefault().post(new DepositEvent().setText(1).setPayNo(this.payMentNo));
            }
        });
    }

    @Override
    public void getPayInfo(PaySingleBean singleBean) {
        // A null result opens nothing and posts nothing. Otherwise code 11 is posted before the
        // payment page opens with the returned HTML under "payUrl".
        if (singleBean != null) {
            EventBus.getDefault().post(new DepositEvent().setText(11));
            Bundle bundle = new Bundle();
            bundle.putString("type", "pay");
            bundle.putString("payUrl", singleBean.getFrontPayHtml());
            gotoActivity(ProtocolActivity.class, bundle);
        }
    }

    /**
     * paymethod is always "1".
     */
    private void payRequest(String paymentNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((DepositOrderActivity) Objects.requireNonNull(getActivity())).setOnActivityDataChangedListener(payNo -> new Handler().postDelayed(() -> payRequest(payNo), 2000));
    }

    /**
     * Code 111 reloads page 1. Only the tab whose row was tapped to pay posts 1111, one second
     * later, with that payment number, once; the other tabs check nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeposit(DepositEvent event) {
        if (111 == event.getText()) {
            page = 1;
            refresh = true;
            orderListRequest(status, false);
            if (!TextUtils.isEmpty(payMentNo)) {
                // Copied and cleared at once, so another 111 within the one-second wait cannot
                // post the same number again.
                String payNo = payMentNo;
                payMentNo = "";
                new Handler().postDelayed(() -> EventBus.getDefault().post(new DepositEvent().setText(1111).setPayNo(payNo)), 1000);
            }
        }
    }

}
