package com.bradelix.model;

/**
 * 登录（快捷登录）返回的用户信息；getMemberInfoByUuid 的会员信息放在 result 里
 */
public class UserModel {

	private String uuid;
	private String key;
	private int cartCount;
	private MemberInfo memberInfo;
	private MemberInfo result;
	private UserAccount userAccount;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getCartCount() {
		return cartCount;
	}

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public MemberInfo getResult() {
		return result;
	}

	public void setResult(MemberInfo result) {
		this.result = result;
	}

	public UserAccount getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(UserAccount userAccount) {
		this.userAccount = userAccount;
	}

	/**
	 * 会员信息，gender：1 男，0 女，-1 未设置
	 */
	public static class MemberInfo {

		private String id;
		private String nickname;
		private String phoneNo;
		private String avatarUrl;
		private String refereeCodeDlzh;
		private String campusName;
		private int gender;
		private String birth;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getPhoneNo() {
			return phoneNo;
		}

		public void setPhoneNo(String phoneNo) {
			this.phoneNo = phoneNo;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public String getRefereeCodeDlzh() {
			return refereeCodeDlzh;
		}

		public void setRefereeCodeDlzh(String refereeCodeDlzh) {
			this.refereeCodeDlzh = refereeCodeDlzh;
		}

		public String getCampusName() {
			return campusName;
		}

		public void setCampusName(String campusName) {
			this.campusName = campusName;
		}

		public int getGender() {
			return gender;
		}

		public void setGender(int gender) {
			this.gender = gender;
		}

		public String getBirth() {
			return birth;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}
	}

	public static class UserAccount {

		private String createDate;

		public String getCreateDate() {
			return createDate;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
	}
}
