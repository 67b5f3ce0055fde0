/*
 * Holds one tree-order record as plain fields that are read and written through getters and
 * setters, with no logic beyond storage. Most values, including prices, age, amount and the
 * payment number, are kept as Strings, so callers must parse them before doing arithmetic or
 * numeric comparison. Only paymentStatus, isdeposit and paymentCount are ints, and they read as 0
 * until a setter is called. The pact list and the two pact strings are separate fields that are
 * set independently of each other.
 */
package com.velderen.runsen.ui.mine.bean;

import com.velderen.runsen.bean.ProtocolBean;

import java.util.List;

public class TreeOrderListBean {
  private String createDate;//订单创建时间
  private String yearPrice;//单价
  private String totalPrice;//总价

  private String shopId;
  private String shopImage1;
  private String orderNo;
  private String treeName;//花木名称
  private String age;//树龄
  private String amount;//采购量
  private int paymentStatus;//付款状态
  private String retrievePrice;//回收价
  /**
   * Because this is an int, it reads as 0 when never set, which by the codes in the comment means
   * no deposit support.
   */
  private int isdeposit;//是否有定金	1：支持定金 0：不支持
  /**
   * The two codes are kept in a String, so callers must compare with "0" and "1" using string
   * equality, not with int values.
   */
  private String depositType;//定金支付类型(0：固定金额 1：按售价百分比)
  /**
   * The getter returns this same list reference, and the setter stores the list it is given, so
   * changes made through either one are shared with the caller.
   */
  private List<ProtocolBean> pactList;
  /**
   * The total count is an int while paymentNo below is a String, so one must be converted before
   * the two can be compared.
   */
  private int paymentCount;//共付款次数
  private String paymentNo;//第几期付款


  private String YCpact;//意向协议
  private String TGpact;//托管协议

  /**
   * The field name starts with a capital letter, so setAreaname assigns it without this because
   * the parameter name differs only in case.
   */
  private String Areaname;//Areaname	地区名称

  private String varietiyId;//varietiyId	花木品种ID(根据这个ID去跳转树木详情)
  private String varietiyName;//varietiyName	花木名称(根据这个参数显示樟树名称)

  public String getAreaname() {
    return Areaname;
  }

  public void setAreaname(String areaname) {
    Areaname = areaname;
  }

  public String getVarietiyId() {
    return varietiyId;
  }

  public void setVarietiyId(String varietiyId) {
    this.varietiyId = varietiyId;
  }

  public String getVarietiyName() {
    return varietiyName;
  }

  public void setVarietiyName(String varietiyName) {
    this.varietiyName = varietiyName;
  }

  public String getPaymentNo() {
    return paymentNo;
  }

  public void setPaymentNo(String paymentNo) {
    this.paymentNo = paymentNo;
  }

  public int getPaymentCount() {
    return paymentCount;
  }

  public void setPaymentCount(int paymentCount) {
    this.paymentCount = paymentCount;
  }

  public String getShopId() {
    return shopId;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public List<ProtocolBean> getPactList() {
    return pactList;
  }

  public void setPactList(List<ProtocolBean> pactList) {
    this.pactList = pactList;
  }

  public String getYCpact() {
    return YCpact;
  }

  public void setYCpact(String YCpact) {
    this.YCpact = YCpact;
  }

  public String getTGpact() {
    return TGpact;
  }

  public void setTGpact(String TGpact) {
    this.TGpact = TGpact;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public String getYearPrice() {
    return yearPrice;
  }

  public void setYearPrice(String yearPrice) {
    this.yearPrice = yearPrice;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
  }

  public String getShopImage1() {
    return shopImage1;
  }

  public void setShopImage1(String shopImage1) {
    this.shopImage1 = shopImage1;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public String getTreeName() {
    return treeName;
  }

  public void setTreeName(String treeName) {
    this.treeName = treeName;
  }

  public String getAge() {
    return age;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public String getAmount() {
    return amount;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public int getPaymentStatus() {
    return paymentStatus;
  }

  public void setPaymentStatus(int paymentStatus) {
    this.paymentStatus = paymentStatus;
  }

  public String getRetrievePrice() {
    return retrievePrice;
  }

  public void setRetrievePrice(String retrievePrice) {
    this.retrievePrice = retrievePrice;
  }

  public int getIsdeposit() {
    return isdeposit;
  }

  public void setIsdeposit(int isdeposit) {
    this.isdeposit = isdeposit;
  }

  public String getDepositType() {
    return depositType;
  }

  public void setDepositType(String depositType) {
    this.depositType = depositType;
  }

  @Override
  public String toString() {
    // Builds the text from treeName through shopImage1 only, so the order number, shop, dates,
    // area, variety, pact and payment-count fields never appear in logs; any null field prints as
    // "null" through string concatenation.
    return "TreeOrderListBean{" +
        ", treeName='" + treeName + '\'' +
        ", age='" + age + '\'' +
        ", amount='" + amount + '\'' +
        ", paymentStatus=" + paymentStatus +
        ", retrievePrice='" + retrievePrice + '\'' +
        ", isdeposit=" + isdeposit +
        ", depositType='" + depositType + '\'' +
        ", totalPrice='" + totalPrice + '\'' +
        ", yearPrice='" + yearPrice + '\'' +
        ", shopImage1='" + shopImage1 + '\'' +
        '}';
  }
}
