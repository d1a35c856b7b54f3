/*
 * Describes one scheme entry with name, code, description, classification, parent links, remarks,
 * dates and picture URL, as public serializable fields.
 */
package com.bradelix.model;

import java.io.Serializable;

public class LanHuoTab implements Serializable  {
	
	/**
	 * A fixed version id keeps the serialized form from being tied to a computed id, so compatible
	 * field changes do not break reading stored instances.
	 */
	private static final long serialVersionUID = 1L;

	public String id;
	public String qgSchemeName;		// 方案名称
	public String qgSchemeCode;		// 方案编码
	public String qgSchemeDesc;		// 方案描述
	public String classifyCode;		// 使用分类
	public String classifyName;
	public String parentId;
	public String parentIds;
	public String isParent;
	public boolean isNewRecord;		// 是否新增记录
	public String remarks;			// 备注信息
	public String createDate;		// 创建时间
	public String updateDate;
	public String picUrl;           // 图片URL
}
