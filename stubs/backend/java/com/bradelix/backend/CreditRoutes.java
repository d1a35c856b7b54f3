package com.bradelix.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.empty;
import static com.bradelix.backend.MemberRoutes.ids;
import static com.bradelix.backend.MemberRoutes.memberId;
import static com.bradelix.backend.MemberRoutes.money;
import static com.bradelix.backend.MemberRoutes.moneyText;
import static com.bradelix.backend.MemberRoutes.newId;
import static com.bradelix.backend.MemberRoutes.now;
import static com.bradelix.backend.MemberRoutes.number;
import static com.bradelix.backend.MemberRoutes.one;
import static com.bradelix.backend.MemberRoutes.page;
import static com.bradelix.backend.MemberRoutes.user;
import static com.bradelix.backend.MemberRoutes.where;

/**
 * Stand-in for the app's backend: the credit server (/qgxinyong, /credit, /xinyong, /creditapi
 * + /f/app/...) with its profile steps and their status flags, credit limit, instalment quotes, bills,
 * contracts, loan orders and repayment (with pay.example's repayment pay orders), the invitation and event
 * pages, and the octopus crawler SDK's server (https://api.sdkservice.example/). Repayment pay orders stay
 * unpaid: only {@link MemberRoutes#markPaid} pays one, which then lowers the bills.
 */
public class CreditRoutes {

    /** Instalment plans: {rateId, periods, monthly fee rate, monthly service rate}. */
    private static final String[][] RATES = {{"r3", "3", "0.010", "0.005"}, {"r6", "6", "0.009", "0.005"}, {"r12", "12", "0.008", "0.005"}};
    /** The limit a credit account opens with. */
    private static final double LIMIT = 3000;
    /** The hub's step flags: "1" not submitted, "0" passed. */
    private static final String[] STEPS = {"smrzFlag", "rlsb", "jjlxr", "xxw", "YYS", "TB", "zhima"};
    /** xy20SavePic's fieldName 1..8 (CreditUploadInfoActivity's updateImgFlag) as that screen reads them back from CreditUploadDataModel. */
    private static final String[] PICTURES = {"yxzjAUrl", "yxzjBUrl", "sfzPicUrl", "xxwPicUrl", "sjsmPicUrl", "rqtzsUrl", "xffpUrl", "zsffpUrl"};

    static void register(BackendServer s) {
        final Store st = s.store;
        final JSONObject d = st.data;
        // the seeded accounts hold an opened credit account, so that instalments can be tried at once
        for (Object o : d.getJSONArray("users")) {
            JSONObject c = credit(d, memberId((JSONObject) o));
            for (String step : STEPS) {
                c.put(step, "0");
            }
            c.put("isOldUser", "0");
            open(c, 5000);
        }

        // ---- status ----
        s.route("/f/app/xy20CreditInfo2", r -> {
            JSONObject u = user(st, r, "userId", "uuid", "userID", "memberid");
            return u == null ? err("请先登录") : ok(summary(d, memberId(u)));
        });
        s.route("/f/app/5_0/accessTsed", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject c = credit(d, memberId(u));
            JSONObject res = new JSONObject();
            for (String k : new String[]{"isOldUser", "sqdState", "shState"}) {
                res.put(k, c.getString(k));
            }
            for (String step : STEPS) {
                res.put(step, c.getString(step));
            }
            res.put("creditEd", opened(c) ? moneyText(c.getDoubleValue("creditEd")) : "");
            return ok(res);
        });
        s.route("/f/app/xyAccessXjdV2", r -> {
            JSONObject u = user(st, r, "uuid", "userId");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject c = credit(d, memberId(u));
            JSONObject res = new JSONObject();
            res.put("flag", c.getString("uploadFlag"));
            res.put("xyCjzl", c.getJSONObject("pictures"));
            return ok(res);
        });
        s.route("/f/app/accessXy", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject sum = summary(d, memberId(u));
            JSONObject res = new JSONObject();
            res.put("xsState", opened(credit(d, memberId(u))) ? "7" : "-1");
            res.put("message", "");
            res.put("kyed", sum.getString("canUseMoney"));
            res.put("zed", sum.getString("allMoney"));
            res.put("bqdh", sum.getString("monthRepay"));
            res.put("xqdh", sum.getString("latelyMoney"));
            res.put("wczd", sum.getString("allRepay"));
            return ok(res);
        });

        // ---- profile steps ----
        s.route("/f/app/4_2/dictList", r -> {
            JSONObject res = new JSONObject();
            res.put("industry_list", dict("industry_type", "学生", "IT/互联网", "教育", "其他"));
            res.put("incomeList", dict("income_level", "2000以下", "2000-5000", "5000以上"));
            return ok(res);
        });
        s.route("/f/app/4_3/smrz", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            if (r.file("sczlObject") == null || r.file("sczlObject").length == 0) {
                return err("请上传身份证照片");
            }
            if (r.param("idcard") == null || !r.param("idcard").matches("\\d{17}[\\dXx]") || empty(r.param("username"))) {
                return err("请填写正确的姓名和身份证号");
            }
            JSONObject c = credit(d, memberId(u));
            c.put("userName", r.param("username"));
            c.put("userPhone", r.param("phonenumber"));
            c.put("idCard", r.param("idcard"));
            for (String k : new String[]{"address", "mz", "incomeLevel", "industryType", "cardNumber", "bankName", "tjrCode"}) {
                c.put(k, r.param(k));
            }
            c.getJSONObject("pictures").put("sfzPicUrl", picture(memberId(u), "smrz"));
            c.put("smrzFlag", "0");
            return ok(step(c, "smrzFlag"));
        });
        Handler savePic = r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            if (r.file("sczlObject") == null || r.file("sczlObject").length == 0) {
                return err("请选择要上传的图片");
            }
            String field = String.valueOf(r.param("fieldName")).trim();
            JSONObject c = credit(d, memberId(u));
            int n = field.matches("[1-8]") ? Integer.parseInt(field) : 0;
            String key = n > 0 ? PICTURES[n - 1] : field;
            String url = picture(memberId(u), key);
            c.getJSONObject("pictures").put(key, url);
            if ("6".equals(field)) {
                // the school roll
                c.put("xxw", "0");
            }
            JSONObject res = new JSONObject();
            res.put("picurl", url);
            return ok(res);
        };
        s.route("/f/app/xy20SavePic", savePic);
        s.route("/f/app/3_0/xySavePic", savePic);
        s.route("/f/app/4_0/getXxwInfo", r -> stepDone(st, r, "xxw", "xxwUrl", "请扫描学信网二维码"));
        s.route("/f/app/savePhoneBook", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u != null && !empty(r.param("jjlxr"))) {
                credit(d, memberId(u)).put("phoneBook", r.param("phoneBook"));
            }
            return stepDone(st, r, "jjlxr", "jjlxr", "请填写紧急联系人");
        });
        s.route("/f/app/5_0/getYysTask", r -> stepDone(st, r, "YYS", "task_id", "运营商授权未完成"));
        s.route("/f/app/5_0/getTaoBaoTask", r -> {
            if (one(d.getJSONArray("octopusTasks"), "task_id", r.param("task_id")) == null) {
                return err("淘宝授权未完成");
            }
            return stepDone(st, r, "TB", "task_id", "淘宝授权未完成");
        });
        s.route("/f/app/3_1/sbzm", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            if (empty(r.param("sbBandCard")) || empty(r.param("sbPassWord"))) {
                return err("请填写社保卡号和密码");
            }
            JSONObject c = credit(d, memberId(u));
            c.put("sbBandCard", r.param("sbBandCard"));
            c.put("sbBankName", r.param("sbBankName"));
            c.put("sbzm", "0");
            return ok(step(c, "sbzm"));
        });
        s.route("/f/app/5_0/getUserInfo", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject c = credit(d, memberId(u));
            if (!"0".equals(c.getString("smrzFlag"))) {
                return err("请先完成实名认证");
            }
            JSONObject res = new JSONObject();
            res.put("userName", c.getString("userName"));
            res.put("userPhone", c.getString("userPhone"));
            res.put("idCard", c.getString("idCard"));
            return ok(res);
        });
        // sesame credit: the vendor SDK can't be had, so its parameters are inert; its callbacks mark the step
        s.route("/f/app/3_0/ZhimaAuthInfoAuthorize", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            res.put("zMparams", "identity_type=2&member=" + memberId(u));
            res.put("zMSign", "");
            res.put("app_id", "stand-in");
            return ok(res);
        });
        s.route("/f/app/3_0/getAuthInfo", r -> stepDone(st, r, "zhima", "params", "芝麻信用授权未完成"));
        s.route("/f/app/3_0/ZhimaRetUrl", r -> stepDone(st, r, "zhima", "params", "芝麻信用授权未完成"));

        // ---- applications and the credit test ----
        s.route("/f/app/xy20XjdV2", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            if (empty(r.param("realName")) || empty(r.param("idCard")) || empty(r.param("schoolName"))) {
                return err("请填写完整的学籍信息");
            }
            JSONObject c = credit(d, memberId(u));
            c.put("application", new JSONObject(new HashMap<String, Object>(r.form())));
            c.put("userName", r.param("realName"));
            c.put("idCard", r.param("idCard"));
            c.put("userPhone", r.param("phoneNum"));
            if (!empty(r.param("jjlxrsj1"))) {
                c.put("jjlxr", "0");
            }
            JSONObject res = new JSONObject();
            // "0": the documents are still to be uploaded
            res.put("flag", "2".equals(c.getString("uploadFlag")) ? "1" : "0");
            return ok(res);
        });
        s.route("/f/app/xy20CommitSqdV2", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject c = credit(d, memberId(u));
            if (c.getJSONObject("pictures").isEmpty()) {
                return err("请先上传资料");
            }
            c.put("uploadFlag", "2");
            apply(c);
            return ok(summary(d, memberId(u)));
        });
        s.route("/f/app/xy20accessXyV2", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            if (empty(r.param("realName")) || empty(r.param("idCard"))) {
                return err("请填写姓名和身份证号");
            }
            JSONObject c = credit(d, memberId(u));
            JSONObject test = new JSONObject();
            test.put("flag", "1");
            test.put("TdVal", String.valueOf((int) LIMIT));
            test.put("TdMaxVal", String.valueOf((int) LIMIT * 2));
            c.put("test", test);
            return ok(test);
        });
        s.route("/f/app/xyTest", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject test = credit(d, memberId(u)).getJSONObject("test");
            if (test == null) {
                JSONObject none = new JSONObject();
                none.put("flag", "0");
                return ok(none);
            }
            return ok(test);
        });
        s.route("/a/api/4.0/zxd/application", r -> {
            if (empty(r.param("name")) || empty(r.param("phone")) || empty(r.param("identifyCode"))) {
                return err("请填写完整的申请信息");
            }
            JSONObject a = new JSONObject(new HashMap<String, Object>(r.form()));
            a.put("createDate", now());
            d.getJSONArray("loanApplications").add(a);
            return ok(a);
        });

        // ---- quotes, cash advance ----
        s.route("/f/app/4_0/canFenqiInfo40", r -> {
            double trade = number(r.param("tradeMoney"));
            JSONArray plans = new JSONArray();
            for (String[] rate : RATES) {
                double fee = trade * Double.parseDouble(rate[2]);
                JSONObject plan = new JSONObject();
                plan.put("fqqs", rate[1]);
                plan.put("rateId", rate[0]);
                plan.put("fqRate", rate[2]);
                plan.put("fwRate", rate[3]);
                plan.put("everySxf", moneyText(fee));
                plan.put("monthNeedRepay", moneyText(perPeriod(trade, rate)));
                plan.put("cycDays", "30");
                plan.put("unit", "月");
                if (trade > 0) {
                    plans.add(plan);
                }
            }
            JSONObject res = new JSONObject();
            res.put("willRepayDetail", plans);
            return ok(res);
        });
        s.route("/f/app/xy20shopSfbl", r -> ok(JSONArray.parseArray("[\"0.00\",\"0.1\",\"0.2\",\"0.3\"]")));
        s.route("/f/app/4_0/mayRepayInfo40", r -> {
            String[] rate = rate(r.param("setRateID"));
            if (rate == null) {
                return err("分期方案不存在");
            }
            double trade = number(r.param("tradeMoney"));
            int n = Integer.parseInt(rate[1]);
            JSONArray periods = new JSONArray();
            // the fees of a period as perPeriod charges them: the service fee spread over the term
            double fees = perPeriod(trade, rate) - money(trade / n);
            for (int i = 0; i < n; i++) {
                JSONObject p = new JSONObject();
                p.put("benJin", moneyText(trade / n));
                p.put("sxfMoney", moneyText(trade * Double.parseDouble(rate[2])));
                p.put("fuwuMoney", moneyText(trade * Double.parseDouble(rate[3]) / n));
                p.put("sxFwMoney", moneyText(fees));
                p.put("allMoney", moneyText(perPeriod(trade, rate)));
                periods.add(p);
            }
            JSONObject res = new JSONObject();
            res.put("allSxFwMoney", moneyText(n * fees));
            res.put("result", periods);
            return ok(res);
        });
        s.route("/f/app/5_0/mayYzgzInfo50", r -> {
            JSONObject u = user(st, r, "uuid", "userId");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            // in whole yuan, as the app reads it (an integer it splits into steps of 100)
            res.put("canYzMoney", moneyText(Math.floor(number(summary(d, memberId(u)).getString("canUseMoney")))));
            res.put("initMoney", "500");
            res.put("remark", "预支额度占用信用额度，按月分期还款");
            res.put("jkYt", JSONArray.parseArray("[{\"key\":\"1\",\"value\":\"学习培训\"},{\"key\":\"2\",\"value\":\"生活消费\"},{\"key\":\"3\",\"value\":\"其他\"}]"));
            return ok(res);
        });
        s.route("/f/app/5_0/yzgzConsume50", r -> {
            JSONObject u = user(st, r, "userId");
            if (u == null) {
                return err("请先登录");
            }
            String[] rate = rate(r.param("setRateID"));
            double trade = number(r.param("tradeMoney"));
            if (rate == null || trade <= 0 || empty(r.param("bankCode"))) {
                return err("请选择分期方案和收款银行卡");
            }
            JSONObject bill = newBill(st, memberId(u), trade, rate[0], Integer.parseInt(rate[1]), "预支现金");
            if (bill == null) {
                return err("信用额度不足");
            }
            bill.put("tradeType", "1");
            return ok(contract(bill));
        });

        // ---- loan orders and contracts ----
        s.route("/f/app/5_0/myOrders50", r -> {
            JSONObject u = user(st, r, "userId");
            if (u == null) {
                return err("请先登录");
            }
            JSONArray list = new JSONArray();
            for (JSONObject b : where(d.getJSONArray("bills"), "userId", memberId(u))) {
                if ("0".equals(b.getString("orderFlag"))) {
                    // its order was cancelled: no loan
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("billId", b.getString("xfBillId"));
                o.put("tradeMoney", moneyText(b.getDoubleValue("tradeMoney")));
                o.put("fqqs", b.getString("fqqs"));
                // the loan's state as the list reads it: "0" its contract to sign, "6" paid out (a signed loan is paid out at once)
                o.put("orderFlag", b.getBooleanValue("signed") ? "6" : "0");
                o.put("tradeDate", b.getString("tradeDate"));
                o.put("monthRepay", moneyText(b.getJSONArray("periods").getJSONObject(0).getDoubleValue("dhMoney")));
                o.put("contractId", b.getString("contractId"));
                list.add(0, o);
            }
            JSONObject res = new JSONObject();
            res.put("orderList", list);
            return ok(res);
        });
        s.route("/f/app/5_0/cancelOrder50", r -> {
            JSONObject b = one(d.getJSONArray("bills"), "xfBillId", r.param("xfBillInfo"));
            if (b == null || !"1".equals(b.getString("orderFlag")) || paidPeriods(b) > 0) {
                return err("该订单不可取消");
            }
            cancelBill(d, b.getString("xfBillId"));
            return ok(contract(b));
        });
        s.route("/f/app/5_0/toGetUserToken50", r -> {
            JSONObject u = user(st, r, "userID", "userId");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            res.put("token", newId(st, "tk"));
            return ok(res);
        });
        s.route("/f/app/5_0/createGetProdHt", r -> {
            JSONObject order = one(d.getJSONArray("orders"), "id", r.param("merchantBillId"));
            JSONObject b = order == null ? null : one(d.getJSONArray("bills"), "xfBillId", order.getString("billId"));
            return b == null ? err("该订单没有分期合同") : ok(contract(b));
        });
        s.route("/f/app/5_0/yhtResult50", r -> {
            if (one(d.getJSONArray("bills"), "xfBillId", r.param("xfBillInfo")) == null) {
                return err("合同不存在");
            }
            // the signing service can't be had here, so no signature is ever confirmed
            JSONObject res = new JSONObject();
            res.put("result", "false");
            return ok(res);
        });

        // ---- repayment ----
        s.route("/f/app/xy20RepayManage", r -> {
            JSONObject u = user(st, r, "userId");
            if (u == null) {
                return err("请先登录");
            }
            boolean month = "month".equals(r.param("target"));
            JSONArray rows = new JSONArray();
            for (JSONObject b : where(d.getJSONArray("bills"), "userId", memberId(u))) {
                if (!"1".equals(b.getString("orderFlag"))) {
                    continue;
                }
                for (Object o : b.getJSONArray("periods")) {
                    JSONObject p = (JSONObject) o;
                    if (p.getBooleanValue("paid")) {
                        continue;
                    }
                    JSONObject row = new JSONObject();
                    row.put("xfBillId", b.getString("xfBillId"));
                    row.put("marchBillId", b.getString("marchBillId"));
                    row.put("tradeType", b.getString("tradeType"));
                    row.put("shopDesc", b.getString("shopDesc"));
                    row.put("dhMoney", moneyText(p.getDoubleValue("dhMoney")));
                    row.put("dqqs", p.getString("dqqs"));
                    row.put("fqqs", b.getString("fqqs"));
                    row.put("repayQsInfo", "第" + p.getString("dqqs") + "/" + b.getString("fqqs") + "期");
                    row.put("dqHkr", p.getString("dqHkr"));
                    // as the rows read it: days past the due date, negative while it is still ahead
                    row.put("lateDays", String.valueOf(daysFromToday(p.getString("dqHkr"))));
                    rows.add(row);
                    if (month) {
                        break;
                    }
                }
            }
            return ok(rows);
        });
        s.route("/f/app/4_0/repayMoney40", r -> {
            Double due = due(d, r.param("xfBillInfo"));
            if (due == null) {
                return err("请选择要还的账单");
            }
            JSONObject res = new JSONObject();
            res.put("repayMoney", moneyText(due));
            return ok(res);
        });
        s.route("/f/app/4_0/toRepay40", r -> {
            JSONObject u = user(st, r, "userId");
            Double due = due(d, r.param("xfBillInfo"));
            if (u == null) {
                return err("请先登录");
            }
            if (due == null || !moneyText(due).equals(moneyText(number(r.param("repayMoney"))))) {
                return err("还款金额有误，请刷新后重试");
            }
            JSONObject repay = new JSONObject();
            repay.put("hkBillId", newId(st, "hk"));
            repay.put("userId", memberId(u));
            repay.put("xfBillInfo", r.param("xfBillInfo"));
            repay.put("repayMoney", money(due));
            repay.put("payOrderId", "");
            repay.put("state", "0");
            repay.put("createDate", now());
            d.getJSONArray("repayBills").add(repay);
            return ok(repay);
        });
        s.route("/a/app/QGRepayOrderGenerate", r -> {
            JSONObject repay = one(d.getJSONArray("repayBills"), "hkBillId", r.param("QGCode"));
            if (repay == null || !"0".equals(repay.getString("state"))) {
                return err("还款单不存在或已还款");
            }
            if (!moneyText(repay.getDoubleValue("repayMoney")).equals(moneyText(number(r.param("Repayment"))))) {
                return err("还款金额有误");
            }
            repay.put("payOrderId", newId(st, "rp"));
            JSONObject res = new JSONObject();
            res.put("id", repay.getString("payOrderId"));
            res.put("amount", repay.get("repayMoney"));
            return ok(res);
        });
        s.route("/a/app/alipayQGRepayCreate", r -> {
            JSONObject repay = unpaidRepay(d, r.param("orderid"));
            return repay == null ? err("还款单不存在或已还款")
                    : ok(OrderRoutes.alipayOrderInfo(repay.getString("payOrderId"), repay.getDoubleValue("repayMoney"), "信用钱包还款"));
        });
        s.route("/a/app/unifyQGRepay", r -> {
            JSONObject repay = unpaidRepay(d, r.param("orderid"));
            return repay == null ? err("还款单不存在或已还款") : ok(OrderRoutes.wechatPrepay(st, repay.getString("payOrderId")));
        });

        // ---- invitations and events ----
        s.route("/a/api/5.0/share/personal", r -> {
            JSONObject u = user(st, r, "lyHyxxId");
            if (u == null) {
                return err("请先登录");
            }
            List<JSONObject> shares = new ArrayList<>();
            for (JSONObject invited : where(d.getJSONArray("users"), "refereecode", u.getJSONObject("memberInfo").getString("refereeCodeDlzh"))) {
                JSONObject share = new JSONObject();
                share.put("nickname", invited.getJSONObject("memberInfo").getString("nickname"));
                share.put("logo", invited.getJSONObject("memberInfo").getString("avatarUrl"));
                share.put("date", invited.getJSONObject("userAccount").getString("createDate"));
                shares.add(share);
            }
            JSONObject res = page(shares, r);
            res.put("shares", res.remove("list"));
            res.put("advance", "0");
            res.put("fee", "0.00");
            return ok(res);
        });
        s.route("/f/app/3_1/tgNumStatis", r -> {
            JSONObject u = st.userByPhone(r.param("phonenumber"));
            if (u == null) {
                return err("请先登录");
            }
            List<JSONObject> invited = new ArrayList<>();
            int opened = 0;
            for (JSONObject other : where(d.getJSONArray("users"), "refereecode", u.getJSONObject("memberInfo").getString("refereeCodeDlzh"))) {
                JSONObject c = credit(d, memberId(other));
                JSONObject row = new JSONObject();
                row.put("realName", c.getString("userName") == null ? other.getJSONObject("memberInfo").getString("nickname") : c.getString("userName"));
                // the state's words, as InviteOpenAdapter shows them (终审通过 highlighted)
                row.put("xsState", opened(c) ? "终审通过" : inviteState(c.getString("creditFlag")));
                row.put("createDate", other.getJSONObject("userAccount").getString("createDate"));
                opened += opened(c) ? 1 : 0;
                invited.add(row);
            }
            JSONObject res = page(invited, r);
            res.put("yqList", res.remove("list"));
            res.put("zNum", invited.size());
            res.put("byNum", invited.size());
            res.put("jrNum", 0);
            res.put("khyq", opened);
            res.put("xjyq", 0);
            return ok(res);
        });
        s.route("/f/app/xyActivity", r -> {
            JSONObject u = user(st, r, "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject c = credit(d, memberId(u));
            if (c.getJSONArray("events").contains(r.param("eventCode"))) {
                return err("您已参加过该活动");
            }
            c.getJSONArray("events").add(r.param("eventCode"));
            JSONObject res = new JSONObject();
            res.put("flag", "0");
            res.put("actiScore", String.valueOf(opened(c) ? (int) c.getDoubleValue("creditEd") / 100 : 0));
            return ok(res);
        });

        // ---- the octopus SDK's server (https://api.sdkservice.example/) ----
        s.route("/task/create", r -> {
            if (empty(r.param("partner_code")) || empty(r.param("partner_key"))) {
                return octopus("1", null);
            }
            JSONObject task = new JSONObject();
            task.put("task_id", newId(st, "task"));
            task.put("channel_code", r.param("channel_code"));
            task.put("title", "淘宝授权");
            task.put("login_url", "https://api.sdkservice.example/page/login?channel=" + r.param("channel_code"));
            task.put("success_url", "https://api.sdkservice.example/page/success");
            task.put("crawl_urls", JSONArray.parseArray("[\"https://api.sdkservice.example/page/orders\"]"));
            task.put("pages", new JSONArray());
            d.getJSONArray("octopusTasks").add(task);
            return octopus("0", task);
        });
        s.route("/crawled/upload", r -> {
            for (Object o : JSONArray.parseArray(r.param("data"))) {
                JSONObject page = (JSONObject) o;
                JSONObject task = one(d.getJSONArray("octopusTasks"), "task_id", page.getString("task_id"));
                if (task == null) {
                    return octopus("2", null);
                }
                task.getJSONArray("pages").add(page);
            }
            return octopus("0", null);
        });
        s.route("/log/upload", r -> octopus("0", null));
    }

    /** A test's stand-in for the provider's payment notice on a repayment pay order: the bills' periods it covers are repaid. */
    static boolean markPaid(Store st, String payOrderId) {
        JSONObject repay = unpaidRepay(st.data, payOrderId);
        if (repay == null) {
            return false;
        }
        for (String billId : ids(repay.getString("xfBillInfo"))) {
            JSONObject b = one(st.data.getJSONArray("bills"), "xfBillId", billId);
            for (Object o : b.getJSONArray("periods")) {
                JSONObject p = (JSONObject) o;
                if (!p.getBooleanValue("paid")) {
                    p.put("paid", true);
                    p.put("paidDate", now());
                    break;
                }
            }
            if (paidPeriods(b) == b.getJSONArray("periods").size()) {
                b.put("orderFlag", "2");
            }
        }
        repay.put("state", "1");
        return true;
    }

    /** The member's credit profile (steps, pictures, limit), made with every step unsubmitted on first use. */
    public static JSONObject credit(JSONObject d, String memberId) {
        JSONObject c = d.getJSONObject("credit").getJSONObject(memberId);
        if (c == null) {
            c = new JSONObject();
            for (String step : STEPS) {
                c.put(step, "1");
            }
            c.put("sbzm", "1");
            c.put("isOldUser", "1");
            c.put("sqdState", "");
            c.put("shState", "");
            c.put("creditFlag", "0");
            c.put("badFlag", "0");
            c.put("creditEd", 0);
            c.put("uploadFlag", "0");
            c.put("pictures", new JSONObject());
            c.put("events", new JSONArray());
            d.getJSONObject("credit").put(memberId, c);
        }
        return c;
    }

    /** CreditInfoModel: the limit and what the member's open bills take of it. */
    static JSONObject summary(JSONObject d, String memberId) {
        JSONObject c = credit(d, memberId);
        double principal = 0;
        double all = 0;
        double month = 0;
        String nearest = null;
        double nearestMoney = 0;
        boolean late = false;
        for (JSONObject b : where(d.getJSONArray("bills"), "userId", memberId)) {
            if (!"1".equals(b.getString("orderFlag"))) {
                continue;
            }
            boolean first = true;
            for (Object o : b.getJSONArray("periods")) {
                JSONObject p = (JSONObject) o;
                if (p.getBooleanValue("paid")) {
                    continue;
                }
                principal += b.getDoubleValue("tradeMoney") / b.getIntValue("fqqs");
                all += p.getDoubleValue("dhMoney");
                late |= lateDays(p) > 0;
                if (first) {
                    month += p.getDoubleValue("dhMoney");
                    if (nearest == null || p.getString("dqHkr").compareTo(nearest) < 0) {
                        nearest = p.getString("dqHkr");
                        nearestMoney = p.getDoubleValue("dhMoney");
                    }
                    first = false;
                }
            }
        }
        JSONObject res = new JSONObject();
        res.put("creditFlag", c.getString("creditFlag"));
        res.put("badFlag", late ? "1" : c.getString("badFlag"));
        res.put("allMoney", moneyText(c.getDoubleValue("creditEd")));
        res.put("canUseMoney", moneyText(Math.max(0, c.getDoubleValue("creditEd") - principal)));
        res.put("allBenjin", moneyText(principal));
        res.put("monthRepay", moneyText(month));
        res.put("allRepay", moneyText(all));
        res.put("remainDays", nearest == null ? "" : String.valueOf(Math.max(0, -daysFromToday(nearest))));
        res.put("latelyMoney", moneyText(nearestMoney));
        return res;
    }

    /**
     * A new bill of that principal in n monthly periods under that plan, with its contract; null if the
     * member's credit isn't open or its free limit is too small.
     */
    static JSONObject newBill(Store st, String memberId, double principal, String rateId, int n, String desc) {
        JSONObject d = st.data;
        JSONObject c = credit(d, memberId);
        if (!opened(c) || principal > number(summary(d, memberId).getString("canUseMoney")) + 0.001) {
            return null;
        }
        String[] rate = rate(rateId);
        if (rate == null) {
            for (String[] each : RATES) {
                if (each[1].equals(String.valueOf(n))) {
                    rate = each;
                }
            }
        }
        if (rate == null) {
            return null;
        }
        n = Integer.parseInt(rate[1]);
        JSONObject b = new JSONObject();
        b.put("xfBillId", newId(st, "xf"));
        b.put("userId", memberId);
        b.put("marchBillId", "");
        b.put("tradeMoney", money(principal));
        b.put("fqqs", String.valueOf(n));
        b.put("rateId", rate[0]);
        b.put("orderFlag", "1");
        // "2": a shop order's bill (the repayment rows open its order by marchBillId)
        b.put("tradeType", "2");
        b.put("tradeDate", now());
        b.put("shopDesc", desc);
        b.put("contractId", newId(st, "ht"));
        b.put("token", newId(st, "tk"));
        JSONArray periods = new JSONArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar due = Calendar.getInstance();
        for (int i = 1; i <= n; i++) {
            due.add(Calendar.DAY_OF_MONTH, 30);
            JSONObject p = new JSONObject();
            p.put("dqqs", String.valueOf(i));
            p.put("dhMoney", money(perPeriod(principal, rate)));
            p.put("dqHkr", day.format(due.getTime()));
            p.put("paid", false);
            periods.add(p);
        }
        b.put("periods", periods);
        d.getJSONArray("bills").add(b);
        return b;
    }

    /** Closes that bill (its order was cancelled); unknown or empty ids are ignored. */
    static void cancelBill(JSONObject d, String billId) {
        JSONObject b = one(d.getJSONArray("bills"), "xfBillId", billId);
        if (b != null) {
            b.put("orderFlag", "0");
        }
    }

    /** The amount due for those bill ids: each time an id is named, its next unpaid period; null if any is unknown or repaid. */
    private static Double due(JSONObject d, String billInfo) {
        List<String> named = ids(billInfo);
        if (named.isEmpty()) {
            return null;
        }
        Map<String, Integer> taken = new HashMap<>();
        double sum = 0;
        for (String id : named) {
            JSONObject b = one(d.getJSONArray("bills"), "xfBillId", id);
            if (b == null || !"1".equals(b.getString("orderFlag"))) {
                return null;
            }
            int skip = taken.containsKey(id) ? taken.get(id) : 0;
            JSONObject period = null;
            for (Object o : b.getJSONArray("periods")) {
                JSONObject p = (JSONObject) o;
                if (!p.getBooleanValue("paid") && skip-- == 0) {
                    period = p;
                    break;
                }
            }
            if (period == null) {
                return null;
            }
            taken.put(id, (taken.containsKey(id) ? taken.get(id) : 0) + 1);
            sum += period.getDoubleValue("dhMoney");
        }
        return money(sum);
    }

    private static JSONObject unpaidRepay(JSONObject d, String payOrderId) {
        JSONObject repay = one(d.getJSONArray("repayBills"), "payOrderId", payOrderId);
        return repay != null && "0".equals(repay.getString("state")) ? repay : null;
    }

    private static void open(JSONObject c, double limit) {
        c.put("creditFlag", "1");
        c.put("creditEd", limit);
        c.put("sqdState", "");
        c.put("shState", "1");
    }

    /** An application is granted at once once the real-name step has passed. */
    private static void apply(JSONObject c) {
        if ("0".equals(c.getString("smrzFlag")) && !opened(c)) {
            open(c, LIMIT);
        }
    }

    private static boolean opened(JSONObject c) {
        return "1".equals(c.getString("creditFlag")) || "2".equals(c.getString("creditFlag"));
    }

    /** An invited friend's credit state that is not opened, in words. */
    private static String inviteState(String creditFlag) {
        switch (creditFlag == null ? "0" : creditFlag) {
            case "3":
            case "5":
                return "审核中";
            case "4":
                return "已退回";
            case "9":
                return "审核未通过";
            default:
                return "未申请";
        }
    }

    /** Marks that step passed when the field the app sends for it is filled. */
    private static String stepDone(Store st, Req r, String step, String field, String missing) {
        JSONObject u = user(st, r, "uuid");
        if (u == null) {
            return err("请先登录");
        }
        if (empty(r.param(field))) {
            return err(missing);
        }
        JSONObject c = credit(st.data, memberId(u));
        c.put(step, "0");
        c.put(step + "Data", r.param(field));
        return ok(step(c, step));
    }

    private static JSONObject step(JSONObject c, String step) {
        JSONObject res = new JSONObject();
        res.put(step, c.getString(step));
        return res;
    }

    private static JSONObject contract(JSONObject bill) {
        JSONObject res = new JSONObject();
        res.put("xfBillId", bill.getString("xfBillId"));
        res.put("contractId", bill.getString("contractId"));
        res.put("token", bill.getString("token"));
        return res;
    }

    private static String[] rate(String rateId) {
        for (String[] rate : RATES) {
            if (rate[0].equals(rateId)) {
                return rate;
            }
        }
        return null;
    }

    /** As the app's StageRateUtils.getMonthlyPayText: the principal's share, the service fee spread over the term and the monthly fee, each in cents. */
    private static double perPeriod(double principal, String[] rate) {
        BigDecimal p = new BigDecimal(Double.toString(principal));
        BigDecimal n = new BigDecimal(rate[1]);
        return p.divide(n, 2, RoundingMode.HALF_UP).add(p.multiply(new BigDecimal(rate[3])).divide(n, 2, RoundingMode.HALF_UP))
                .add(p.multiply(new BigDecimal(rate[2])).setScale(2, RoundingMode.HALF_UP)).doubleValue();
    }

    private static int paidPeriods(JSONObject bill) {
        int n = 0;
        for (Object o : bill.getJSONArray("periods")) {
            n += ((JSONObject) o).getBooleanValue("paid") ? 1 : 0;
        }
        return n;
    }

    private static int lateDays(JSONObject period) {
        return period.getBooleanValue("paid") ? 0 : Math.max(0, daysFromToday(period.getString("dqHkr")));
    }

    /** Days from that date (yyyy-MM-dd) to today: positive once it is past. */
    private static int daysFromToday(String date) {
        try {
            long then = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            long today = new SimpleDateFormat("yyyy-MM-dd").parse(now().substring(0, 10)).getTime();
            return (int) ((today - then) / 86400000L);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray dict(String type, String... labels) {
        JSONArray res = new JSONArray();
        for (int i = 0; i < labels.length; i++) {
            JSONObject item = new JSONObject();
            item.put("id", type + (i + 1));
            item.put("type", type);
            item.put("label", labels[i]);
            item.put("value", String.valueOf(i + 1));
            item.put("sort", String.valueOf(i + 1));
            res.add(item);
        }
        return res;
    }

    private static String picture(String memberId, String field) {
        return "/picturePath/credit/" + memberId + "_" + field + ".png";
    }

    /** The octopus server's envelope: code "0" for success, with the task's fields beside it. */
    private static String octopus(String code, JSONObject fields) {
        JSONObject res = new JSONObject();
        res.put("code", code);
        res.put("message", "0".equals(code) ? "success" : "1".equals(code) ? "partner_code and partner_key required" : "unknown task");
        if (fields != null) {
            for (String k : new String[]{"task_id", "title", "login_url", "success_url", "crawl_urls"}) {
                res.put(k, fields.get(k));
            }
        }
        return res.toJSONString();
    }
}
