package com.bradelix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.ids;
import static com.bradelix.backend.MemberRoutes.memberId;
import static com.bradelix.backend.MemberRoutes.money;
import static com.bradelix.backend.MemberRoutes.newId;
import static com.bradelix.backend.MemberRoutes.now;
import static com.bradelix.backend.MemberRoutes.number;
import static com.bradelix.backend.MemberRoutes.one;
import static com.bradelix.backend.MemberRoutes.page;
import static com.bradelix.backend.MemberRoutes.picture;
import static com.bradelix.backend.MemberRoutes.productOfSku;
import static com.bradelix.backend.MemberRoutes.sku;
import static com.bradelix.backend.MemberRoutes.user;
import static com.bradelix.backend.MemberRoutes.where;

/**
 * Stand-in for the app's backend: the cart, checkout and orders of both code generations
 * (/a/app/* and /a/api/*), delivery addresses and the Alipay/WeChat pre-orders. Orders stay unpaid:
 * no payment provider can be had, so only {@link MemberRoutes#markPaid} moves one on.
 */
class OrderRoutes {

    /** Order states as the app's my_order_status arrays name them. */
    private static final String[][] STATES = {{"0", "已取消"}, {"1", "待付款"}, {"2", "待审核"}, {"3", "待收货"},
            {"4", "待评价"}, {"5", "已完成"}, {"6", "配送中"}, {"8", "退款中"}, {"9", "已退款"}, {"10", "已关闭"}, {"11", "售后中"}};
    /** Delivery costs FEE below TOP_LINE yuan. */
    private static final int FEE = 5;
    private static final int TOP_LINE = 39;

    static void register(BackendServer s) {
        final Store st = s.store;
        final JSONObject d = st.data;

        // ---- cart (legacy) ----
        s.route("/a/app/queryCartList", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONArray res = new JSONArray();
            for (JSONObject item : where(d.getJSONArray("carts"), "lyHyxxId", memberId(u))) {
                res.add(cartRow(d, item));
            }
            return ok(res);
        });
        s.route("/a/app/addCartItem", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject item = addToCart(st, u, r.param("attributeid"), r.param("storeid"), (int) number(r.param("count")));
            return item == null ? err("商品库存不足") : ok(cartRow(d, item));
        });
        s.route("/a/app/updateCartItemCount", r -> {
            JSONObject item = one(d.getJSONArray("carts"), "id", r.param("cartid"));
            int count = (int) number(r.param("count"));
            if (item == null) {
                return err("购物车中没有该商品");
            }
            if (count < 1 || count > sku(productOfSku(d, item.getString("lySpsxId")), item.getString("lySpsxId")).getIntValue("storage")) {
                return err("商品库存不足");
            }
            item.put("count", count);
            item.put("updateDate", now());
            countCart(st, item.getString("lyHyxxId"));
            return ok(cartRow(d, item));
        });
        Handler select = r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONArray res = new JSONArray();
            for (JSONObject item : cartItems(d, memberId(u), r.param("cartids"))) {
                item.put("isSelect", r.path.endsWith("/selectCartItems") ? "1" : "0");
                res.add(cartRow(d, item));
            }
            return res.isEmpty() ? err("购物车中没有所选商品") : ok(res);
        };
        s.route("/a/app/selectCartItems", select);
        s.route("/a/app/deselectCartItems", select);
        Handler delete = r -> {
            List<JSONObject> items = new ArrayList<>();
            for (String id : ids(r.param("cartid") != null ? r.param("cartid") : r.param("cartids"))) {
                JSONObject item = one(d.getJSONArray("carts"), "id", id);
                if (item != null) {
                    items.add(item);
                }
            }
            if (items.isEmpty()) {
                return err("购物车中没有该商品");
            }
            d.getJSONArray("carts").removeAll(items);
            countCart(st, items.get(0).getString("lyHyxxId"));
            JSONObject res = new JSONObject();
            res.put("cartids", r.param("cartid") != null ? r.param("cartid") : r.param("cartids"));
            return ok(res);
        };
        s.route("/a/app/delCartItem", delete);
        s.route("/a/app/delCartItems", delete);

        // ---- checkout and orders (legacy) ----
        s.route("/a/app/settleUp", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            List<JSONObject> selected = where(d.getJSONArray("carts"), "lyHyxxId", memberId(u));
            selected.removeIf(item -> !"1".equals(item.getString("isSelect")));
            return selected.isEmpty() ? err("请选择要结算的商品") : ok(settlement(st, u, r.param("storeid"), selected));
        });
        s.route("/a/app/settleUpProduct", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            // buy now: the product goes into the cart as the only selected item, which submitCartItems then takes
            for (JSONObject item : where(d.getJSONArray("carts"), "lyHyxxId", memberId(u))) {
                item.put("isSelect", "0");
            }
            JSONObject item = addToCart(st, u, r.param("attributeid"), r.param("storeid"), (int) number(r.param("count")));
            if (item == null) {
                return err("商品库存不足");
            }
            List<JSONObject> selected = new ArrayList<>();
            selected.add(item);
            return ok(settlement(st, u, r.param("storeid"), selected));
        });
        s.route("/a/app/isFullOffAvailableByMap", r -> {
            // no full-reduction promotions run here
            JSONObject res = new JSONObject();
            res.put("result", new JSONObject());
            res.put("off_amount", 0);
            return res.toJSONString();
        });
        s.route("/a/app/submitCartItems", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            List<JSONObject> items = cartItems(d, memberId(u), r.param("cartids"));
            if (items.isEmpty()) {
                return err("购物车中没有所选商品");
            }
            boolean delivery = !"0".equals(r.param("delivermode"));
            JSONObject address = one(d.getJSONArray("addresses"), "id", r.param("addressid"));
            if (delivery && (address == null || !memberId(u).equals(address.getString("lyHyxxId")))) {
                return err("请选择收货地址");
            }
            JSONArray products = new JSONArray();
            double total = 0;
            for (JSONObject item : items) {
                JSONObject p = productOfSku(d, item.getString("lySpsxId"));
                JSONObject k = sku(p, item.getString("lySpsxId"));
                if (k.getIntValue("storage") < item.getIntValue("count")) {
                    return err(p.getString("productName") + " 库存不足");
                }
                products.add(orderItem(p, k, item.getIntValue("count"), k.getDoubleValue("unitPrice")));
                total += k.getDoubleValue("unitPrice") * item.getIntValue("count");
            }
            JSONObject coupon = null;
            if (r.param("lyHyxxYhqId") != null && !r.param("lyHyxxYhqId").isEmpty()) {
                coupon = WalletRoutes.usableCoupon(d, memberId(u), r.param("lyHyxxYhqId"), total);
                if (coupon == null) {
                    return err("优惠券不可用");
                }
            }
            int points = (int) number(r.param("points"));
            JSONObject wallet = WalletRoutes.wallet(d, memberId(u));
            if (points > wallet.getDoubleValue("pointsSum")) {
                return err("积分不足");
            }
            double couponAmount = coupon == null ? 0 : coupon.getDoubleValue("coupoonCashval");
            double goods = Math.max(0, total - couponAmount - points / 100.0);
            double freight = delivery && goods < TOP_LINE ? FEE : 0;
            // the order is made: stock, cart, coupon and points are used up
            for (JSONObject item : items) {
                JSONObject k = sku(productOfSku(d, item.getString("lySpsxId")), item.getString("lySpsxId"));
                k.put("storage", k.getIntValue("storage") - item.getIntValue("count"));
            }
            d.getJSONArray("carts").removeAll(items);
            countCart(st, memberId(u));
            if (coupon != null) {
                coupon.put("used", true);
            }
            if (points > 0) {
                WalletRoutes.addPoints(wallet, -points, "0");
            }
            JSONObject pay = payment("0", goods + freight);
            pay.put("payMode", r.param("paymode"));
            pay.put("freightPayment", freight);
            pay.put("couponAmount", couponAmount);
            pay.put("discountAmount", money(couponAmount + points / 100.0));
            JSONObject order = newOrder(st, u, r.param("storeid"), address, products, pay);
            order.put("deliverMode", delivery ? "1" : "0");
            order.put("delivertime", r.param("delivertime"));
            order.put("remarks", r.param("remarks"));
            if ("2".equals(r.param("paymode"))) {
                // cash on delivery: nothing to pay online
                order.put("orderStat", 3);
                track(order, "订单已提交，货到付款");
            }
            return ok(order);
        });
        Handler orderList = r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            List<String> states = ids(r.param("ordertype") != null ? r.param("ordertype") : r.param("orderstate"));
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject o : where(d.getJSONArray("orders"), "lyHyxxId", memberId(u))) {
                if (states.isEmpty() || states.contains(o.getString("orderStat"))) {
                    orders.add(0, o);
                }
            }
            JSONObject res = page(orders, r);
            JSONArray dict = new JSONArray();
            for (String[] state : STATES) {
                JSONObject item = new JSONObject();
                item.put("value", state[0]);
                item.put("label", state[1]);
                dict.add(item);
            }
            res.put("orderStat", dict);
            return ok(res);
        };
        s.route("/a/app/queryOrderList", orderList);
        s.route("/a/app/queryOrderListByType", orderList);
        Handler info = r -> {
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            return o == null ? err("订单不存在") : ok(o);
        };
        s.route("/a/app/getOrderInfo", info);
        s.route("/a/app/cancelOrder", r -> {
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            if (o == null || o.getIntValue("orderStat") != 1) {
                return err("订单当前状态不可取消");
            }
            for (Object item : o.getJSONArray("productList")) {
                JSONObject line = (JSONObject) item;
                JSONObject k = sku(productOfSku(d, line.getString("ly4SpsxSkuId")), line.getString("ly4SpsxSkuId"));
                k.put("storage", k.getIntValue("storage") + line.getIntValue("amount"));
            }
            CreditRoutes.cancelBill(d, o.getString("billId"));
            setState(o, 0, "订单已取消");
            return ok(o);
        });
        s.route("/a/app/delOrder", r -> {
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            if (o == null || !ids("0,5,9,10").contains(o.getString("orderStat"))) {
                return err("订单当前状态不可删除");
            }
            d.getJSONArray("orders").remove(o);
            return ok(o);
        });
        s.route("/a/app/confirmOrder", r -> {
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            if (o == null || !ids("3,6").contains(o.getString("orderStat"))) {
                return err("订单当前状态不可确认收货");
            }
            o.getJSONObject("lyKdyDd").put("ssmDate", now());
            setState(o, 4, "订单已签收");
            return ok(o);
        });
        s.route("/a/app/orderCommentSubmit", r -> {
            JSONObject u = user(st, r, "memberid");
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            if (u == null || o == null || o.getIntValue("orderStat") != 4) {
                return err("订单当前状态不可评价");
            }
            boolean anonymous = "1".equals(r.param("anonymous"));
            for (Object c : JSON.parseArray(r.param("itemComments"))) {
                JSONObject comment = (JSONObject) c;
                JSONObject line = one(o.getJSONArray("productList"), "id", comment.getString("itemid"));
                if (line == null) {
                    continue;
                }
                line.put("isComment", 1);
                JSONObject saved = new JSONObject();
                saved.put("id", newId(st, "cm"));
                saved.put("lySpxxId", line.getString("lySpxxId"));
                saved.put("lySpsxId", line.getString("ly4SpsxSkuId"));
                saved.put("productName", line.getString("productName"));
                saved.put("attrVal", line.getString("attrVal"));
                saved.put("nickname", anonymous ? "匿名用户" : u.getJSONObject("memberInfo").getString("nickname"));
                saved.put("avatarUrl", u.getJSONObject("memberInfo").getString("avatarUrl"));
                saved.put("createDate", now());
                saved.put("content", comment.getString("content"));
                saved.put("estmtMark", comment.getString("estmtmark"));
                d.getJSONArray("comments").add(saved);
            }
            o.put("isComment", 1);
            setState(o, 5, "订单已评价，交易完成");
            return ok(o);
        });

        // ---- current orders ----
        s.route("/a/api/4.0/order/settle", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            res.put("result", settlement(st, u, r.param("storeid"), new ArrayList<>()));
            JSONObject address = defaultAddress(d, memberId(u));
            if (address != null) {
                res.put("defualtAddress", address.clone());
            }
            return res.toJSONString();
        });
        s.route("/a/api/5.0/order/submit5_1", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject address = one(d.getJSONArray("addresses"), "id", r.param("addressid"));
            if (address == null || !memberId(u).equals(address.getString("lyHyxxId"))) {
                return err("请选择收货地址");
            }
            JSONObject p = productOfSku(d, r.param("skuid"));
            JSONObject k = p == null ? null : sku(p, r.param("skuid"));
            int count = (int) number(r.param("count"));
            if (k == null || k.getIntValue("storage") < count) {
                return err("商品库存不足");
            }
            boolean credit = "1".equals(r.param("iscredit"));
            double price = k.getDoubleValue(credit ? "costPrice" : "unitPrice");
            double total = money(price * count);
            JSONObject pay = payment(credit ? "1" : "0", total);
            JSONObject bill = null;
            if (credit) {
                double down = money(total * number(r.param("ratio")));
                bill = CreditRoutes.newBill(st, memberId(u), total - down, r.param("installmentid"),
                        (int) number(r.param("installmentcount")), p.getString("productName"));
                if (bill == null) {
                    return err("信用额度不足");
                }
                pay.put("advPayment", down);
                pay.put("installment", money(total - down));
                pay.put("installmentCount", r.param("installmentcount"));
                pay.put("installmentRate", r.param("installmentrate"));
                pay.put("installmentTips", r.param("installmenttips"));
                pay.put("amountPayable", down);
            }
            k.put("storage", k.getIntValue("storage") - count);
            JSONArray products = new JSONArray();
            products.add(orderItem(p, k, count, price));
            JSONObject order = newOrder(st, u, r.param("storeid"), address, products, pay);
            order.put("remarks", r.param("remarks"));
            order.put("recommend", r.param("recommend"));
            JSONObject res = new JSONObject();
            res.put("orderId", order.getString("id"));
            if (bill != null) {
                bill.put("marchBillId", order.getString("id"));
                order.put("billId", bill.getString("xfBillId"));
                order.put("contractId", bill.getString("contractId"));
                res.put("xfBillId", bill.getString("xfBillId"));
                res.put("contractId", bill.getString("contractId"));
                res.put("token", bill.getString("token"));
            }
            return ok(res);
        });
        s.route("/a/api/4.0/order/list", orderList);
        s.route("/a/api/4.0/order/info", info);
        s.route("/a/api/4.0/order/track", r -> {
            JSONObject o = one(d.getJSONArray("orders"), "id", r.param("orderid"));
            return o == null ? err("订单不存在") : ok(o.getJSONArray("track"));
        });

        // ---- payment pre-orders: well-formed, but no provider will ever pay them ----
        Handler alipay = r -> {
            JSONObject o = unpaid(d, r.param("orderid"));
            return o == null ? err("订单不存在或已支付") : ok(alipayOrderInfo(o.getString("id"), o.getJSONObject("paymentInfo").getDoubleValue("amountPayable"), "订单" + o.getString("orderCode")));
        };
        Handler wechat = r -> {
            JSONObject o = unpaid(d, r.param("orderid"));
            return o == null ? err("订单不存在或已支付") : ok(wechatPrepay(st, o.getString("id")));
        };
        s.route("/a/api/5.0/pay/alipayCreate", alipay);
        s.route("/a/api/5.0/pay/unifyAPI", wechat);

        // ---- addresses ----
        s.route("/a/app/queryDeliverAddr", r -> {
            JSONObject u = user(st, r, "memberid");
            return u == null ? err("请先登录") : ok(where(d.getJSONArray("addresses"), "lyHyxxId", memberId(u)));
        });
        s.route("/a/api/5.0/address/queryDeliverAddr", r -> {
            JSONObject u = user(st, r, "lyHyxxId");
            return u == null ? err("请先登录") : ok(where(d.getJSONArray("addresses"), "lyHyxxId", memberId(u)));
        });
        s.route("/a/app/addDeliverAddr", r -> {
            JSONObject u = user(st, r, "memberid");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject a = new JSONObject();
            a.put("lyXqxxId", r.param("campusid"));
            a.put("areaId", r.param("campusid"));
            a.put("campusName", r.param("addressname"));
            return saveAddress(st, u, a, r.param("name"), r.param("phone"), r.param("addressinfo"), null);
        });
        s.route("/a/api/5.0/address/addDeliverAddr", r -> {
            JSONObject u = user(st, r, "lyHyxxId");
            if (u == null) {
                return err("请先登录");
            }
            JSONObject a = new JSONObject();
            a.put("lyXqxxId", r.param("areaId"));
            a.put("areaId", r.param("areaId"));
            return saveAddress(st, u, a, r.param("recvrName"), r.param("phoneNo"), r.param("spAddr"), null);
        });
        s.route("/a/app/updateDeliverAddr", r -> {
            JSONObject u = user(st, r, "memberid");
            JSONObject a = one(d.getJSONArray("addresses"), "id", r.param("addressid"));
            if (u == null || a == null || !memberId(u).equals(a.getString("lyHyxxId"))) {
                return err("地址不存在");
            }
            if (r.param("addressname") != null) {
                a.put("campusName", r.param("addressname"));
            }
            return saveAddress(st, u, a, r.param("name"), r.param("phone"), r.param("addressinfo"), r.param("isdefault"));
        });
        s.route("/a/api/5.0/address/updateDeliverAddr", r -> {
            JSONObject u = user(st, r, "lyHyxxId");
            JSONObject a = one(d.getJSONArray("addresses"), "id", r.param("id"));
            if (u == null || a == null || !memberId(u).equals(a.getString("lyHyxxId"))) {
                return err("地址不存在");
            }
            if (r.param("areaId") != null && !r.param("areaId").isEmpty()) {
                a.put("areaId", r.param("areaId"));
                a.put("lyXqxxId", r.param("areaId"));
            }
            return saveAddress(st, u, a, r.param("recvrName"), r.param("phoneNo"), r.param("spAddr"), r.param("isDefault"));
        });
        Handler delAddress = r -> {
            JSONObject a = one(d.getJSONArray("addresses"), "id", r.param("addressid") != null ? r.param("addressid") : r.param("id"));
            if (a == null) {
                return err("地址不存在");
            }
            d.getJSONArray("addresses").remove(a);
            List<JSONObject> rest = where(d.getJSONArray("addresses"), "lyHyxxId", a.getString("lyHyxxId"));
            if ("1".equals(a.getString("isDefault")) && !rest.isEmpty()) {
                rest.get(0).put("isDefault", "1");
            }
            return ok(a);
        };
        s.route("/a/app/delDeliverAddr", delAddress);
        s.route("/a/api/5.0/address/delDeliverAddr", delAddress);
    }

    /** A test's stand-in for the provider's payment notice on a shop order. */
    static boolean markPaid(Store st, String orderId) {
        JSONObject o = unpaid(st.data, orderId);
        if (o == null) {
            return false;
        }
        o.getJSONObject("paymentInfo").put("payTime", now());
        setState(o, 3, "订单已支付，等待配送");
        return true;
    }

    /** The Alipay order-info string PayTask would be handed (inert: no provider can be had). */
    static String alipayOrderInfo(String orderId, double amount, String subject) {
        return "partner=\"stand-in\"&seller_id=\"stand-in\"&out_trade_no=\"" + orderId + "\"&subject=\"" + subject
                + "\"&total_fee=\"" + MemberRoutes.moneyText(amount) + "\"&service=\"mobile.securitypay.pay\"&sign=\"\"";
    }

    /** The WeChat prepay data WXPayManager builds its PayReq from (inert: no provider can be had). */
    static JSONObject wechatPrepay(Store st, String orderId) {
        JSONObject res = new JSONObject();
        res.put("appid", "YOUR_WX_APP_ID");
        res.put("mch_id", "stand-in");
        res.put("prepay_id", newId(st, "wx") + "-" + orderId);
        return res;
    }

    private static JSONObject unpaid(JSONObject d, String orderId) {
        JSONObject o = one(d.getJSONArray("orders"), "id", orderId);
        return o != null && o.getIntValue("orderStat") == 1 && o.getJSONObject("paymentInfo").getDoubleValue("amountPayable") > 0 ? o : null;
    }

    private static JSONObject addToCart(Store st, JSONObject u, String skuId, String storeId, int count) {
        JSONObject d = st.data;
        JSONObject p = productOfSku(d, skuId);
        if (p == null || count < 1) {
            return null;
        }
        JSONObject item = null;
        for (JSONObject c : where(d.getJSONArray("carts"), "lyHyxxId", memberId(u))) {
            if (skuId.equals(c.getString("lySpsxId"))) {
                item = c;
            }
        }
        int total = (item == null ? 0 : item.getIntValue("count")) + count;
        if (total > sku(p, skuId).getIntValue("storage")) {
            return null;
        }
        if (item == null) {
            item = new JSONObject();
            item.put("id", newId(st, "cart"));
            item.put("lyHyxxId", memberId(u));
            item.put("lyMdxxId", storeId);
            item.put("lySpxxId", p.getString("id"));
            item.put("lySpsxId", skuId);
            item.put("createDate", now());
            d.getJSONArray("carts").add(item);
        }
        item.put("count", total);
        item.put("isSelect", "1");
        item.put("updateDate", now());
        countCart(st, memberId(u));
        return item;
    }

    /** Keeps the account's cartCount (answered at login) at the number of pieces in its cart. */
    private static void countCart(Store st, String memberId) {
        int n = 0;
        for (JSONObject item : where(st.data.getJSONArray("carts"), "lyHyxxId", memberId)) {
            n += item.getIntValue("count");
        }
        st.userById(memberId).put("cartCount", n);
    }

    private static List<JSONObject> cartItems(JSONObject d, String memberId, String cartIds) {
        List<JSONObject> res = new ArrayList<>();
        for (String id : ids(cartIds)) {
            JSONObject item = one(d.getJSONArray("carts"), "id", id);
            if (item != null && memberId.equals(item.getString("lyHyxxId"))) {
                res.add(item);
            }
        }
        return res;
    }

    /** A cart item as ShopModel. */
    private static JSONObject cartRow(JSONObject d, JSONObject item) {
        JSONObject p = productOfSku(d, item.getString("lySpsxId"));
        JSONObject k = sku(p, item.getString("lySpsxId"));
        JSONObject promo = new JSONObject();
        promo.put("promoPrice", k.get("unitPrice"));
        promo.put("salepromoReward", "0");
        promo.put("sum", 0);
        JSONObject spsx = new JSONObject();
        spsx.put("id", k.getString("id"));
        spsx.put("unitPrice", k.get("unitPrice"));
        spsx.put("costPrice", k.get("costPrice"));
        spsx.put("marktPrice", k.get("marktPrice"));
        spsx.put("attrVal", k.getString("skuSxzd4Names"));
        spsx.put("picUrl", picture(p));
        spsx.put("lyHdcxspqdCommon", promo);
        JSONObject row = (JSONObject) item.clone();
        row.put("productName", p.getString("productName"));
        row.put("storage", k.getIntValue("storage"));
        row.put("lySpsx", spsx);
        return row;
    }

    /** The legacy checkout page: default address, items, pick-up points, points, freight and usable coupons. */
    private static JSONObject settlement(Store st, JSONObject u, String storeId, List<JSONObject> items) {
        JSONObject d = st.data;
        JSONArray cartList = new JSONArray();
        double total = 0;
        for (JSONObject item : items) {
            JSONObject p = productOfSku(d, item.getString("lySpsxId"));
            JSONObject k = sku(p, item.getString("lySpsxId"));
            JSONObject row = (JSONObject) item.clone();
            row.put("productName", p.getString("productName"));
            row.put("attrVal", k.getString("skuSxzd4Names"));
            row.put("costPrice", k.getString("unitPrice"));
            row.put("marketPrice", k.getString("marktPrice"));
            row.put("picUrl", picture(p));
            row.put("storage", k.getString("storage"));
            cartList.add(row);
            total += k.getDoubleValue("unitPrice") * item.getIntValue("count");
        }
        JSONArray pickUp = new JSONArray();
        pickUp.addAll(where(d.getJSONArray("stores"), "id", storeId));
        if (pickUp.isEmpty()) {
            pickUp.add(d.getJSONArray("stores").get(0));
        }
        JSONObject score = new JSONObject();
        score.put("lyHyxxId", memberId(u));
        score.put("pointsSum", WalletRoutes.wallet(d, memberId(u)).getDoubleValue("pointsSum"));
        JSONObject freight = new JSONObject();
        freight.put("fee", FEE);
        freight.put("topLine", TOP_LINE);
        JSONObject res = new JSONObject();
        JSONObject address = defaultAddress(d, memberId(u));
        if (address != null) {
            res.put("defualtAddress", address);
        }
        res.put("cartList", cartList);
        res.put("pickUpLocation", pickUp);
        res.put("score", score);
        res.put("freight", freight);
        res.put("couponList", WalletRoutes.validCoupons(d, memberId(u), total));
        return res;
    }

    private static JSONObject defaultAddress(JSONObject d, String memberId) {
        for (JSONObject a : where(d.getJSONArray("addresses"), "lyHyxxId", memberId)) {
            if ("1".equals(a.getString("isDefault"))) {
                return a;
            }
        }
        return null;
    }

    private static String saveAddress(Store st, JSONObject u, JSONObject a, String name, String phone, String addr, String isDefault) {
        JSONObject d = st.data;
        if (a.getString("id") == null) {
            if (name == null || name.isEmpty() || phone == null || phone.isEmpty() || addr == null || addr.isEmpty()) {
                return err("请填写完整的收货信息");
            }
            a.put("id", newId(st, "addr"));
            a.put("lyHyxxId", memberId(u));
            a.put("addrName", "");
            a.put("idcard", "");
            a.put("isNewRecord", false);
            a.put("createDate", now());
            // an account's first address is its default
            a.put("isDefault", where(d.getJSONArray("addresses"), "lyHyxxId", memberId(u)).isEmpty() ? "1" : "0");
            d.getJSONArray("addresses").add(a);
        }
        if (name != null && !name.isEmpty()) {
            a.put("recvrName", name);
        }
        if (phone != null && !phone.isEmpty()) {
            a.put("phoneNo", phone);
        }
        if (addr != null && !addr.isEmpty()) {
            a.put("spAddr", addr);
            a.put("addr", addr);
        }
        if ("1".equals(isDefault)) {
            for (JSONObject other : where(d.getJSONArray("addresses"), "lyHyxxId", memberId(u))) {
                other.put("isDefault", "0");
            }
            a.put("isDefault", "1");
        }
        a.put("updateDate", now());
        return ok(a);
    }

    private static JSONObject payment(String isCredit, double amount) {
        JSONObject pay = new JSONObject();
        pay.put("isCredit", isCredit);
        pay.put("advPayment", money(amount));
        pay.put("installment", 0);
        pay.put("installmentCount", "");
        pay.put("installmentRate", "");
        pay.put("installmentTips", "");
        pay.put("amountPayable", money(amount));
        pay.put("payMode", "1");
        pay.put("payTime", "");
        pay.put("freightPayment", 0);
        pay.put("discountAmount", 0);
        pay.put("offAmount", 0);
        pay.put("couponAmount", 0);
        return pay;
    }

    /** An order line in the shapes both generations read (ProductInfoModel and MyOrderProductListModel). */
    private static JSONObject orderItem(JSONObject p, JSONObject k, int count, double price) {
        JSONObject line = new JSONObject();
        // the line's id: what the rating screen sends back as itemid (one line per SKU in an order)
        line.put("id", k.getString("id"));
        line.put("lySpxxId", p.getString("id"));
        line.put("lySpsxId", k.getString("id"));
        line.put("ly4SpsxSkuId", k.getString("id"));
        line.put("productName", p.getString("productName"));
        line.put("attrVal", k.getString("skuSxzd4Names"));
        line.put("skuAttr", k.getString("skuSxzd4Names"));
        line.put("produtPic", picture(p));
        line.put("priceTag", price);
        line.put("costPrice", k.getDoubleValue("costPrice"));
        line.put("amount", count);
        line.put("amout", count);
        line.put("isComment", 0);
        return line;
    }

    private static JSONObject newOrder(Store st, JSONObject u, String storeId, JSONObject address, JSONArray products, JSONObject pay) {
        JSONObject d = st.data;
        JSONObject o = new JSONObject();
        String id = newId(st, "o");
        o.put("id", id);
        o.put("orderCode", "QG" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + id.substring(1));
        o.put("serial", id.substring(1));
        o.put("lyHyxxId", memberId(u));
        o.put("lyMdxxId", storeId);
        JSONObject store = one(d.getJSONArray("stores"), "id", storeId);
        o.put("storeName", store == null ? "" : store.getString("storeName"));
        o.put("createDate", now());
        o.put("orderDate", now());
        o.put("updateDate", now());
        o.put("isComment", 0);
        o.put("deliverMode", "1");
        o.put("remarks", "");
        o.put("billId", "");
        o.put("contractId", "");
        o.put("addressInfo", address == null ? new JSONObject() : address.clone());
        o.put("deliverAddress", address == null ? new JSONObject() : address.clone());
        JSONObject courier = new JSONObject();
        courier.put("kdyName", store == null ? "" : store.getString("storeName"));
        courier.put("phone", store == null ? "" : store.getString("phone"));
        courier.put("fsmDate", "");
        courier.put("ssmDate", "");
        o.put("lyKdyDd", courier);
        o.put("productList", products);
        o.put("paymentInfo", pay);
        o.put("track", new JSONArray());
        setState(o, 1, "订单已提交");
        d.getJSONArray("orders").add(o);
        return o;
    }

    private static void setState(JSONObject o, int state, String handleInfo) {
        o.put("orderStat", state);
        for (String[] s : STATES) {
            if (s[0].equals(String.valueOf(state))) {
                o.put("orderStateLabel", s[1]);
            }
        }
        o.put("updateDate", now());
        if (state == 3) {
            o.getJSONObject("lyKdyDd").put("fsmDate", now());
        }
        track(o, handleInfo);
    }

    private static void track(JSONObject o, String handleInfo) {
        JSONObject step = new JSONObject();
        step.put("createDate", now());
        step.put("handleInfo", handleInfo);
        o.getJSONArray("track").add(step);
    }
}
