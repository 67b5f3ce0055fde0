/*
 * Shows a paged list of vacation orders for the phone number saved in preferences, filtered by a
 * status sign chosen from the fragment's type argument. requestData resets to page 1, sends the
 * first request through the presenter and wires pull-to-refresh and load-more, which reuse
 * orderListRequest with the shared page, refresh and status fields. The presenter answers through
 * getVacationOrderList or showErrorMsg, and both stop the refresh and load-more animations.
 * Adapter clicks open the detail screen in view or edit mode, and EventBus order events either
 * cancel an order or rerun requestData.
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
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.OrderEvent;
import com.velderen.runsen.ui.mine.adapter.AllVacationAdapter;
import com.velderen.runsen.ui.mine.bean.AllVacationOrderBean;
import com.velderen.runsen.ui.mine.bean.VacationOrderBean;
import com.velderen.runsen.ui.mine.mvp.vacation.VacationOrderPresenter;
import com.velderen.runsen.ui.mine.mvp.vacation.VacationOrderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.system.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindLayoutRes(R.layout.include_all_tree_order_recycle)
public class VacationOrderFragment extends BaseFragment<VacationOrderPresenter> implements VacationOrderView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initView before any data arrives; rows are added later by getVacationOrderList
     * through addData.
     */
    private AllVacationAdapter allVacationAdapter;
    private List<VacationOrderBean> orderListBeans;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page index: load-more raises it, and showErrorMsg lowers it again when a request
     * fails.
     */
    private int page;
    /**
     * Read by getVacationOrderList to decide whether old rows are cleared before the new page is
     * appended; requestData, onRefresh and cancelOrder set it true, load-more sets it false.
     */
    private boolean refresh;
    private Map<String, String> map;
    /**
     * Argument key whose int value 1, 2 or 3 selects the status sign "a", "1" or "2".
     */
    public static final String TYPE = "type";
    /**
     * Kept in a field so later refresh and load-more requests use the same filter that requestData
     * chose.
     */
    private String status = "a";

    @Override
    public VacationOrderPresenter initPresenter() {
        return new VacationOrderPresenter(this);
    }

    @Override
    public void initView() {
        allVacationAdapter = new AllVacationAdapter(mContext, R.layout.item_vacation_order_list, orderListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(allVacationAdapter);
        // 点击事件
        allVacationAdapter.setOnClickVacationItem((type, orderNo) -> {
            Bundle bundle = new Bundle();
            // Type 1 opens the detail screen with type "vacation", and type 2 opens the same
            // screen with type "edit"; any other value does nothing.
            switch (type) {
                case 1://点击查看
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("type", "vacation");
                    gotoActivity(VacationOrderDetailActivity.class, bundle);
                    break;
                case 2://修改订单
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("type", "edit");
                    gotoActivity(VacationOrderDetailActivity.class, bundle);
                    break;

            }
        });
    }

    @Override
    public void requestData() {
        // Resetting here means a rerun triggered by an event starts again from page 1 and clears
        // the list.
        page = 1;
        refresh = true;
        // getArguments must be non-null and carry TYPE; a value outside 1 to 3 sends no request
        // and leaves status as it was.
        Bundle bundle = getArguments();
        int type = bundle.getInt(TYPE);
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
                status = "2";
                orderListRequest("2", refresh);
                break;
        }

        // The listener is set again on every requestData call and replaces the previous one.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 shown, load-more asks for pageIndex 3; if that fails,
                // showErrorMsg sets page back to 2 so the next attempt asks for 3 again.
                page = page + 1;
                refresh = false;
                orderListRequest(status, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With the refresh field true, the page-1 response replaces the rows instead of
                // being added after them.
                page = 1;
                refresh = true;
                orderListRequest(status, false);
            }
        });
    }

    /**
     * Builds a fresh map on each call; the status parameter shadows the field, and page comes from
     * the field.
     */
    private void orderListRequest(String status, boolean refresh) {
        map = new HashMap<>();
        map.put("pageIndex", page + "");
        // Page size is fixed at 10 rows.
        map.put("pageSize", "10");
        // The phone saved under "phone" selects the user's orders; an empty string is sent if none
        // is stored.
        map.put("phone", SPUtil.get("phone", "").toString());
        map.put("sign", status);
        getPresenter().getVacationListOrder(map, refresh);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Undoes the load-more increment so the same page is retried; page 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        // Both finish calls run so whichever animation is active stops.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToastErr(errorMsg);
    }

    @Override
    public void getVacationOrderList(AllVacationOrderBean orderBeans) {
        // The empty-state view is inflated on every response but attached only when a refresh
        // returns no orders, showing the "暂无订单" (no orders yet) text.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_bg, null);
        if (refresh) {
            // A refresh replaces the rows, while load-more keeps them and appends; getOrderList
            // must not be null.
            allVacationAdapter.getData().clear();
            if (orderBeans.getOrderList().size() == 0) {
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tvContent = view.findViewById(R.id.tv_content);
                GlideUtil.loadImg(getActivity(), R.mipmap.ic_empty_order, ivIcon);
                tvContent.setText("暂无订单");
                allVacationAdapter.setEmptyView(view);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // This page's rows are appended, and notifyDataSetChanged then redraws the whole list.
        allVacationAdapter.addData(orderBeans.getOrderList());
        allVacationAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Presenter callback after a cancellation: reloads page 1 with the current status, and since
     * refresh is true the list is cleared first.
     */
    @Override
    public void cancelOrder(Object bean) {
        page = 1;
        refresh = true;
        Map<String, String> map = new HashMap<>();
        map.put("phone", SPUtil.get("phone", "").toString());
        map.put("pageIndex", page + "");
        map.put("pageSize", "10");
        map.put("sign", status);
        getPresenter().getVacationListOrder(map, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVacationEvent(OrderEvent event) {
        Bundle bundle = new Bundle();

        // Type 1 sends the order number from the event id to the presenter's cancelOrder; type 5
        // reloads from page 1; other types are ignored.
        switch (event.getType()) {
            case 1://取消订单
                String orderNo = event.getId();
                Map<String, Object> map = new HashMap<>();
                map.put("orderNo", orderNo);
                getPresenter().cancelOrder(map);
                break;
            case 5://重新请求订单
                requestData();
                break;
        }
    }


}
