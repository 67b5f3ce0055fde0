/*
 * Carries one tree order's details, such as amounts, prices, ids, location, variety, payment
 * number and count and a list of ProtocolBean entries, and implements Parcelable so Android can
 * pass it between components. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order, because a Parcel holds values by position, not by name. CREATOR is the
 * hook Android uses to rebuild the object. Prices and amounts are kept as strings; paymentCount is
 * the only int.
 */
package com.velderen.runsen.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velderen.runsen.bean.ProtocolBean;

import java.util.ArrayList;
import java.util.List;

public class TreeConfirmBean implements Parcelable {
    private String amount;
    private String isdeposit;
    private String totalPrice;
    private String shopInfoId;
    private String shopId;
    private String yearPrice;
    private String price;
    private String treeArea;

    public String getTreeAreaName() {
        return treeAreaName;
    }

    public void setTreeAreaName(String treeAreaName) {
        this.treeAreaName = treeAreaName;
    }

    private String treeAreaName;

    public String getVarietiyName() {
        return varietiyName;
    }

    public void setVarietiyName(String varietiyName) {
        this.varietiyName = varietiyName;
    }

    private String varietiyName;

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    private String paymentNo;

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    private int paymentCount;

    public List<ProtocolBean> getPactList() {
        return pactList;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    private String treeName;

    public String getShopImage1() {
        return shopImage1;
    }

    public void setShopImage1(String shopImage1) {
        this.shopImage1 = shopImage1;
    }

    private String shopImage1;

    public void setPactList(List<ProtocolBean> pactList) {
        this.pactList = pactList;
    }

    /**
     * 协议类集合
     */
    private List<ProtocolBean> pactList;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsdeposit() {
        return isdeposit;
    }

    public void setIsdeposit(String isdeposit) {
        this.isdeposit = isdeposit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * phone is neither written by writeToParcel nor read by the Parcel constructor, so a copy
     * rebuilt from a Parcel always has a null phone.
     */
    private String phone;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String orderNo;
    private String treeAge;

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    private String depositType;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTreeArea() {
        return treeArea;
    }

    public void setTreeArea(String treeArea) {
        this.treeArea = treeArea;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getYearPrice() {
        return yearPrice;
    }

    public void setYearPrice(String yearPrice) {
        this.yearPrice = yearPrice;
    }

    public String getTreeAge() {
        return treeAge;
    }

    public void setTreeAge(String treeAge) {
        this.treeAge = treeAge;
    }

    public String getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(String shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor; adding,
        // removing or reordering a field on one side only sends every later value into the wrong
        // field.
        dest.writeString(this.amount);
        dest.writeString(this.isdeposit);
        dest.writeString(this.totalPrice);
        dest.writeString(this.shopInfoId);
        dest.writeString(this.shopId);
        dest.writeString(this.yearPrice);
        dest.writeString(this.price);
        dest.writeString(this.treeArea);
        dest.writeString(this.treeAge);
        dest.writeString(this.orderNo);
        dest.writeString(this.depositType);
        // totalPrice is written a second time and read again at the matching spot; dropping only
        // this write would shift treeName and everything after it by one slot.
        dest.writeString(this.totalPrice);
        dest.writeString(this.treeName);
        dest.writeString(this.shopImage1);
        dest.writeString(this.paymentNo);
        // Writes a length and then each element through ProtocolBean's own parceling, so
        // ProtocolBean must stay Parcelable with a CREATOR.
        dest.writeTypedList(this.pactList);
        dest.writeInt(this.paymentCount);
        dest.writeString(this.varietiyName);
        dest.writeString(this.treeAreaName);
    }

    public TreeConfirmBean() {
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them; being protected, it is
     * reached from outside through CREATOR.
     */
    protected TreeConfirmBean(Parcel in) {
        this.amount = in.readString();
        this.isdeposit = in.readString();
        this.totalPrice = in.readString();
        this.shopInfoId = in.readString();
        this.shopId = in.readString();
        this.yearPrice = in.readString();
        this.price = in.readString();
        this.treeArea = in.readString();
        this.treeAge = in.readString();
        this.orderNo = in.readString();
        this.depositType = in.readString();
        // Matches the second write of totalPrice, replacing the value read above with the same
        // string.
        this.totalPrice = in.readString();
        this.treeName = in.readString();
        this.shopImage1 = in.readString();
        this.paymentNo = in.readString();
        // pactList has no initializer and is null here, so a new empty list is always made;
        // readTypedList fills a list it is given rather than returning one.
        if (pactList==null){
            pactList=new ArrayList<>();
        }
        in.readTypedList(this.pactList, ProtocolBean.CREATOR);
        this.paymentCount = in.readInt();
        this.varietiyName=in.readString();
        this.treeAreaName=in.readString();
    }
    /**
     * Android calls createFromParcel to rebuild a bean from Parcel data and newArray to allocate
     * typed arrays; the field must be public static and named CREATOR to be found.
     */
    public static final Parcelable.Creator<TreeConfirmBean> CREATOR = new Parcelable.Creator<TreeConfirmBean>() {
        @Override
        public TreeConfirmBean createFromParcel(Parcel source) {
            return new TreeConfirmBean(source);
        }

        @Override
        public TreeConfirmBean[] newArray(int size) {
            return new TreeConfirmBean[size];
        }
    };
}
