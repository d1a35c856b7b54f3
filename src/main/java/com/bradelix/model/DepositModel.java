/*
 * Holds one deposit record (amount, member id, result state and timestamps) as private Strings
 * behind getters and setters, with an all-fields constructor, a no-argument constructor and a
 * toString. Values are stored as given and are not parsed or checked.
 */
package com.bradelix.model;

public class DepositModel {

	private String cashVal;
	private String createDate;
	private String id;
	private boolean isNewRecord;
	private String lyHyxxId;
	private String resultState;
	private String timeStamp;
	private String updateDate;
	public String getCashVal() {
		return cashVal;
	}
	public void setCashVal(String cashVal) {
		this.cashVal = cashVal;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isNewRecord() {
		return isNewRecord;
	}
	/**
	 * The getter isNewRecord and the setter setNewRecord follow JavaBean naming for a boolean
	 * property called newRecord.
	 */
	public void setNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
	public String getLyHyxxId() {
		return lyHyxxId;
	}
	public void setLyHyxxId(String lyHyxxId) {
		this.lyHyxxId = lyHyxxId;
	}
	public String getResultState() {
		return resultState;
	}
	public void setResultState(String resultState) {
		this.resultState = resultState;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * Takes its eight values in the same order as the field declarations and stores each one
	 * unchanged, including null.
	 */
	public DepositModel(String cashVal, String createDate, String id, boolean isNewRecord, String lyHyxxId,
			String resultState, String timeStamp, String updateDate) {
		super();
		this.cashVal = cashVal;
		this.createDate = createDate;
		this.id = id;
		this.isNewRecord = isNewRecord;
		this.lyHyxxId = lyHyxxId;
		this.resultState = resultState;
		this.timeStamp = timeStamp;
		this.updateDate = updateDate;
	}
	/**
	 * Leaves every String null and isNewRecord false, ready to be filled through the setters.
	 */
	public DepositModel() {
		super();
	}


	@Override
	public String toString() {
		return "DepositModel [cashVal=" + cashVal + ", createDate=" + createDate + ", id=" + id + ", isNewRecord="
				+ isNewRecord + ", lyHyxxId=" + lyHyxxId + ", resultState=" + resultState + ", timeStamp=" + timeStamp
				+ ", updateDate=" + updateDate + "]";
	}
	
	
}
