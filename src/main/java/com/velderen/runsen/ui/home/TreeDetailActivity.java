/*
 * Shows one product's detail page and runs its purchase flow. requestData fires banner, detail and
 * tab requests keyed by the "id" extra, and the view callbacks fill the banner, header text and a
 * tabbed pager. The tab strip moves into a pinned header once the page scrolls far enough. "Buy
 * now" fetches dialog data, then showBuyDialog builds a bottom sheet where area, variety and age
 * lists narrow each other through shared fields. The final choice is posted as a purchase request
 * whose result opens the order confirmation screen.
 */
package com.velderen.runsen.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseActivity;
import com.velderen.runsen.ui.home.adapter.MultipleTypesAdapter2;
import com.velderen.runsen.ui.home.adapter.ShopTypeAdapter;
import com.velderen.runsen.ui.home.adapter.TreeAreaAdapter;
import com.velderen.runsen.ui.home.adapter.TreeTypeAdapter;
import com.velderen.runsen.ui.home.bean.DetailTabBean;
import com.velderen.runsen.ui.home.bean.ShopInfoBean;
import com.velderen.runsen.ui.home.bean.ShopTypeBean;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.bean.TreeAreaBean;
import com.velderen.runsen.ui.home.bean.TreeConfirmBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBannerBean;
import com.velderen.runsen.ui.home.bean.TreeDetailBean;
import com.velderen.runsen.ui.home.bean.TreeDialogBean;
import com.velderen.runsen.ui.home.mvp.TreeDetailPresenter;
import com.velderen.runsen.ui.home.mvp.TreeDetailView;
import com.velderen.runsen.ui.main.PayFragment;
import com.velderen.runsen.ui.mine.VerifiedFirstActivity;
import com.velderen.runsen.viewholder.VideoHolder;
import com.velderen.runsen.widget.AutofitViewPager;
import com.velderen.runsen.widget.InterceptScrollView;
import com.velderen.runsen.widget.PayPassWordView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.yang.base.annotation.BindLayoutRes;
import com.yang.base.base.BaseTitleFragmentViewPagerAdapter;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widget.dialog.BaseDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@BindLayoutRes(R.layout.act_tree_detail)
public class TreeDetailActivity extends BaseActivity<TreeDetailPresenter> implements TreeDetailView, PayPassWordView.InputCallBack, TextWatcher {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_tree_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_vacation)
    TextView tvVacation;
    @BindView(R.id.tea)
    TextView tvTea;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.scrollView)
    InterceptScrollView scrollView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.con)
    LinearLayout con;
    /**
     * Inflated in initView but never attached there; the scroll listener adds it to llTop above
     * the pinned tab strip and removes it again when the strip returns to con.
     */
    private LinearLayout titleBar;
    /**
     * True while the tab strip sits in llTop (pinned), false after it moves back into con.
     */
    private boolean isTabLayoutSuspend;
    private List<String> list;
    @BindView(R.id.view_pager)
    AutofitViewPager viewPager;
    /**
     * selectArea is the chosen area's treeArea as a string, selectType the chosen variety id,
     * selectAge the chosen entry's tree age; the first two drive the filtering in the dialog
     * listeners.
     */
    private String selectArea, selectType, selectAge;
    private TreeAreaAdapter areaAdapter;
    private List<TreeAreaBean> treeAreaBeans;
    private TreeTypeAdapter ageAdapter;
    private ShopTypeAdapter shopTypeAdapter;
    private List<ShopTypeBean> shopTypeBeans;
    private BaseDialog dialog;
    private String treeName = "";
    /**
     * In the dialog, 1000 marks "nothing selected" for this and the two positions below; buyNow
     * refuses to submit while a required one still holds 1000.
     */
    private int treeAgePosition = 0;
    TextView tvDialogPrice;
    EditText etNum;
    private int areaPosition = 0;
    private int shopTypePosition = 0;
    /**
     * treeTypeBeans backs the age list and only grows through removeDuplicate, so callers clear it
     * first; originAges collects the raw entries that are deduplicated into it.
     */
    private List<ShopInfoBean> treeTypeBeans, originAges;
    private Bundle bundle;
    private String treeId = "";
    /**
     * price and unit come from getDetail and seed the dialog's price text, so they stay empty
     * strings if the dialog opens before that callback has run.
     */
    private String price = "";
    /**
     * Scroll offset per tab index, written when the pager settles on a different page than the one
     * the drag started from.
     */
    private ArrayMap<Integer, Integer> scrollMap = new ArrayMap<>();
    private int currentTab = 0;
    /**
     * Last positive vertical offset of scrollView; restored after a page change and used in place
     * of zero or negative offsets.
     */
    private int currentScrollY = 0;
    private String curImage = "";
    private String unit = "", shopImage1, shopPrice;
    /**
     * goodsNum is the purchase amount, kept in step with etNum by the buttons and
     * afterTextChanged; isDeposit, isForward and isVacation hold flags from the last shop info
     * entry read in showBuyDialog.
     */
    private int goodsNum = 1, isDeposit = 0, isForward = 0, isVacation = 0, shopInfoId;
    private double yearPrice;
    /**
     * Captured from the banner's video view holder in onPageSelected; stays null until then, so
     * the pause and resume hooks do nothing before that.
     */
    StandardGSYVideoPlayer player;
    private PayFragment fragment;
    private String deposit = "1"; //0 不交押金  1交押金
    /**
     * Chosen service type sent as depositType: "1" from the vacation option, "2" from the pro
     * option, empty when neither option is offered.
     */
    private String service = "";

    @Override
    public TreeDetailPresenter initPresenter() {
        return new TreeDetailPresenter(this);
    }

    @Override
    public void initView() {

        // Extras supply the product id used as shopId in every request and the image shown in the
        // dialog; without extras both keep their empty defaults.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            treeId = bundle.getString("id");
            curImage = bundle.getString("pic");
        }

        //设置标题栏
        View title = getLayoutInflater().inflate(R.layout.common_title_bar, null);
        titleBar = title.findViewById(R.id.title_bar);
        ImageView titleLeft = title.findViewById(R.id.title_bar_back);
        TextView titleName = title.findViewById(R.id.title_bar_title);
        titleName.setText("详情");
        titleLeft.setOnClickListener(v -> finish());

    }

    @Override
    public void requestData() {
        // The three requests are independent; this class implements getDetailBanner, getDetail and
        // getTab from TreeDetailView to display their results.
        bannerRequest();
        detailRequest();
        tabRequest();

    }

    private void bannerRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", treeId);
        getPresenter().getTreeDetailBanner(map);
    }

    private void detailRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", treeId);
        getPresenter().getTreeDetail(map);
    }

    private void tabRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", treeId);
        getPresenter().getDetailTab(map);
    }

    /**
     * Builds a request for one scene's intro; the matching getTabIntro callback in this class has
     * an empty body.
     */
    private void tabIntroRequest(String sceneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", treeId);
        map.put("sceneNum", sceneNum);
        getPresenter().getTabIntro(map);
    }

    /**
     * 仅用作播放视频
     */

    @Override
    public void onPause() {
        super.onPause();
        // Null until the banner has handed over a video player, so pausing before that is skipped.
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @OnClick(R.id.tv_buy_now)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_now:
                // Sends shopId and the stored phone; getTreeDialog then checks verification and
                // stock before showBuyDialog runs.
                Map<String, String> map = new HashMap<>();
                map.put("shopId", treeId);
                map.put("phone", SPUtil.get("phone", "").toString());
                getPresenter().getTreeDialog(map);
                break;
        }
    }


    private void showBuyDialog(TreeDialogBean bean) {
        TextView proView, vacationView, shopTypeTt;
        FrameLayout serviceLayout, serviceTypeLayout;
        TextView reduceView, addView, tvPriceUnit, tvPriceYear;
        ImageView imgBack, goodsImage;
        RecyclerView rvArea, rvTreeType, rvShopType;
        // All three selections start at the 1000 marker so a reopened dialog shows nothing
        // selected; setDefaultType may then set the variety position to 0.
        areaPosition = 1000;
        treeAgePosition = 1000;
        shopTypePosition = 1000;
        dialog = new BaseDialog(this) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_tree_detail;
            }
        };
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimation(R.style.DialogBottomAnim);
        // Each dialog opens with the deposit option chosen, whatever was picked last time.
        deposit = "1";
        TextView depositView = dialog.findViewById(R.id.tv_deposit);
        TextView not_deposit = dialog.findViewById(R.id.tv_not_deposit);
        shopTypeTt = dialog.findViewById(R.id.tv_tree_shop_type);
        vacationView = dialog.findViewById(R.id.tv_va);
        proView = dialog.findViewById(R.id.tv_pro);
        TextView buyNow = dialog.findViewById(R.id.tv_buy_now);
        serviceLayout = dialog.findViewById(R.id.fr_service);
        serviceTypeLayout = dialog.findViewById(R.id.fr_service_type);
        reduceView = dialog.findViewById(R.id.tv_reduce);
        addView = dialog.findViewById(R.id.tv_add);
        tvPriceUnit = dialog.findViewById(R.id.tv_price_unit);
        etNum = dialog.findViewById(R.id.edit_goods_num);
        tvDialogPrice = dialog.findViewById(R.id.tv_goods_price);
        rvArea = dialog.findViewById(R.id.rv_area);
        rvTreeType = dialog.findViewById(R.id.rv_tree_type);
        tvPriceYear = dialog.findViewById(R.id.tv_year_price);
        rvShopType = dialog.findViewById(R.id.rv_tree_shop_type);
        goodsImage = dialog.findViewById(R.id.img_goods);
        imgBack = dialog.findViewById(R.id.img_back);


        // Typing in the count field updates goodsNum through afterTextChanged.
        etNum.addTextChangedListener(this);
        // The adapters are built on the lists from the previous dialog (or null); the lists are
        // rebuilt below and attached with setNewData.
        ageAdapter = new TreeTypeAdapter(R.layout.item_tree_type, treeTypeBeans);
        areaAdapter = new TreeAreaAdapter(R.layout.item_tree_type, treeAreaBeans);
        shopTypeAdapter = new ShopTypeAdapter(R.layout.item_tree_type, shopTypeBeans);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTreeType.setLayoutManager(linearLayoutManager1);
        rvArea.setLayoutManager(linearLayoutManager2);
        rvShopType.setLayoutManager(linearLayoutManager3);
        rvArea.setFocusable(false);
        rvArea.setNestedScrollingEnabled(false);
        rvArea.setAdapter(areaAdapter);
        rvTreeType.setFocusable(false);
        rvTreeType.setNestedScrollingEnabled(false);
        rvTreeType.setAdapter(ageAdapter);
        rvShopType.setFocusable(false);
        rvShopType.setNestedScrollingEnabled(false);
        rvShopType.setAdapter(shopTypeAdapter);

        GlideUtil.loadImg(mContext, curImage, goodsImage);
        tvDialogPrice.setText(price);
        tvPriceUnit.setText(unit);


        treeAreaBeans = new ArrayList<>();
        // Copies the areas; selectArea is set to the first area on each pass, so it always ends as
        // the first area's value even though areaPosition stays at 1000.
        for (int i = 0; i < bean.getTreeArea().size(); i++) {
            TreeAreaBean treeArea = bean.getTreeArea().get(i);
            treeArea.setAreaname(treeArea.getAreaname());
            treeArea.setTreeArea(treeArea.getTreeArea());
            selectArea = "" + bean.getTreeArea().get(0).getTreeArea();
            treeAreaBeans.add(treeArea);
            areaAdapter.setNewData(treeAreaBeans);
        }
        shopTypeBeans = new ArrayList<>();
        if (bean.getShopVarietiy() != null) {
            for (int i = 0; i < bean.getShopVarietiy().size(); i++) {
                ShopTypeBean shopVarietiy = bean.getShopVarietiy().get(i);
                shopVarietiy.setVarietiyName(shopVarietiy.getVarietiyName());
                shopVarietiy.setVarietiyId(shopVarietiy.getVarietiyId());
                shopTypeBeans.add(shopVarietiy);
                shopTypeAdapter.setNewData(shopTypeBeans);
            }

        }
        originAges = new ArrayList<>();
        treeTypeBeans = new ArrayList<>();
        // Every entry goes into originAges; the three service flags are overwritten each pass, so
        // the last entry's flags decide which service options show.
        for (int i = 0; i < bean.getShopInfo().size(); i++) {
            ShopInfoBean shopInfoBean = bean.getShopInfo().get(i);
            isDeposit = shopInfoBean.getDepositFlag();
            isForward = shopInfoBean.getForwardFlag();
            isVacation = shopInfoBean.getHolidayFlag();
            shopInfoBean.setTree_age(shopInfoBean.getTree_age());
            shopInfoBean.setTreeAge(shopInfoBean.getTreeAge());

            originAges.add(shopInfoBean);

        }
        // getTreeDialog has already rejected an empty shop info list, so this adds at least one
        // entry and the get(0) checks below have an element to read.
        removeDuplicate(originAges);
        // When the first age entry's shop id is "1", the no-deposit choice is hidden, leaving only
        // the deposit option.
        if ("1".equals(treeTypeBeans.get(0).getShopId())) {
            not_deposit.setVisibility(View.GONE);
        }
        setDefaultType();
        List<ShopTypeBean> shopTypesBeans = new ArrayList<>();
        // shopTypesBeans is captured by this listener and reused on every area click, so it is
        // cleared at the start of each click.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            //树龄默认全不选择
            if (treeAgePosition != 1000) {
                treeAgePosition = 1000;
            }
            // Changing the area clears the variety and age lists and resets the count to 1; both
            // lists are rebuilt for the new area below.
            if (shopTypeBeans.size() > 0) {
                shopTypeBeans.clear();
            }
            if (treeTypeBeans.size() > 0) {
                treeTypeBeans.clear();
            }
            if (shopTypesBeans.size() > 0) {
                shopTypesBeans.clear();
            }
            goodsNum = 1;
            etNum.setText(String.valueOf(goodsNum));


            //当前选择的种植地 树龄不继承
            areaPosition = position;
            selectArea = "" + bean.getTreeArea().get(position).getTreeArea();
            originAges = new ArrayList<>();
            // Keeps only entries whose treeArea equals the chosen area as text; each kept entry
            // feeds the age list and contributes its variety name and id.
            for (int i = 0; i < bean.getShopInfo().size(); i++) {
                ShopInfoBean shopInfoBean = bean.getShopInfo().get(i);
                ShopTypeBean shopTypesBean = new ShopTypeBean();
                //已选择的地区
                if (selectArea.equals(shopInfoBean.getTreeArea())) {
                    shopInfoBean.setTree_age(shopInfoBean.getTree_age());
                    shopInfoBean.setTreeAge(shopInfoBean.getTreeAge());
                    originAges.add(shopInfoBean);
                    shopTypesBean.setVarietiyName(shopInfoBean.getVarietiyName());
                    shopTypesBean.setVarietiyId(shopInfoBean.getVarietiyId());
                    shopTypesBeans.add(shopTypesBean);
                }
            }

            removeDuplicate(originAges);
            // Duplicate varieties collapse under ShopTypeBean's equals/hashCode, keeping
            // first-seen order, then are sorted numerically by id. For example, ids "12", "3", "7"
            // sort as 3, 7, 12, and a non-numeric id makes parseInt throw.
            LinkedHashSet<ShopTypeBean> hashSet = new LinkedHashSet<>(shopTypesBeans);
            ArrayList<ShopTypeBean> shopType = new ArrayList<>(hashSet);
            Collections.sort(shopType, (o1, o2) -> {
                return Integer.compare(Integer.parseInt(o1.getVarietiyId()), Integer.parseInt(o2.getVarietiyId()));
            });
            for (int i = 0; i < shopType.size(); i++) {
                ShopTypeBean shopVarietiy = shopType.get(i);
                shopVarietiy.setVarietiyName(shopVarietiy.getVarietiyName());
                shopVarietiy.setVarietiyId(shopVarietiy.getVarietiyId());
                shopTypeBeans.add(shopVarietiy);
            }

            notifyAdapter();
        });
        // Highlights only the item whose position equals areaPosition; notifyAdapter rebinds the
        // items so the highlight follows clicks.
        areaAdapter.setItemSelectedCallBack((viewHolder, position) -> {
            viewHolder.getView(R.id.tv_tree_name).setSelected(position == areaPosition);
        });

        // The variety listener reads this field when clicked, so it sees whichever list the area
        // listener or this line left behind.
        originAges = new ArrayList<>();
//一级品种
        shopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            //树龄默认全不选择
            if (treeAgePosition != 1000) {
                treeAgePosition = 1000;
            }

            // Keeps the area choice but narrows ages to entries matching both selectArea and the
            // clicked variety id; selectArea is already set, since the dialog picks the first area
            // on opening.
            if (treeTypeBeans.size() > 0) {
                treeTypeBeans.clear();
            }
            if (originAges.size() > 0) {
                originAges.clear();
            }
            goodsNum = 1;
            etNum.setText(String.valueOf(goodsNum));


            //当前选择的种植地 树龄不继承
            shopTypePosition = position;
            selectType = shopTypeBeans.get(position).getVarietiyId();
            for (int i = 0; i < bean.getShopInfo().size(); i++) {
                ShopInfoBean shopInfoBean = bean.getShopInfo().get(i);
                //已选择的地区
                if (selectArea.equals(shopInfoBean.getTreeArea()) && selectType.equals(shopInfoBean.getVarietiyId())) {
                    shopInfoBean.setTree_age(shopInfoBean.getTree_age());
                    shopInfoBean.setTreeAge(shopInfoBean.getTreeAge());

                    originAges.add(shopInfoBean);
                }

            }

            removeDuplicate(originAges);


            notifyAdapter();
        });

        // Reads the shop info entry at the same index as the variety row: unless its shop id is
        // "3", only the first row shows as selected, otherwise the row at shopTypePosition does.
        shopTypeAdapter.setItemSelectedCallBack((viewHolder, position) -> {
            if (!"3".equals(bean.getShopInfo().get(position).getShopId())) {
                viewHolder.getView(R.id.tv_tree_name).setSelected(position == 0);
            } else {
                viewHolder.getView(R.id.tv_tree_name).setSelected(position == shopTypePosition);
            }
        });


        ageAdapter.setOnItemClickListener((adapter, view, position) -> {

            selectAge = treeTypeBeans.get(position).getTreeAge();
            goodsNum = 1;
            etNum.setText(String.valueOf(goodsNum));
            treeAgePosition = position;
            // Stores the chosen entry's id, image and prices; shopInfoId is what buyNow sends.
            yearPrice = treeTypeBeans.get(position).getYearPrice();
            shopImage1 = treeTypeBeans.get(position).getShopImage1();
            shopPrice = treeTypeBeans.get(position).getPrice();
            shopInfoId = treeTypeBeans.get(position).getId();

            // Prices above 10000 are shown divided by 10000, others unchanged, with at most two
            // decimals. For example, "25000" becomes 2.5 and shows "2.5", while "8000" gives 0.8,
            // which is not above 1, so "8000" is shown.
            Double price2 = Double.parseDouble(shopPrice) / 10000;
            if (!(price2 > 1)) {
                price2 = Double.parseDouble(shopPrice);
            }
            DecimalFormat df = new DecimalFormat("0.##");
            String priceText = df.format(price2);
            System.out.println("str===::" + priceText);
            tvDialogPrice.setText(priceText);
            // For example, yearPrice 120.5 shows as "¥120.50/年*" followed by the tree_unit string.
            tvPriceYear.setText(String.format("¥%.2f/年*%s", yearPrice, getString(R.string.tree_unit)));
            GlideUtil.loadImg(mContext, shopImage1, goodsImage);
            notifyAdapter();
        });

        ageAdapter.setItemSelectedCallBack((viewHolder, position) ->
                viewHolder.getView(R.id.tv_tree_name).setSelected(position == treeAgePosition));

        //包护年限
        if (1 == isForward) {

            if (isVacation == 0) {
                service = "2";
            }
            proView.setVisibility(View.VISIBLE);
        }
        if (1 == isVacation) {
            if (isForward == 0) {
                service = "1";
            }
            vacationView.setVisibility(View.VISIBLE);
        }
        if (1 == isForward && 1 == isVacation) {
            service = "1";
        }
        if (isForward == 0 && isVacation == 0) {
            serviceLayout.setVisibility(View.INVISIBLE);
            serviceTypeLayout.setVisibility(View.INVISIBLE);
            service = "";
        }

        // Choosing the deposit shows the service rows again, but only when at least one service
        // flag was set.
        depositView.setOnClickListener(v -> {
            deposit = "1";
            not_deposit.setTextColor(getResources().getColor(R.color.gray3));
            depositView.setTextColor(getResources().getColor(R.color.green));
            depositView.setBackground(getResources().getDrawable(R.drawable.text_border_green_corner));
            not_deposit.setBackgroundColor(getResources().getColor(R.color.gray4));
            if (isForward == 0 && isVacation == 0) {
                serviceLayout.setVisibility(View.INVISIBLE);
                serviceTypeLayout.setVisibility(View.INVISIBLE);
            } else {
                serviceLayout.setVisibility(View.VISIBLE);
                serviceTypeLayout.setVisibility(View.VISIBLE);
            }
        });
        // Choosing no deposit hides the service rows; buyNow then sends an empty depositType
        // whatever service holds.
        not_deposit.setOnClickListener(v -> {
            deposit = "0";
            not_deposit.setTextColor(getResources().getColor(R.color.green));
            depositView.setTextColor(getResources().getColor(R.color.gray3));
            depositView.setBackgroundColor(getResources().getColor(R.color.gray4));
            not_deposit.setTextColor(getResources().getColor(R.color.green));
            not_deposit.setBackground(getResources().getDrawable(R.drawable.text_border_green_corner));
            serviceLayout.setVisibility(View.INVISIBLE);
            serviceTypeLayout.setVisibility(View.INVISIBLE);
        });
        vacationView.setOnClickListener(v -> {
            service = "1";
            proView.setTextColor(getResources().getColor(R.color.gray3));
            vacationView.setTextColor(getResources().getColor(R.color.green));
            vacationView.setBackground(getResources().getDrawable(R.drawable.text_border_green_corner));
            proView.setBackgroundColor(getResources().getColor(R.color.gray4));
        });
        proView.setOnClickListener(v -> {
            service = "2";
            proView.setTextColor(getResources().getColor(R.color.green));
            vacationView.setTextColor(getResources().getColor(R.color.gray3));
            vacationView.setBackgroundColor(getResources().getColor(R.color.gray4));
            proView.setBackground(getResources().getDrawable(R.drawable.text_border_green_corner));
        });
        // Any increase re-enables the minus button, which disables itself on a press at a count of
        // 1 or less.
        addView.setOnClickListener(v -> {
            goodsNum++;
            etNum.setText(String.valueOf(goodsNum));
            reduceView.setTextColor(mContext.getResources().getColor(R.color.black1));
            reduceView.setClickable(true);
        });
        reduceView.setOnClickListener(v -> {

            // A press at 1 or less never lowers the count; it only greys out and disables the
            // button.
            if (goodsNum <= 1) {
                reduceView.setTextColor(Color.parseColor("#CECECE"));
                reduceView.setClickable(false);
            } else {

                goodsNum--;
                etNum.setText(String.valueOf(goodsNum));
            }
        });

        imgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });

        buyNow.setOnClickListener(v -> {
            // Checks run in order: area, then variety (only when the first age entry's shop id is
            // "3"), then age. The first one still at the 1000 marker shows its prompt and stops
            // the submit.
            if (1000 == areaPosition) {
                ToastUtil.normal("请选择种植地");
                return;
            }
            if ("3".equals(treeTypeBeans.get(0).getShopId()) && 1000 == shopTypePosition) {
                ToastUtil.normal("请选择树木品种");
                return;
            }
            if (1000 == treeAgePosition) {
                ToastUtil.normal("请选择树龄");
                return;
            }
            // The amount is goodsNum, which may come from typed text; depositType is blank when no
            // deposit is chosen, otherwise the current service value.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", SPUtil.get("phone", ""));
            map.put("amount", goodsNum + "");
            map.put("isdeposit", deposit);
            map.put("depositType", deposit.equals("0") ? "" : service);
            map.put("shopInfoId", shopInfoId + "");
            getPresenter().getBuyTree(map);

            //埋点
            MobclickAgent.onEvent(mContext, "runsen_buy", String.valueOf(map));
        });

        dialog.show();
    }

    //存放默认位置去掉重复元素
    private void removeDuplicate(List<ShopInfoBean> originAges) {
        // Drops entries that are equal under ShopInfoBean's equals/hashCode, keeping first-seen
        // order, and appends the rest to treeTypeBeans, which is never cleared here. If an
        // appended entry's variety id text does not contain selectType, the variety selection is
        // reset to the 1000 marker; while selectType is null, String.valueOf makes the check look
        // for the text "null".
        LinkedHashSet<ShopInfoBean> hashSet = new LinkedHashSet<>(originAges);
        ArrayList<ShopInfoBean> list = new ArrayList<>(hashSet);
        for (int i = 0; i < list.size(); i++) {
            ShopInfoBean bean = list.get(i);
            bean.setTree_age(bean.getTree_age());
            bean.setTreeAge(bean.getTreeAge());
            treeTypeBeans.add(bean);
            ageAdapter.setNewData(treeTypeBeans);
            String varietiyId = String.valueOf(treeTypeBeans.get(i).getVarietiyId());
            if (!varietiyId.contains(String.valueOf(selectType))) {
                shopTypePosition = 1000;
            }

        }

    }

    //预览样式默认选中第一项
    private void setDefaultType() {
        // Unless the first age entry's shop id is "3", the first variety is pre-selected, so
        // buyNow skips the variety check in that case anyway.
        if (!"3".equals(treeTypeBeans.get(0).getShopId())) {
            shopTypePosition =0;
            shopTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds all three lists so each item-selected callback re-evaluates its highlight against
     * the current positions.
     */
    private void notifyAdapter() {
        areaAdapter.notifyDataSetChanged();
        shopTypeAdapter.notifyDataSetChanged();
        ageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onInputFinish(String psw) {
        // Shows the entered text, then dismisses the pay fragment held in the field.
        Toast.makeText(this, psw, Toast.LENGTH_SHORT).show();
        fragment.dismiss();
    }

    @Override
    public void getDetailBanner(List<TreeDetailBannerBean> bean) {
        // The banner is tied to this activity's lifecycle; the adapter builds items from the list,
        // which may include a video holder.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new MultipleTypesAdapter2(mContext, bean), true)
                .setIndicator(new CircleIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The first page change grabs the video player if the adapter's current
                        // holder is a VideoHolder; after that, moving to any page but 0 resets the
                        // video.
                        if (player == null) {
                            RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
                            if (viewHolder instanceof VideoHolder) {
                                VideoHolder holder = (VideoHolder) viewHolder;
                                player = holder.player;
                            }
                        } else {
                            if (position != 0) {
                                player.onVideoReset();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void getDetail(List<TreeDetailBean> bean) {
        // Every pass reads index 0, so the header always shows the first entry; an empty list
        // leaves it unchanged. Price and unit are also kept for the buy dialog.
        for (int i = 0; i < bean.size(); i++) {
            TreeDetailBean treeDetailBean = bean.get(0);
            unit = treeDetailBean.getUnit();
            price = treeDetailBean.getPrice();
            treeName = treeDetailBean.getName();
            tvName.setText(treeName);
            tvPrice.setText(price);
            tvPriceUnit.setText(unit);
            tvTip.setText(treeDetailBean.getCaption());
            tvDeposit.setText(treeDetailBean.getGain1());
            tvVacation.setText(treeDetailBean.getGain2());
            tvTea.setText(treeDetailBean.getGain3());
        }
    }

    @Override
    public void getTab(List<DetailTabBean> bean) {
        // Each pass adds one title and rebuilds a full fragment list for all titles so far,
        // replacing the pager adapter. After the last pass the pager has one fragment per title,
        // each given its 1-based index and treeId.
        list = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            DetailTabBean tabBean = bean.get(i);
            list.add(tabBean.getScene_title());
            List<Fragment> fragments = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                TreeDetailFragment fm = new TreeDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("", j + 1);
                bundle.putString("treeId", treeId);
                fragments.add(fm);
                fm.setArguments(bundle);
                //设置适配器
                viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), fragments, list));
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
            // Runs once per tab bean, so the pager ends with one page listener for each bean.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // The scroll is applied once, after the next layout pass, once the newly selected
                // page has been laid out; the listener then removes itself.
                @Override
                public void onPageSelected(int position) {
                    //处理点击后切换回复上次的滚动位置
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollView.scrollTo(0, currentScrollY);
                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // On dragging, remember the tab the drag started from. On settling, if the
                    // pager settles on another page, store the offset reached on the tab being
                    // left.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        currentTab = viewPager.getCurrentItem();
                    } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        if (currentTab != viewPager.getCurrentItem()) {
                            scrollMap.put(currentTab, currentScrollY);
                        }
                    }
                }
            });

            //给每个tab的视图设置位置标记和点击事件
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                TabLayout.Tab tab = tabLayout.getTabAt(j);
                if (tab == null) {
                    return;
                }
                Class c = tab.getClass();
                try {
                    Field field = c.getDeclaredField("view");
                    field.setAccessible(true);
                    final View view = (View) field.get(tab);
                    if (view == null) {
                        return;
                    }
                    view.setTag(j);
                    view.setOnClickListener(v -> {
                        final int position = (int) view.getTag();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //ScrollView 滚动监听
            scrollView.setScrollChangedListener((l, t, oldl, oldt) -> {
                //l,t 参数为滑动后scrollView参数
                if (t > 0) {
                    currentScrollY = t;
                } else {
                    t = currentScrollY;
                }
                if (t >= BannerUtils.dp2px(300)) {
                    // Checking the parent first makes each move happen once per crossing; pinning
                    // puts the title bar and then the tab strip into llTop.
                    if (tabLayout.getParent() == con) {
                        con.removeView(tabLayout);
                        titleBar.setVisibility(View.VISIBLE);
                        llTop.addView(titleBar);
                        llTop.addView(tabLayout);
                        isTabLayoutSuspend = true;
                    }
                } else {
                    if (t < BannerUtils.dp2px(300)) {
                        if (tabLayout.getParent() == llTop) {
                            llTop.removeView(tabLayout);
                            llTop.removeView(titleBar);
                            // Index 1 puts the strip back at the same position inside con.
                            con.addView(tabLayout, 1);
                            titleBar.setVisibility(View.GONE);
                            isTabLayoutSuspend = false;
                        }
                    }
                }
            });

        }
        // Keeps every tab page alive so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(list.size());//设置viewpager的缓存界面数，默认缓存1
    }

    private View getTabView(int currentPosition, List<DetailTabBean> list) {
        // Inflates one tab item and labels it with the scene title at the given index of the
        // passed list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_text, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(list.get(currentPosition).getScene_title());
        return view;
    }

    @Override
    public void getTabIntro(List<TabIntroBean> bean) {

    }

    @Override
    public void getTreeDialog(TreeDialogBean bean) {
        // A stored cert of "0" sends the user to verification instead of opening the dialog;
        // missing area or product data shows an error and stops.
        if ("0".equals(SPUtil.get("cert", "").toString())) {
            ToastUtil.normal("您还未实名，请先实名认证");
            gotoActivity(VerifiedFirstActivity.class);
            return;
        }
        if (bean.getShopInfo().size() == 0 || bean.getTreeArea().size() == 0) {
            ToastUtil.error("树木已下架，请上架后再尝试购买！");
            return;
        }
        showBuyDialog(bean);

    }


    @Override
    public void getBuyTreeData(TreeConfirmBean bean) {
        // Closes the dialog, then forwards the confirm data under "DATA" in the bundle that
        // carried the launch extras.
        dialog.dismiss();
        bundle.putParcelable("DATA", bean);
        gotoActivity(ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves goodsNum unchanged, so clearing the field keeps the previous count for
        // buyNow.
        if (!CheckUtil.isEmpty(s.toString())) {
            goodsNum = Integer.parseInt(s.toString());
        }
    }
}
