/*
 * Pickup point record with public fields, holding its area and owning user as nested objects. The
 * nested classes are Serializable too, so the whole object can be serialized together.
 */
package com.bradelix.model;

import java.io.Serializable;

public class PickUpLocation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	// "area":{"createDate":"","extrnUnitName":"","id":"1",
	// "isNewRecord":false,"level":"","name":"临清市",
	// "parentId":"","remarks":"","sort":"","updateDate":""},
	public Area area;
	public String createDate;
	public String id;
	public boolean isNewRecord;
	public String openDate;//营业时间
	public String phone;
	public String remarks;
	public String storeAddr;
	public String storeCode;//编号
	public String storeName;
	public int storeType;// 自提点类型0：实体店1：自提点2：配送中心
	public String timeStamp;
	public String updateDate;
	public User user;
	
	/**
	 * 地区
	 * @ClassPath com.bradelix.model.PickUpLocation.Area
	 */
	public class Area implements Serializable{
		/**
		 * Area and User are non-static inner classes, so each instance keeps a reference to its
		 * enclosing PickUpLocation, and serializing one also writes that outer object.
		 */
		private static final long serialVersionUID = 1L;
		public String id;//8ef8cc5d70ac4808b39bd4705ecb3655
		public boolean isNewRecord;//true
		public String name;//校区
		public String parentId;//0
		public String sort;//130
	}
	
	public class User implements Serializable{
		private static final long serialVersionUID = 1L;
		public String admin;//true
		public String id;//005c19c7e57a4bcf89750d8a391edaf7
		public boolean isNewRecord;//true
		public String loginFlag;//true
		public String roleNames;
	}

}
