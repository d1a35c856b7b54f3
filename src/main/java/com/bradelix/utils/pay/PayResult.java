package com.bradelix.utils.pay;

/**
 * 支付宝同步返回结果，格式 resultStatus={9000};result={...};memo={...}
 * resultStatus：9000 成功，8000 处理中，6001 取消，6002 网络出错，4000 失败
 */
public class PayResult {
    private static final String STATUS_PREFIX = "resultStatus={";

    private String resultStatus = "";

    public PayResult(String rawResult) {
        int start = rawResult.indexOf(STATUS_PREFIX);
        if (start < 0) {
            return;
        }
        start += STATUS_PREFIX.length();
        int end = rawResult.indexOf('}', start);
        if (end > start) {
            resultStatus = rawResult.substring(start, end);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
