/*
 * Pairs one holiday order's detail with its list of holiday addresses; that list has the element
 * type that VacationAddrAdapter binds.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

/**
 * 我的下树栽植父类
 * 详情 界面
 */
public class AllVacationDetailBean {
    private VacationOrderBean holidayDet;
    private List<HolidayAddrBean> holidayAd;

    public VacationOrderBean getHolidayDet() {
        return holidayDet;
    }

    public void setHolidayDet(VacationOrderBean holidayDet) {
        this.holidayDet = holidayDet;
    }

    public List<HolidayAddrBean> getHolidayAd() {
        return holidayAd;
    }

    public void setHolidayAd(List<HolidayAddrBean> holidayAd) {
        this.holidayAd = holidayAd;
    }
}
