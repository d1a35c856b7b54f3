package com.bradelix.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.empty;
import static com.bradelix.backend.MemberRoutes.memberId;
import static com.bradelix.backend.MemberRoutes.money;
import static com.bradelix.backend.MemberRoutes.newId;
import static com.bradelix.backend.MemberRoutes.now;
import static com.bradelix.backend.MemberRoutes.number;
import static com.bradelix.backend.MemberRoutes.one;
import static com.bradelix.backend.MemberRoutes.page;
import static com.bradelix.backend.MemberRoutes.picture;
import static com.bradelix.backend.MemberRoutes.product;
import static com.bradelix.backend.MemberRoutes.user;
import static com.bradelix.backend.MemberRoutes.where;

/**
 * Stand-in for the app's backend: the wallet (balance, records, withdrawal), coupons and red
 * packets (redeemed by code), points (daily sign-in) and the one-yuan lottery with its orders and
 * prize addresses. Lottery orders stay unpaid: only {@link MemberRoutes#markPaid} pays one, and
 * only a paid order takes its shares (the pay screen asks how many are left before it pays).
 */
class WalletRoutes {

    /** Redeemable codes: {code, style (1 coupon, 2 red packet), name, cash value, minimum order}. */
    private static final String[][] CODES = {{"QGXY10", "1", "新人立减券", "10", "50"}, {"QGXY50", "1", "数码满减券", "50", "999"},
            {"HB5", "2", "开学红包", "5", "0"}};
    /** Lottery records: {id, product id, SKU id, tickets, issue}. */
    private static final String[][] LOTTERIES = {{"l1", "p1", "k1", "20", "20160901"}, {"l2", "p2", "k5", "10", "20160902"}};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final Store st = s.store;
        final JSONObject d = st.data;
        JSONArray lotteries = new JSONArray();
        for (String[] l : LOTTERIES) {
            JSONObject p = product(d, l[1]);
            JSONObject item = new JSONObject();
            item.put("id", l[0]);
            item.put("spxxId", l[1]);
            item.put("skuId", l[2]);
            item.put("title", p.getString("productName"));
            item.put("productTitle", p.getString("productName"));
            item.put("picUrl", picture(p));
            item.put("unitPrice", 1.0);
            item.put("total", Integer.parseInt(l[3]));
            item.put("completed", 0);
            item.put("vendibility", Integer.parseInt(l[3]));
            item.put("percentageCount", 0);
            item.put("issue", l[4]);
            item.put("prizeState", "0");
            item.put("prizeCode", "");
            item.put("state", "1");
            item.put("postState", "0");
            lotteries.add(item);
        }
        d.put("lotteries", lotteries);

        // ---- wallet ----
        s.route("/a/app/queryAccountInfo", r -> {
            JSONObject u = user(st, r, "memberid", "userId", "lyHyxxId", "uuid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject credit = CreditRoutes.summary(d, memberId(u));
            JSONObject account = new JSONObject();
            account.put("cashBalance", wallet(d, memberId(u)).getDoubleValue("cashBalance"));
            account.put("payPwd", u.getString("payPwd"));
            account.put("creditBalance", credit.getString("canUseMoney"));
            account.put("creditIsOn", isOpened(credit.getString("creditFlag")) ? "1" : "0");
            account.put("repayment", credit.getString("allRepay"));
            JSONObject res = new JSONObject();
            res.put("accountInfo", account);
            return ok(res);
        });
        s.route("/a/app/queryAccountRecords", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            List<Object> records = new ArrayList<>(wallet(d, memberId(u)).getJSONArray("records"));
            java.util.Collections.reverse(records);
            return ok(page(records, r));
        });
        s.route("/a/app/withdrawCash", r -> {
            JSONObject u = user(st, r, "accountid");
            if (u == null) {
                return err("请先登录");
            }
            double cash = number(r.param("cashval"));
            JSONObject w = wallet(d, memberId(u));
            if (cash <= 0 || empty(r.param("bankaccountno")) || empty(r.param("bankaccountname"))) {
                return err("请填写提现金额和银行卡信息");
            }
            if (cash > w.getDoubleValue("cashBalance")) {
                return err("余额不足");
            }
            w.put("cashBalance", money(w.getDoubleValue("cashBalance") - cash));
            JSONObject record = new JSONObject();
            record.put("id", newId(st, "rec"));
            record.put("lyHyxxId", memberId(u));
            record.put("cashVal", MemberRoutes.moneyText(cash));
            record.put("createDate", now());
            record.put("dealType", "7");
            record.put("recordType", "1");
            record.put("resultState", "1");
            record.put("code", record.getString("id"));
            record.put("serial", record.getString("id"));
            w.getJSONArray("records").add(record);
            return ok(record);
        });

        // ---- coupons and red packets ----
        s.route("/a/app/queryCoupon", r -> coupons(st, r, "1", false));
        s.route("/a/app/queryRedPack", r -> coupons(st, r, "2", false));
        s.route("/a/app/queryHistoryCoupon", r -> coupons(st, r, null, true));
        s.route("/a/app/queryValidCoupon", r -> coupons(st, r, null, false));
        Handler redeem = r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            String style = r.path.endsWith("/validateRedPack") ? "2" : "1";
            String[] code = null;
            for (String[] c : CODES) {
                if (c[0].equalsIgnoreCase(String.valueOf(r.param("validcode")).trim()) && c[1].equals(style)) {
                    code = c;
                }
            }
            if (code == null) {
                return err("兑换码无效");
            }
            for (JSONObject c : where(d.getJSONArray("coupons"), "lyHyxxId", memberId(u))) {
                if (code[0].equals(c.getString("code"))) {
                    return err("该兑换码已兑换");
                }
            }
            JSONObject c = new JSONObject();
            c.put("id", "cp-" + code[0]);
            c.put("lyHyxxYhqId", newId(st, "yhq"));
            c.put("lyHyxxId", memberId(u));
            c.put("lyMdxxId", r.param("storeid"));
            c.put("code", code[0]);
            c.put("coupoonStyle", style);
            c.put("coupoonType", 1);
            c.put("coupoonName", code[2]);
            c.put("coupoonCashval", Double.parseDouble(code[3]));
            c.put("coupoonFeeLimit", Double.parseDouble(code[4]));
            c.put("coupoonDesc1", "满" + code[4] + "元可用");
            c.put("coupoonDesc2", "全场通用");
            c.put("startTime", now().substring(0, 10));
            c.put("endTime", "2030-12-31");
            c.put("used", false);
            d.getJSONArray("coupons").add(c);
            return ok(c);
        };
        s.route("/a/app/validateCoupon", redeem);
        s.route("/a/app/validateRedPack", redeem);

        // ---- points ----
        s.route("/a/app/queryPoints", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            res.put("lyHyxxId", memberId(u));
            res.put("pointsSum", wallet(d, memberId(u)).getDoubleValue("pointsSum"));
            return ok(res);
        });
        s.route("/a/app/checkInScore", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject w = wallet(d, memberId(u));
            if (now().substring(0, 10).equals(w.getString("lastCheckIn"))) {
                return err("今天已经签到过了");
            }
            w.put("lastCheckIn", now().substring(0, 10));
            addPoints(w, (int) number(r.param("pointvalue")), "2");
            JSONObject res = new JSONObject();
            res.put("lyHyxxId", memberId(u));
            res.put("pointsSum", w.getDoubleValue("pointsSum"));
            return ok(res);
        });
        s.route("/a/app/scoreRecords", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject w = wallet(d, memberId(u));
            List<Object> records = new ArrayList<>(w.getJSONArray("scoreRecords"));
            java.util.Collections.reverse(records);
            int earn = 0;
            int consume = 0;
            for (Object o : records) {
                JSONObject rec = (JSONObject) o;
                if ("1".equals(rec.getString("inExp")) || "2".equals(rec.getString("inExp"))) {
                    earn += rec.getIntValue("pointsVal");
                } else {
                    consume += rec.getIntValue("pointsVal");
                }
            }
            JSONObject p = page(records, r);
            JSONObject res = new JSONObject();
            res.put("pointSum", String.valueOf(w.getIntValue("pointsSum")));
            res.put("earnPoints", String.valueOf(earn));
            res.put("consumePoints", String.valueOf(consume));
            res.put("count", p.get("count"));
            res.put("firstPage", 1);
            res.put("lastPage", p.get("lastpage"));
            res.put("result", p.get("list"));
            return res.toJSONString();
        });

        // ---- lottery ----
        s.route("/a/api/4.0/lottery/list", r -> ok(page(new ArrayList<Object>(d.getJSONArray("lotteries")), r)));
        s.route("/a/api/4.0/lottery/info", r -> {
            JSONObject l = one(d.getJSONArray("lotteries"), "id", r.param("recordId"));
            if (l == null) {
                return err("该期夺宝不存在");
            }
            JSONObject p = product(d, l.getString("spxxId"));
            JSONObject spxx = new JSONObject();
            spxx.put("id", p.getString("id"));
            spxx.put("productName", p.getString("productName"));
            spxx.put("picturesUrl", p.getString("picturesUrl"));
            spxx.put("additional", p.getString("additional"));
            JSONArray buyers = new JSONArray();
            for (JSONObject o : where(d.getJSONArray("lotteryOrders"), "recordId", l.getString("id"))) {
                if ("1".equals(o.getString("payState"))) {
                    JSONObject buyer = st.userById(o.getString("hyxxId")).getJSONObject("memberInfo");
                    JSONObject b = new JSONObject();
                    b.put("avatarUrl", buyer.getString("avatarUrl"));
                    b.put("nickname", buyer.getString("nickname"));
                    b.put("productCount", o.getString("productCount"));
                    b.put("createDate", o.getString("payTime"));
                    buyers.add(b);
                }
            }
            JSONObject res = new JSONObject();
            res.put("spxx", spxx);
            res.put("spjs", p.getJSONObject("spjs"));
            res.put("lottery", l);
            res.put("ddxx", buyers);
            return ok(res);
        });
        s.route("/a/api/4.0/lottery/booking", r -> {
            JSONObject l = one(d.getJSONArray("lotteries"), "id", r.param("recordId"));
            return l == null ? err("该期夺宝不存在") : ok(vendibility(l));
        });
        s.route("/a/api/4.0/lottery/order/submit", r -> {
            JSONObject u = user(st, r, "hyxxId");
            JSONObject l = one(d.getJSONArray("lotteries"), "id", r.param("recordId"));
            int count = (int) number(r.param("productCount"));
            if (u == null) {
                return err("请先登录");
            }
            if (l == null || count < 1 || count > l.getIntValue("vendibility")) {
                return err("剩余份数不足");
            }
            JSONObject o = new JSONObject();
            o.put("id", newId(st, "lo"));
            o.put("orderCode", "YY" + o.getString("id").substring(2));
            o.put("payOrderNo", o.getString("orderCode"));
            o.put("recordId", l.getString("id"));
            o.put("spxxId", l.getString("spxxId"));
            o.put("skuId", l.getString("skuId"));
            o.put("storeId", r.param("storeId"));
            o.put("hyxxId", memberId(u));
            o.put("dealType", "1");
            o.put("title", l.getString("title"));
            o.put("productName", l.getString("title"));
            o.put("picUrl", l.getString("picUrl"));
            o.put("issue", l.getString("issue"));
            o.put("unitPrice", "1.00");
            o.put("productCount", String.valueOf(count));
            o.put("totalFee", MemberRoutes.moneyText(count * l.getDoubleValue("unitPrice")));
            o.put("payState", "0");
            o.put("payTime", "");
            o.put("prizeState", "0");
            o.put("prizeCode", "");
            o.put("createDate", now());
            o.put("codelist", new JSONArray());
            d.getJSONArray("lotteryOrders").add(o);
            return ok(o);
        });
        s.route("/a/api/4.0/lottery/order/cancel", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("orderId"));
            if (o == null || !"0".equals(o.getString("payState"))) {
                return err("订单当前状态不可取消");
            }
            JSONObject l = one(d.getJSONArray("lotteries"), "id", o.getString("recordId"));
            d.getJSONArray("lotteryOrders").remove(o);
            return ok(vendibility(l));
        });
        s.route("/a/api/4.0/lottery/alipay/create", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("orderId"));
            return o == null || !"0".equals(o.getString("payState")) ? err("订单不存在或已支付")
                    : ok(OrderRoutes.alipayOrderInfo(o.getString("id"), o.getDoubleValue("totalFee"), o.getString("title")));
        });
        s.route("/a/api/4.0/lottery/weixin/unifyAPI", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("lotteryDdxxId"));
            return o == null || !"0".equals(o.getString("payState")) ? err("订单不存在或已支付") : ok(OrderRoutes.wechatPrepay(st, o.getString("id")));
        });
        s.route("/a/api/4.0/lottery/order/list", r -> {
            JSONObject u = user(st, r, "hyxxId");
            if (u == null) {
                return err("请先登录");
            }
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject o : where(d.getJSONArray("lotteryOrders"), "hyxxId", memberId(u))) {
                String state = one(d.getJSONArray("lotteries"), "id", o.getString("recordId")).getString("prizeState");
                if (empty(r.param("recordState")) || r.param("recordState").equals(state)) {
                    orders.add(0, o);
                }
            }
            return ok(page(orders, r));
        });
        s.route("/a/api/4.0/lottery/order/info", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("orderId"));
            if (o == null) {
                return err("订单不存在");
            }
            JSONObject res = page(o.getJSONArray("codelist"), r);
            res.put("codelist", res.remove("list"));
            res.put("lottery", one(d.getJSONArray("lotteries"), "id", o.getString("recordId")));
            return ok(res);
        });
        s.route("/a/api/4.0/lottery/lastAddress", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("lotteryDdxxId"));
            if (o == null) {
                return err("订单不存在");
            }
            JSONObject delivery = o.getJSONObject("delivery");
            for (JSONObject other : where(d.getJSONArray("lotteryOrders"), "hyxxId", o.getString("hyxxId"))) {
                if (delivery == null && other.getJSONObject("delivery") != null) {
                    delivery = other.getJSONObject("delivery");
                }
            }
            JSONObject res = new JSONObject();
            res.put("result", new JSONObject());
            res.put("delivery", delivery == null ? new JSONObject() : delivery);
            return res.toJSONString();
        });
        s.route("/a/api/4.0/lottery/delivery", r -> {
            JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", r.param("lotteryDdxxId"));
            if (o == null || !"1".equals(o.getString("prizeState"))) {
                return err("该订单未中奖");
            }
            if (empty(r.param("receiver")) || empty(r.param("receiverPhone")) || empty(r.param("address"))) {
                return err("请填写完整的收货信息");
            }
            JSONObject delivery = new JSONObject();
            for (String k : new String[]{"receiver", "receiverPhone", "receiverQq", "receiverMail", "address", "remarks"}) {
                delivery.put(k, r.param(k));
            }
            o.put("delivery", delivery);
            return ok(delivery);
        });
    }

    /** A test's stand-in for the provider's payment notice on a lottery order: gives its codes, and draws when the last ticket is sold. */
    static boolean markPaid(Store st, String orderId) {
        JSONObject d = st.data;
        JSONObject o = one(d.getJSONArray("lotteryOrders"), "id", orderId);
        if (o == null || !"0".equals(o.getString("payState"))) {
            return false;
        }
        JSONObject l = one(d.getJSONArray("lotteries"), "id", o.getString("recordId"));
        for (int i = 0; i < o.getIntValue("productCount"); i++) {
            o.getJSONArray("codelist").add(String.valueOf(10000001 + l.getIntValue("completed") + i));
        }
        l.put("completed", l.getIntValue("completed") + o.getIntValue("productCount"));
        l.put("vendibility", l.getIntValue("vendibility") - o.getIntValue("productCount"));
        l.put("percentageCount", l.getIntValue("completed") * 100 / l.getIntValue("total"));
        o.put("payState", "1");
        o.put("payTime", now());
        if (l.getIntValue("completed") == l.getIntValue("total")) {
            String prize = String.valueOf(10000001 + RANDOM.nextInt(l.getIntValue("total")));
            l.put("prizeState", "1");
            l.put("prizeCode", prize);
            for (JSONObject other : where(d.getJSONArray("lotteryOrders"), "recordId", l.getString("id"))) {
                other.put("prizeCode", prize);
                other.put("prizeState", other.getJSONArray("codelist").contains(prize) ? "1" : "2");
            }
        }
        return true;
    }

    /** The member's wallet, made empty on first use. */
    static JSONObject wallet(JSONObject d, String memberId) {
        JSONObject w = d.getJSONObject("wallets").getJSONObject(memberId);
        if (w == null) {
            w = new JSONObject();
            w.put("cashBalance", 0.0);
            w.put("pointsSum", 0);
            w.put("lastCheckIn", "");
            w.put("records", new JSONArray());
            w.put("scoreRecords", new JSONArray());
            d.getJSONObject("wallets").put(memberId, w);
        }
        return w;
    }

    /** Adds (or, negative, takes) points with a record of that inExp code (2 sign-in, 0 spent on an order). */
    static void addPoints(JSONObject wallet, int points, String inExp) {
        wallet.put("pointsSum", wallet.getIntValue("pointsSum") + points);
        JSONObject rec = new JSONObject();
        rec.put("id", "pt" + wallet.getJSONArray("scoreRecords").size());
        rec.put("pointsVal", String.valueOf(Math.abs(points)));
        rec.put("inExp", inExp);
        rec.put("createDate", now());
        wallet.getJSONArray("scoreRecords").add(rec);
    }

    /** The member's unused coupons and red packets an order of that total may use. */
    static JSONArray validCoupons(JSONObject d, String memberId, double total) {
        JSONArray res = new JSONArray();
        for (JSONObject c : where(d.getJSONArray("coupons"), "lyHyxxId", memberId)) {
            if (!c.getBooleanValue("used") && total >= c.getDoubleValue("coupoonFeeLimit")) {
                res.add(c);
            }
        }
        return res;
    }

    /** That coupon entity if the member may use it on an order of that total, else null. */
    static JSONObject usableCoupon(JSONObject d, String memberId, String entityId, double total) {
        for (Object c : validCoupons(d, memberId, total)) {
            if (entityId.equals(((JSONObject) c).getString("lyHyxxYhqId"))) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    private static String coupons(Store st, Req r, String style, boolean history) {
        JSONObject u = user(st, r, "memberid");
        if (u == null) {
            return err("请先登录");
        }
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject c : where(st.data.getJSONArray("coupons"), "lyHyxxId", memberId(u))) {
            if (c.getBooleanValue("used") == history && (style == null || style.equals(c.getString("coupoonStyle")))) {
                res.add(c);
            }
        }
        return ok(page(res, r).get("list"));
    }

    private static JSONObject vendibility(JSONObject lottery) {
        JSONObject res = new JSONObject();
        res.put("vendibility", lottery.getIntValue("vendibility"));
        return res;
    }

    private static boolean isOpened(String creditFlag) {
        return "1".equals(creditFlag) || "2".equals(creditFlag);
    }
}
