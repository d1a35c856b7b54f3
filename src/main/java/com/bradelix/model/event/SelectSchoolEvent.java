package com.bradelix.model.event;

/**
 * 选择学校/地区后发出：单参为地址名称，双参为学校搜索结果的学校id和名称
 */
public class SelectSchoolEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String schoolId;
	private String schoolAddress;

	public SelectSchoolEvent(String schoolAddress) {
		super();
		this.schoolAddress = schoolAddress;
	}

	public SelectSchoolEvent(String schoolId, String schoolName) {
		super();
		this.schoolId = schoolId;
		this.schoolAddress = schoolName;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSchoolAddress() {
		return schoolAddress;
	}
}
