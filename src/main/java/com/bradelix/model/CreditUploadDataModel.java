/*
 * Wraps the reply to a document upload: a String flag and the submitted material URLs, held in the
 * nested CreditDataModel.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Title: 提交资料model
 */
public class CreditUploadDataModel implements Serializable {

	public String flag;// 是否成功
	public CreditDataModel xyCjzl;// 评估结果

	public CreditUploadDataModel() {
		super();
	}

	/**
	 * @param flag
	 * @param xyCjzl
	 */
	public CreditUploadDataModel(String flag, CreditDataModel xyCjzl) {
		super();
		this.flag = flag;
		this.xyCjzl = xyCjzl;
	}

	@Override
	public String toString() {
		return "CreditUploadDataModel{" +
				"flag='" + flag + '\'' +
				", xyCjzl=" + xyCjzl +
				'}';
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing CreditUploadDataModel,
	 * and serializing it also writes that outer object. It has no toString, so the outer toString
	 * prints the default class-and-hash form.
	 */
	public class CreditDataModel implements Serializable {
		public String sfzPicUrl;// 身份证(正反面)
		public String xxwPicUrl;// 学信网(学历证书)
		public String yxzjAUrl;// 在读证明(在校生)
		public String yxzjBUrl;// 聘用证明(社会人)
		public String rqtzsUrl;// 任期通知书
		public String sjsmPicUrl;// 手机实名
		public String xffpUrl;// 消费发票
		public String zsffpUrl;// 赠送费发票
	}
}
