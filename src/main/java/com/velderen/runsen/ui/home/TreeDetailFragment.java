/*
 * Shows one rich-text description for a tree. requestData reads a tree id and an int scene number
 * from the fragment arguments and asks DetailPresenter for tab intro data. The presenter answers
 * through getTabIntro or showErrorMsg, the two DetailView callbacks. getTabIntro shows a loading
 * dialog, renders the first item's scene_det markup into tvDetailsContent, and closes the dialog
 * when rendering finishes.
 */
package com.velderen.runsen.ui.home;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velderen.runsen.R;
import com.velderen.runsen.app.BaseFragment;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.velderen.runsen.ui.home.mvp.DetailPresenter;
import com.velderen.runsen.ui.home.mvp.DetailView;
import com.yang.base.annotation.BindLayoutRes;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@BindLayoutRes(R.layout.frg_tree_detail)
public class TreeDetailFragment extends BaseFragment<DetailPresenter> implements DetailView {

    @BindView(R.id.tv_detail)
    TextView tvDetailsContent;

    public static final String TYPE = "";


    @Override
    public void initView() {

    }


    @Override
    public void requestData() {
        // Arguments must carry a treeId string. The int is turned into text by concatenation, and
        // a missing int reads as 0, which gives "0".
        tabIntroRequest(getArguments().getString("treeId"), getArguments().getInt(TYPE) + "");
    }

    @Override
    public DetailPresenter initPresenter() {
        return new DetailPresenter(this);
    }

    private void tabIntroRequest(String goods_id, String sceneNum) {
        // The tree id is sent under the key shopId, together with sceneNum.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", goods_id);
        params.put("sceneNum", sceneNum);
        getPresenter().getTabIntro(params);
    }

    @Override
    public void getTabIntro(List<TabIntroBean> data) {
        // The dialog stays open until the done callback below dismisses it.
        showLoadingDialog("加载中...");
        // Expects a non-empty list; only element 0 is rendered, and any further elements are
        // ignored.
        RichText.from(data.get(0).getScene_det())
                .autoFix(true)
                .borderSize(10)
                .borderRadius(50)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .placeHolder((holder, config, target) -> {
                    // Placeholder shown while an image loads: a transparent drawable held in a
                    // single-level LevelListDrawable, with its bounds set to the full screen
                    // width.
                    LevelListDrawable holderDrawable = new LevelListDrawable();
                    Drawable defaultHolderDrawable = mContext.getResources().getDrawable(R.color.trans);
                    holderDrawable.addLevel(0, 0, defaultHolderDrawable);
                    holderDrawable.setBounds(0, 0, ScreenUtils.getScreenWidth(), defaultHolderDrawable.getIntrinsicHeight());

                    return holderDrawable;
                })
                .done(flag -> dismissLoadingDialog())
                .into(tvDetailsContent);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToastErr(msg);
    }
}
