/*
 * Maps one school record to the ActiveAndroid table TAB_SCHOOL, with one String field per column,
 * and implements Serializable so whole instances can be serialized.
 */
package com.bradelix.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "TAB_SCHOOL")
public class SchoolDbModel extends Model implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized before the change
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 学校ID
	 */
	@Column(name = "schoolId")
	public String schoolId;

	/**
	 * 学校名称
	 */
	@Column(name = "schoolName")
	public String schoolName;

	/**
	 * 城市区域编码
	 */
	@Column(name = "cityAreaCode")
	public String cityAreaCode;

	/**
	 * 城市名称ID
	 */
	@Column(name = "cityAreaId")
	public String cityAreaId;

	/**
	 * 城市名称
	 */
	@Column(name = "cityAreaName")
	public String cityAreaName;

	/**
	 * 创建时间
	 */
	@Column(name = "createDate")
	public String createDate;

	/**
	 * 更新时间
	 */
	@Column(name = "updateDate")
	public String updateDate;

	/**
	 * No-argument constructor, which ActiveAndroid needs when it builds objects from rows read out
	 * of the table.
	 */
	public SchoolDbModel() {
	}

	/**
	 * Fills every column field in one call; the row is only written when save() inherited from
	 * Model is called.
	 */
	public SchoolDbModel(String schoolId, String schoolName,
			String cityAreaCode, String cityAreaId, String cityAreaName,
			String createDate, String updateDate) {
		this.schoolId = schoolId;
		this.schoolName = schoolName;
		this.cityAreaCode = cityAreaCode;
		this.cityAreaId = cityAreaId;
		this.cityAreaName = cityAreaName;
		this.createDate = createDate;
		this.updateDate = updateDate;
	}
}
