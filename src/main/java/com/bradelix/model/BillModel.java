package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paged bill list; count is text while firstPage and lastpage are ints, so parse count before
 * arithmetic.
 */
public class BillModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String count;//记录总数
	public int firstPage;//当前页码
	public int lastpage;//页面总数
	public List<BillInfoList> list;
	
	/**
	 * 账单明细
	 */
	public class BillInfoList implements Serializable{
		
		/**
		 * Non-static inner class, so serializing one entry also writes its enclosing BillModel.
		 */
		private static final long serialVersionUID = 1L;
		public String cashVal;//金额
		public String code;//交易编码
		public String createDate;//创建时间
		public String dealType;//交易类型(1 ，购买 2，充值 3，退款,4退款至平台,5微信充值,6积分充值 ,7，提现')
		public String id;//主键
		public boolean isNewRecord;
		public String lyHyxxId;//匿名用户id
		public String lyZhjeId;//账户金额Id
		public String recordType;//明细结算状态
		public String resultState;//处理状态  0：失败  1：成功，2,待付款
		public String serial;
		public String timeStamp;//时间戳
		public String updateDate;//更新时间
	}
}
