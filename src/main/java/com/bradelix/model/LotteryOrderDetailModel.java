/*
 * Combines one lottery item with its list of code strings and the paging fields count, firstpage
 * and lastpage.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 同购抽奖详情
 *
 */
public class LotteryOrderDetailModel implements Serializable{
    public LotteryItemModel lottery;
	public List<String> codelist;
	public int count;
	public int firstpage;
	public int lastpage;
}
