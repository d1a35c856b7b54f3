/*
 * ActiveAndroid row type for the TAB_SCHOOL table, replaced as a whole by DbUtils.saveSchools and
 * searched by schoolId, schoolName and cityAreaCode. Only schoolName defaults to "". The other
 * columns stay null unless set, which matters for the exact-match lookups.
 */
package com.bradelix.db.area;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name="TAB_SCHOOL")
public class SchoolModel2 extends Model implements Serializable {

	/**
	 * Fixes the serialization id instead of letting it be computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	@Column(name="schoolName")
	public String schoolName = "";
	@Column(name="schoolId")
	public String schoolId;
	@Column(name="cityAreaCode")
	public String cityAreaCode;
	@Column(name="cityAreaId")
	public String cityAreaId;
	@Column(name="cityAreaName")
	public String cityAreaName;
	@Column(name="createDate")
	public String createDate;
	@Column(name="updateDate")
	public String updateDate;

	/**
	 * No-argument constructor used by ActiveAndroid when it builds objects from query results.
	 */
	public SchoolModel2() {
	}

	public SchoolModel2(String schoolId, String schoolName, String cityAreaCode, String cityAreaId, String cityAreaName, String createDate, String updateDate) {
		this.schoolId = schoolId;
		this.schoolName = schoolName;
		this.cityAreaCode = cityAreaCode;
		this.cityAreaId = cityAreaId;
		this.cityAreaName = cityAreaName;
		this.createDate = createDate;
		this.updateDate = updateDate;
	}

}
