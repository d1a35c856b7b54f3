package com.bradelix.model;

import java.io.Serializable;

/**
 * 积分总览实体
 *
 */
public class ScoreModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String createDate;// 创建时间
	public String id;// 主键
	public boolean isNewRecord;// 是否新增
	public String lyHyxxId;// 用户标识
	/**
	 * Binary double, so whole points print with a decimal, e.g. 100.0.
	 */
	public double pointsSum;// 全部积分
	public String updateDate;// 更新时间

}
