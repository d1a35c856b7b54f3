package com.bradelix.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend, a member's own data: cart, orders, addresses and payment pre-orders
 * ({@link OrderRoutes}), wallet, coupons, points and lottery ({@link WalletRoutes}), credit, contracts,
 * repayment and the octopus SDK's server ({@link CreditRoutes}), registered on the {@link BackendServer}
 * at its start. Their state lives in {@link Store#data} beside that of {@link Routes}, under keys of their own.
 * No payment provider can be had here: every order stays unpaid until a test calls {@link #markPaid}.
 */
public class MemberRoutes {

    public static void register(BackendServer s) {
        JSONObject d = s.store.data;
        for (String list : new String[]{"carts", "orders", "addresses", "lotteryOrders", "bills", "repayBills",
                "loanApplications", "octopusTasks"}) {
            d.putIfAbsent(list, new JSONArray());
        }
        for (String map : new String[]{"wallets", "credit"}) {
            d.putIfAbsent(map, new JSONObject());
        }
        d.putIfAbsent("seq", 1000);
        OrderRoutes.register(s);
        WalletRoutes.register(s);
        CreditRoutes.register(s);
        DetailRoutes.register(s);
        DepositRoutes.register(s);
    }

    /**
     * What a payment provider's notice would do, for tests only: marks the shop order, lottery order or
     * repayment pay order with that id paid. Returns false if there is no unpaid one.
     */
    public static boolean markPaid(BackendServer s, String orderId) {
        synchronized (s.store) {
            return OrderRoutes.markPaid(s.store, orderId) || WalletRoutes.markPaid(s.store, orderId)
                    || CreditRoutes.markPaid(s.store, orderId);
        }
    }

    /** The account named by the first of those fields the request carries (a member id, or a login uuid), null if none. */
    static JSONObject user(Store st, Req r, String... keys) {
        for (String k : keys) {
            String v = r.param(k);
            if (v != null && !v.isEmpty()) {
                JSONObject u = st.userById(v);
                return u != null ? u : st.userByUuid(v);
            }
        }
        return null;
    }

    static String memberId(JSONObject user) {
        return user.getJSONObject("memberInfo").getString("id");
    }

    /** A new id with that prefix, unique for the run. */
    static String newId(Store st, String prefix) {
        int n = st.data.getIntValue("seq") + 1;
        st.data.put("seq", n);
        return prefix + n;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String moneyText(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double number(String v) {
        return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
    }

    static List<String> ids(String commaList) {
        List<String> res = new ArrayList<>();
        if (commaList != null) {
            for (String id : Arrays.asList(commaList.split(","))) {
                if (!id.trim().isEmpty()) {
                    res.add(id.trim());
                }
            }
        }
        return res;
    }

    static List<JSONObject> where(JSONArray list, String key, String value) {
        List<JSONObject> res = new ArrayList<>();
        for (Object o : list) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(j.get(key)).equals(value)) {
                res.add(j);
            }
        }
        return res;
    }

    static JSONObject one(JSONArray list, String key, String value) {
        List<JSONObject> res = where(list, key, value);
        return res.isEmpty() ? null : res.get(0);
    }

    /** One page as {count, firstpage, lastpage, list} after pageno/pageNo and pagesize/pageSize. */
    static JSONObject page(List<?> all, Req r) {
        String no = r.param("pageno") != null ? r.param("pageno") : r.param("pageNo");
        String size = r.param("pagesize") != null ? r.param("pagesize") : r.param("pageSize");
        int pageNo = no == null || no.isEmpty() ? 1 : Integer.parseInt(no);
        int pageSize = size == null || size.isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(size);
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        JSONObject res = new JSONObject();
        res.put("count", all.size());
        res.put("firstpage", 1);
        res.put("firstPage", 1);
        res.put("lastpage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        res.put("list", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(from + pageSize, all.size())))));
        return res;
    }

    static JSONObject product(JSONObject d, String id) {
        return one(d.getJSONArray("products"), "id", id);
    }

    /** The product holding that SKU, null if none. */
    static JSONObject productOfSku(JSONObject d, String skuId) {
        for (Object o : d.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (one(p.getJSONArray("skus"), "id", skuId) != null) {
                return p;
            }
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JSONObject sku(JSONObject product, String skuId) {
        return one(product.getJSONArray("skus"), "id", skuId);
    }

    static String picture(JSONObject product) {
        return product.getString("picturesUrl").split("\\|")[0];
    }
}
