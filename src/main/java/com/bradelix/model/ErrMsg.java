package com.bradelix.model;

/**
 * 接口错误信息：{"err":{"errMessage":"..."}}，err 不为空即表示请求失败
 */
public class ErrMsg {

	private Err err;

	public Err getErr() {
		return err;
	}

	public void setErr(Err err) {
		this.err = err;
	}

	public static class Err {

		private String errMessage;

		public String getErrMessage() {
			return errMessage;
		}

		public void setErrMessage(String errMessage) {
			this.errMessage = errMessage;
		}
	}
}
