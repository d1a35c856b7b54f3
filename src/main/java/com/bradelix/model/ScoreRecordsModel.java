/*
 * Points summary for a period, with totals kept as text, plus one page of points entries. The page
 * counters start at 0.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class ScoreRecordsModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/*
	当月赚取：earnPOints(Long)
	当月消费：consumePoints(Long)
	全部积分 ；pointSum(long)
	最后页数：lastPage(int)
	获取首页标志：firstPage(int)
	积分信息总数：count(int)
	积分信息结果:result(list<map>)
	 */
	public String consumePoints;
	public String earnPoints;
	public String pointSum;
	public int lastPage=0;
	public int firstPage=0;
	public int count=0;
	public List<ScoreRecordsList> result;
	
	public class ScoreRecordsList implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		public String id;//63577a78129d4ac2befce7faf24c4eee
		public boolean isNewRecord;
		/**
		 * These entry fields start as empty strings instead of null, so string methods can be
		 * called on them before they are assigned.
		 */
		public String createDate="";
		public String updateDate="";
		public String pointsVal="";
		public String inExp="";
		public String lyHyxxId="";
	}

}
