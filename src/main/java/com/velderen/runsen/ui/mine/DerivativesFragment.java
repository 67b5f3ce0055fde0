/*
 * Shows one shop's derivative orders as a paged, pull-to-refresh list. The shop comes from the
 * TYPE argument, and the status filter comes from DerivativeEvent posts. Each request goes through
 * the presenter, and the JSON array it returns arrives in getList, which either replaces or
 * appends the adapter's rows. Payment runs as a chain of events with the host activity. A pay tap
 * posts code 10, and the activity calls back the listener set in onAttach. That listener requests
 * pay info, whose result posts code 100 and opens the pay page. Code 1000 from the activity
 * reloads the list, and a later code 10000 asks the activity to check the payment status.
 */
package com.velderen.runsen.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.event.DerivativeEvent;
import com.velderen.runsen.ui.login.ProtocolActivity;
import com.velderen.runsen.ui.mine.adapter.AllDerivativeAdapter;
import com.velderen.runsen.ui.mine.bean.DerivativeBean;
import com.velderen.runsen.ui.mine.bean.PaySingleBean;
import com.velderen.runsen.ui.mine.mvp.derivative.DerivativePresenter;
import com.velderen.runsen.ui.mine.mvp.derivative.DerivativeView;
import com.velderen.runsen.widget.dialog.ExpressDialog;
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

/**
 * 描    述：全部订单
 */
@BindLayoutRes(R.layout.include_all_tree_order_recycle)
@BindEventBus
public class DerivativesFragment extends BaseFragment<DerivativePresenter> implements DerivativeView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Argument key for the shop tab; the host activity sets it to 1, 2 or 3.
     */
    public static final String TYPE = "type";
    /**
     * One-based page index: load-more increments it, refresh resets it to 1, and an error steps it
     * back by one.
     */
    private int page = 1;
    private List<DerivativeBean> derivativeBeans;
    private AllDerivativeAdapter derivativeAdapter;
    private Map<String, Object> map;
    /**
     * When true, the next response replaces the list instead of appending to it.
     */
    private boolean refresh;
    private int status = 0;
    /**
     * Overwritten in requestData from the TYPE argument.
     */
    private String shopId = "2";
    private String paymentNo = "";

    @Override
    public void getList(JsonElement element) {
        parseNoHeaderJArray(element);
    }

    private void parseNoHeaderJArray(JsonElement element) {
        //把json转换成jsonArray
        JsonArray jsonArray = new JsonParser().parse(element.toString()).getAsJsonArray();
        Gson gson = new Gson();
        // A fresh list each time, so it holds only the rows of the latest response.
        derivativeBeans = new ArrayList<>();
        for (JsonElement bean : jsonArray) {
            DerivativeBean beanInfo = gson.fromJson(bean, DerivativeBean.class);
            derivativeBeans.add(beanInfo);
        }

        /*添加空页面*/
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_bg, null);

        // A refresh clears existing rows before the new page is added; load-more skips this and
        // appends.
        if (refresh) {
            derivativeAdapter.getData().clear();

            // The empty view is set only when a refresh returns no rows; an empty load-more page
            // just adds nothing.
            if (derivativeBeans.size() == 0) {
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                TextView tv_content = view.findViewById(R.id.tv_content);
                GlideUtil.loadImg(getActivity(), R.mipmap.ic_empty_order, iv_icon);
                tv_content.setText("暂无订单");
                derivativeAdapter.setEmptyView(view);
            } else {
                view.setVisibility(View.GONE);
            }

        }

        derivativeAdapter.addData(derivativeBeans);
        derivativeAdapter.notifyDataSetChanged();
        /*刷新结束*/
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // The click handler is set again on every response; type 1 starts payment, 2 opens order
        // detail, 3 shows express info.
        derivativeAdapter.setOnPayTextClick((type, payNo) -> {
            switch (type) {
                case 1:
                    paymentNo = payNo;
                    // Code 10 makes the activity show a toast and pass this pay number to the
                    // listener set in onAttach.
                    EventBus.getDefault().post(new DerivativeEvent().setText(10).setPayNo(paymentNo));
                    break;
                case 2://跳转到订单详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", payNo);
                    gotoActivity(DeriOrderDetailActivity.class, bundle);
                    break;
                case 3://物流
                    // The pipe is escaped because split takes a regex; -1 keeps empty parts, so
                    // an order without express info ("|") gives two empty values.
                    String[] split = payNo.split("\\|", -1);
                    // payNo must contain a pipe here; the text before and after it become the
                    // dialog's two values.
                    new ExpressDialog(Objects.requireNonNull(getActivity()), split[0], split[1]).show();
                    break;
            }
        });
    }

    @Override
    public DerivativePresenter initPresenter() {
        return new DerivativePresenter(this);
    }

    @Override
    public void requestData() {

        // The first load replaces whatever rows the adapter holds.
        refresh = true;

        // Maps tab to shop id, e.g. TYPE 2 gives shopId "1"; getArguments must be non-null here.
        switch (getArguments().getInt(TYPE)) {
            case 1:
                shopId = "2";
                // refresh is true at this point, so only this first load asks for the loading
                // dialog; later loads pass false.
                orderListRequest(status, refresh, shopId);
                break;
            case 2:
                shopId = "1";
                orderListRequest(status, refresh, shopId);
                break;
            case 3:
                shopId = "3";
                orderListRequest(status, refresh, shopId);
                break;
        }

        // Installed after the first request; both gestures reuse the current status filter and
        // shopId.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, e.g. page 1 becomes 2, and
                // orderListRequest reads the field.
                page++;
                refresh = false;
                orderListRequest(status, false, shopId);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resets to the first page so the response replaces the list.
                page = 1;
                refresh = true;
                orderListRequest(status, false, shopId);
            }
        });

    }


    @Override
    public void showErrorMsg(String errorMsg) {
        //刷新错误后返回前页数
        if (this.page > 1) this.page -= 1;
        showToastErr(errorMsg);
    }

    /**
     * The page number comes from the field, not a parameter, so callers set page before calling.
     */
    private void orderListRequest(int status, boolean showDialog, String shopId) {
        map = new HashMap<>();
        map.put("pageIndex", "" + page);
        // The page size is fixed at 10 rows.
        map.put("pageSize", "10");
        //手机号
        map.put("phone", SPUtil.get("phone", ""));
        map.put("status", status);
        map.put("shopid", shopId);
        getPresenter().getDerivativeListOrder(map, showDialog);
    }

    @Override
    public void initView() {

        // Created once; getList later fills it through getData and addData instead of replacing
        // the adapter.
        derivativeAdapter = new AllDerivativeAdapter(mContext, R.layout.item_derivative_order, derivativeBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(derivativeAdapter);

    }

    @Override
    public void getPayInfo(PaySingleBean bean) {
        // A null result is ignored, so no event is posted and no page is opened.
        if (bean != null) {
            // Code 100 is stored by the activity, and its onResume then posts 1000 when the user
            // returns from the pay page.
            EventBus.getDefault().post(new DerivativeEvent().setText(100).setPayNo(bean.getPaymentNo()));
            Bundle bundle = new Bundle();
            bundle.putString("type", "pay");
            bundle.putString("payUrl", bean.getFrontPayHtml());
            //打开支付页面
            gotoActivity(ProtocolActivity.class, bundle);
        }
    }

    private void payRequest(String paymentNo) {
        // A local map, separate from the list-request field.
        Map<String, Object> map = new HashMap<>();
        map.put("paymentNo", paymentNo);
        // The pay method is always sent as "1".
        map.put("paymethod", "1");
        getPresenter().getPayInfo(map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((DerivativesOrderActivity) Objects.requireNonNull(getActivity())).setOnActivityDataChangedListener(paymentNo -> {
            // The pay-info request runs 2 seconds after the activity reports the pay number, on
            // the looper of the thread that runs this callback.
            new Handler().postDelayed(() -> payRequest(paymentNo), 2000);

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDerivative(DerivativeEvent event) {
        // Codes 0 to 2 reload page 1 with the event's status; code 1000 also keeps the returned
        // pay number.
        switch (event.getText()) {
            case 0:
            case 1:
            case 2:
                page = 1;
                refresh = true;
                status = event.getStatus();
                orderListRequest(status, false, shopId);
                break;
            case 1000:
                page = 1;
                refresh = true;
                status = event.getStatus();
                paymentNo = event.getPayNo();
                orderListRequest(status, false, shopId);
                // Code 10000 makes the activity query the pay status for this pay number 1 second
                // after the reload starts.
                new Handler().postDelayed(() -> EventBus.getDefault().post(new DerivativeEvent().
                        setText(10000).setPayNo(paymentNo)), 1000);

                break;
        }
    }
}
