package com.bradelix.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.memberId;
import static com.bradelix.backend.MemberRoutes.newId;
import static com.bradelix.backend.MemberRoutes.now;
import static com.bradelix.backend.MemberRoutes.number;
import static com.bradelix.backend.MemberRoutes.user;

/**
 * Stand-in for the app's backend: balance top-up bills (RechargeActivity), kept in data.depositBills.
 * No payment provider can be had here, so every bill stays unpaid and the balance unchanged.
 */
class DepositRoutes {

    static void register(BackendServer s) {
        final Store st = s.store;
        final JSONObject d = st.data;
        d.putIfAbsent("depositBills", new JSONArray());

        s.route("/a/app/createDepositBill", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            double money = number(r.param("depositval"));
            if (money <= 0) {
                return err("请输入充值金额");
            }
            JSONObject bill = new JSONObject();
            bill.put("id", newId(st, "dep"));
            bill.put("lyHyxxId", memberId(u));
            bill.put("depositVal", MemberRoutes.moneyText(money));
            bill.put("payState", "0");
            bill.put("createDate", now());
            d.getJSONArray("depositBills").add(bill);
            return ok(bill);
        });
    }
}
