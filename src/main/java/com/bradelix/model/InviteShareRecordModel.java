package com.bradelix.model;

/**
 * Title: 邀请分享记录model
 */
public class InviteShareRecordModel {

	public String inviteName;//用户名称
	public String inviteTime; //邀请日期

	/**
	 * Not Serializable, unlike most models here. Both fields start null.
	 */
	public InviteShareRecordModel() {
	}

	/**
	 * @param inviteName
	 * @param inviteTime
	 */
	public InviteShareRecordModel(String inviteName, String inviteTime) {
		super();
		this.inviteName = inviteName;
		this.inviteTime = inviteTime;
	}
}
