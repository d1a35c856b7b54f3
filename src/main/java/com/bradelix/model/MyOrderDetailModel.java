/*
 * Holds the full detail of one order: identity and dates, state and its label, store, address,
 * product lines, payment, comment flag, delivery mode, plus two nested records for the courier
 * assignment and the delivery address. Both nested records are inner, non-static classes, so each
 * instance is tied to an enclosing MyOrderDetailModel and can only be constructed through one.
 * Each offers an empty constructor and one that fills its fields in a single call.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderDetailModel implements Serializable {

    /**
     * Explicit version id 111, distinct from the 112 of DeliverAddressInfo; LyKdyDdInfo declares
     * none, so its id is computed from its structure.
     */
    private static final long serialVersionUID = 111L;
    public String id;
    public String isNewRecord;
    public String remarks;
    public String createDate;
    public String updateDate;
    /**
     * orderStateLabel starts as an empty string, so readers get "" rather than null when no label
     * is set.
     */
    public String orderStateLabel="";
    public String storeName;
    public int orderStat;
    public int serial;
    public String orderCode;
    /**
     * addressInfo, productList and paymentInfo use the same model types as the items of
     * MyOrderListModel.
     */
    public AddressModel addressInfo;
    public List<MyOrderProductListModel> productList;
    public ProductPaymentModel paymentInfo;
    public int isComment;
    public String lyMdxxId;
    public String lyHyxxId;
    public String orderDate;
    public String orderInvalidTime;
    public int deliverMode;
    public LyKdyDdInfo lyKdyDd;
    public DeliverAddressInfo deliverAddress;
    
    /** 配送员信息 */
    public class LyKdyDdInfo implements Serializable {
    	/**
    	 * createDate, fsmDate, ssmDate and updateDate default to empty strings; the remaining
    	 * fields default to null.
    	 */
    	public String createDate="";
    	public String fsmDate="";
    	public String ssmDate="";
    	public String id;
    	public String isNewRecord;
    	public String kdyId;
    	public String kdyName;
    	public String lyDdxxId;
    	public String phone;
    	public String state;
    	public String updateDate="";
    	public String orderCode;

    	public LyKdyDdInfo(){}
    	/**
    	 * Fills every field except ssmDate, which keeps its empty-string default; positional
    	 * arguments run phone, orderCode, state, updateDate, which differs from the field
    	 * declaration order, so callers must follow this signature.
    	 */
    	public LyKdyDdInfo(String createDate, String fsmDate, String id, String isNewRecord,
    			String kdyId, String kdyName, String lyDdxxId, String phone,
    			String orderCode, String state, String updateDate) {
    		this.createDate = createDate;
    		this.fsmDate = fsmDate;
    		this.id = id;
    		this.isNewRecord = isNewRecord;
    		this.kdyId = kdyId;
    		this.kdyName = kdyName;
    		this.lyDdxxId = lyDdxxId;
    		this.phone = phone;
    		this.orderCode = orderCode;
    		this.state = state;
    		this.updateDate = updateDate;
    	}

    	@Override
    	public String toString() {
    		// ssmDate is not included in the printed text, so two instances differing only in
    		// ssmDate print the same.
    		return "LyKdyDdInfo [createDate=" + createDate + ", fsmDate="
    				+ fsmDate + ", id=" + id + ", isNewRecord=" + isNewRecord
    				+ ", kdyId=" + kdyId + ", kdyName=" + kdyName + ", lyDdxxId="
    				+ lyDdxxId + ", phone=" + phone + ", orderCode=" + orderCode + ", state=" + state
    				+ ", updateDate=" + updateDate + "]";
    	}
    }
   
    /** 收货地址 */
    public class DeliverAddressInfo implements Serializable {
    	public String addr;
    	public String addrName;
    	public String campusName;
    	public String createDate;
    	public String id;
    	public String isNewRecord;
    	public String lyDdxxId;
    	public String lyXqxxId;
    	public String phoneNo;
    	public String recvrName;
    	public String updateDate;
	
    	/**
    	 * Version id 112 is fixed here rather than computed from this nested class's structure.
    	 */
    	private static final long serialVersionUID = 112L;
    	
    	public DeliverAddressInfo() {}
    	/**
    	 * Copies all eleven arguments into the same-named fields in declaration order, so no field
    	 * keeps its default.
    	 */
    	public DeliverAddressInfo(String addr, String addrName,
    			String campusName, String createDate, String id,
    			String isNewRecord, String lyDdxxId, String lyXqxxId,
    			String phoneNo, String recvrName, String updateDate) {
    		this.addr = addr;
    		this.addrName = addrName;
    		this.campusName = campusName;
    		this.createDate = createDate;
    		this.id = id;
    		this.isNewRecord = isNewRecord;
    		this.lyDdxxId = lyDdxxId;
    		this.lyXqxxId = lyXqxxId;
    		this.phoneNo = phoneNo;
    		this.recvrName = recvrName;
    		this.updateDate = updateDate;
    	}

    	@Override
    	public String toString() {
    		return "DeliverAddressInfo [addr=" + addr + ", addrName="
    				+ addrName + ", campusName=" + campusName + ", createDate="
    				+ createDate + ", id=" + id + ", isNewRecord=" + isNewRecord
    				+ ", lyDdxxId=" + lyDdxxId + ", lyXqxxId=" + lyXqxxId
    				+ ", phoneNo=" + phoneNo + ", recvrName=" + recvrName
    				+ ", updateDate=" + updateDate + "]";
    	}
    }
    
}
