/*
 * Carries one page of orders together with an order-state dictionary; each inner item holds order
 * identity, dates, state, address, products, payment, bill and contract ids, store and member ids,
 * delivery mode and comment flag.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int firstPage;
    public int count;
    public int lastpage;
    public List<DataDictionary> orderStat;


    public List<OrderListItemModel> list;


    /**
     * Inner non-static class with its own version id, so items are created through an enclosing
     * list instance; its deliverMode is a String, whereas MyOrderDetailModel keeps deliverMode as
     * an int.
     */
    public class OrderListItemModel implements Serializable {
        private static final long serialVersionUID = 2L;
        public String id;
        public boolean isNewRecord;
        public String createDate;
        public String updateDate;
        public int orderStat;
        public String orderCode;
        public AddressModel addressInfo;
        public List<MyOrderProductListModel> productList;
        public ProductPaymentModel paymentInfo;
        public String billId;
        public String contractId;
        public String lyMdxxId;
        public String lyHyxxId;
        public String orderDate;
        public String orderInvalidTime;
        public String deliverMode;
        public int isComment;
    }
}
