/*
 * Carries one page of lottery items with the total count and first and last page numbers.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class LotteryModel implements Serializable {
	public int count;
	public int firstpage;
	public int lastpage;
    public List<LotteryItemModel> list;
}
