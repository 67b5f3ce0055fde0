/*
 * Fetches the intro data for a tab by passing the request map to Api's getTabIntro call and
 * subscribing the caller's observer to the result.
 */
package com.velderen.runsen.ui.home.mvp;

import com.velderen.runsen.api.Api;
import com.velderen.runsen.ui.home.bean.TabIntroBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

public class DetailModel extends BaseModel {
    /**
     * 首页tab的介绍数据
     *
     * @param observer
     */
    public void getTabIntro(RxObserver<List<TabIntroBean>> observer, Map<String, Object> map) {
        // The stream is composed with RxSchedulers.io_mains() before the given observer
        // subscribes.
        Api.getInstance().mService.getTabIntro(map)
                .compose(RxSchedulers.io_mains())
                .subscribe(observer);
    }

}
