/*
 * Carries the tree order number, the remaining holiday days and a list of HolidayAddrBean entries
 * as plain fields with getters and setters.
 */
package com.velderen.runsen.ui.mine.bean;

import java.util.List;

public class VacationUnfillBean {
  private String treeOrderNo;//跳转度假列表页面需要orderId
  /**
   * Held as a String, so it must be parsed before any day arithmetic.
   */
  private String leftDay;//returnDays= leftDay	剩余度假天数
  private List<HolidayAddrBean> holidayAd;
  public String getTreeOrderNo() {
    return treeOrderNo;
  }

  public void setTreeOrderNo(String treeOrderNo) {
    this.treeOrderNo = treeOrderNo;
  }

  public String getLeftDay() {
    return leftDay;
  }

  public void setLeftDay(String leftDay) {
    this.leftDay = leftDay;
  }

  public List<HolidayAddrBean> getHolidayAd() {
    return holidayAd;
  }

  public void setHolidayAd(List<HolidayAddrBean> holidayAd) {
    this.holidayAd = holidayAd;
  }
}
