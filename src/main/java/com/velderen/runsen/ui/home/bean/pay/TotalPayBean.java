package com.velderen.runsen.ui.home.bean.pay;

/**
 * The tree order totals of a split payment (buyPrice, price, waterFee); nothing reads them.
 */
public class TotalPayBean {
}
