package com.bradelix.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.one;
import static com.bradelix.backend.MemberRoutes.page;
import static com.bradelix.backend.MemberRoutes.picture;
import static com.bradelix.backend.MemberRoutes.product;
import static com.bradelix.backend.MemberRoutes.where;

/**
 * Stand-in for the app's backend: accounts, SMS codes, areas, campuses and stores, the home
 * feed, the catalogue and search, jobs, version check, feedback and push alias, answered from
 * {@link Store#data}.
 */
class Routes {

    static void register(BackendServer s) {
        final Store st = s.store;
        final JSONObject d = st.data;

        // ---- account ----
        Handler sms = r -> {
            String phone = r.param("phone");
            BackendServer.log("SMS to " + phone + ": 您的验证码是 " + st.newSmsCode(phone));
            return ok(new JSONObject());
        };
        s.route("/a/app/registSMSgenerate", sms);
        s.route("/a/app/updatePwdSMSgenerate", sms);
        s.route("/a/app/idiotsSMSgenerate", sms);
        s.route("/f/app/sendMess", sms);

        s.route("/a/app/login", r -> {
            if (r.param("phone") == null) {
                JSONObject u = st.userByUuid(r.param("uuid"));
                return u == null ? err("登录已失效，请重新登录") : session(st, u);
            }
            JSONObject u = st.userByPhone(r.param("phone"));
            if (u == null) {
                return err("该手机号未注册");
            }
            if (!u.getString("password").equalsIgnoreCase(r.param("password"))) {
                return err("密码错误");
            }
            return session(st, u);
        });
        s.route("/a/app/regist", r -> {
            String phone = r.param("phone");
            if (st.userByPhone(phone) != null) {
                return err("该手机号已注册");
            }
            if (!codeMatches(st, phone, r.param("code"))) {
                return err("验证码错误");
            }
            JSONObject u = st.addUser(phone, r.param("password"));
            u.put("refereecode", r.param("refereecode"));
            u.put("areaId", area(d, r.param("campusid")));
            return ok(u.getJSONObject("memberInfo"));
        });
        s.route("/a/app/quickRegnLogin", r -> {
            String phone = r.param("phone");
            String code = r.param("code") != null ? r.param("code") : r.param("validcode");
            if (!codeMatches(st, phone, code)) {
                return err("验证码错误");
            }
            JSONObject u = st.userByPhone(phone);
            return session(st, u != null ? u : st.addUser(phone, ""));
        });
        s.route("/a/app/recoverPassword", r -> {
            JSONObject u = st.userByPhone(r.param("phone"));
            if (u == null) {
                return err("该手机号未注册");
            }
            if (!codeMatches(st, r.param("phone"), r.param("validcode"))) {
                return err("验证码错误");
            }
            u.put("password", r.param("newpassword"));
            return ok(new JSONObject());
        });
        s.route("/a/app/recoverPayPWD", r -> {
            JSONObject u = st.userById(r.param("memberid"));
            if (u == null || !u.getString("phone").equals(r.param("phone"))) {
                return err("手机号与账号不符");
            }
            if (!codeMatches(st, r.param("phone"), r.param("validCode"))) {
                return err("验证码错误");
            }
            u.put("payPwd", r.param("paypwd"));
            return ok(new JSONObject());
        });
        s.route("/f/app/saveUser", r -> {
            JSONObject u = st.userByUuid(r.param("uuid"));
            if (u == null) {
                u = st.userById(r.param("uuid"));
            }
            if (u == null) {
                return err("请先登录");
            }
            if (!codeMatches(st, r.param("phone"), r.param("code"))) {
                return err("验证码错误");
            }
            u.put("xyPhone", r.param("phone"));
            u.put("xyPassword", r.param("password"));
            return ok(new JSONObject());
        });
        s.route("/a/app/getMemberInfoByUuid", r -> {
            JSONObject u = r.param("uuid") != null ? st.userByUuid(r.param("uuid")) : st.userById(r.param("memberid"));
            return u == null ? err("登录已失效，请重新登录") : ok(u.getJSONObject("memberInfo"));
        });
        s.route("/a/app/updateMemberInfo", r -> {
            JSONObject u = st.userById(r.param("memberid"));
            if (u == null) {
                return err("请先登录");
            }
            JSONObject m = u.getJSONObject("memberInfo");
            if (r.param("nickname") != null) {
                m.put("nickname", r.param("nickname"));
            }
            if (r.param("avatarurl") != null) {
                m.put("avatarUrl", "/picturePath/avatar/" + r.param("avatarurl") + ".png");
            }
            if (r.param("birth") != null) {
                m.put("birth", r.param("birth"));
            }
            if (r.param("gender") != null) {
                m.put("gender", Integer.parseInt(r.param("gender")));
            }
            String campus = r.param("campusid") != null ? r.param("campusid") : r.param("schoolAddressId");
            if (campus != null && !campus.isEmpty()) {
                JSONObject c = campus(d, campus);
                if (c == null) {
                    return err("学校不存在");
                }
                m.put("campusId", campus);
                m.put("campusName", c.getString("campusName"));
            }
            return ok(m);
        });

        // ---- area / school / store ----
        s.route("/a/api/5.0/area/list", r -> ok(d.getJSONArray("areas")));
        s.route("/a/api/5.0/address/updateUserArea", r -> {
            JSONObject u = st.userById(r.param("lyHyxxId"));
            if (u == null) {
                return err("请先登录");
            }
            u.put("areaId", r.param("areaId"));
            JSONObject res = new JSONObject();
            res.put("areaId", r.param("areaId"));
            return ok(res);
        });
        s.route("/a/app/queryCampusList", r -> ok(d.getJSONArray("campuses")));
        s.route("/a/app/queryCampusInfo", r -> {
            JSONObject c = campus(d, r.param("campusid"));
            if (c == null) {
                return err("学校不存在");
            }
            JSONArray stores = new JSONArray();
            for (JSONObject store : where(d.getJSONArray("stores"), "campusid", r.param("campusid"))) {
                JSONObject mdxx = new JSONObject();
                mdxx.put("id", store.getString("id"));
                mdxx.put("storeName", store.getString("storeName"));
                JSONObject xqxx = new JSONObject();
                xqxx.put("id", c.getString("id"));
                xqxx.put("campusName", c.getString("campusName"));
                JSONObject item = new JSONObject();
                item.put("mdxx", mdxx);
                item.put("xqxx", xqxx);
                stores.add(item);
            }
            JSONObject res = new JSONObject();
            res.put("campusinfo", c);
            res.put("storelist", stores);
            return ok(res);
        });
        s.route("/a/api/4.0/store/list", r -> ok(where(d.getJSONArray("stores"), "campusid", r.param("campusid"))));

        // ---- home ----
        s.route("/a/app/getAppHomePageList", r -> ok(d.getJSONObject("home")));
        s.route("/a/api/5.0/mqueue/homelist5_1", r -> ok(d.getJSONObject("homelist")));
        s.route("/a/app/getEventProductListPage", r -> {
            List<JSONObject> events = where(d.getJSONArray("events"), "id", r.param("eventid"));
            return events.isEmpty() ? err("活动已结束") : ok(events.get(0));
        });
        s.route("/a/app/getHomePageCoupon", r -> ok(where(d.getJSONArray("coupons"), "lyHyxxId", r.param("memberid"))));
        s.route("/a/app/searchHotProducts", r -> {
            JSONArray res = new JSONArray();
            for (Object o : d.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (p.getBooleanValue("hot")) {
                    res.add(searchItem(p, firstSku(p)));
                }
            }
            return ok(res);
        });

        // ---- categories / products / search ----
        s.route("/a/api/4.0/category/plist", r -> ok(where(d.getJSONArray("categories"), "parentId", r.param("categoryid"))));
        s.route("/a/api/4.0/category/clist", r -> ok(page(where(d.getJSONArray("categories"), "parentId", r.param("pid")), r).get("list")));
        s.route("/a/api/4.0/category/item", r -> {
            List<JSONObject> c = where(d.getJSONArray("categories"), "id", r.param("categoryid"));
            return c.isEmpty() ? err("分类不存在") : ok(c.get(0));
        });
        s.route("/a/api/4.0/product/list", r -> {
            JSONArray items = new JSONArray();
            for (JSONObject p : search(d, r.param("categoryid"), r.param("keywords"))) {
                items.add(listItem(d, p, firstSku(p)));
            }
            return ok(page(items, r));
        });
        s.route("/a/api/4.0/product/keywords", r -> {
            JSONArray items = new JSONArray();
            for (JSONObject p : search(d, null, r.param("keywords"))) {
                items.add(listItem(d, p, firstSku(p)));
            }
            return ok(page(items, r).get("list"));
        });
        s.route("/a/app/searchStoreProducts", r -> {
            JSONArray items = new JSONArray();
            for (JSONObject p : search(d, null, r.param("keywords"))) {
                items.add(searchItem(p, firstSku(p)));
            }
            JSONObject res = page(items, r);
            res.put("result", res.remove("list"));
            res.put("firstPage", res.remove("firstpage"));
            return res.toJSONString();
        });
        s.route("/a/api/4.0/product/info", r -> {
            JSONObject p = product(d, r.param("productid"));
            JSONObject sku = p == null ? null : one(p.getJSONArray("skus"), "id", r.param("skuid"));
            if (sku == null) {
                return err("商品已下架");
            }
            JSONObject spxx = new JSONObject();
            spxx.put("id", p.getString("id"));
            spxx.put("productName", p.getString("productName"));
            spxx.put("picturesUrl", p.getString("picturesUrl"));
            spxx.put("additional", p.getString("additional"));
            spxx.put("originPlace", p.getString("originPlace"));
            spxx.put("ly4Spfl", spfl(d, p));
            JSONObject res = new JSONObject();
            res.put("spsxSku", listItem(d, p, sku));
            res.put("storage", storage(sku));
            res.put("spflsxMap", p.getJSONObject("attrs"));
            res.put("spxx", spxx);
            res.put("spjs", p.getJSONObject("spjs"));
            return ok(res);
        });
        s.route("/a/api/4.0/product/sku", r -> {
            JSONObject p = product(d, r.param("productid"));
            if (p == null) {
                return err("商品已下架");
            }
            HashSet<String> wanted = new HashSet<>(Arrays.asList(r.param("attributeids").split(",")));
            for (Object o : p.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) o;
                if (new HashSet<>(Arrays.asList(sku.getString("skuSxzd4Ids").split("/"))).equals(wanted)) {
                    JSONObject res = new JSONObject();
                    res.put("spsxSku", listItem(d, p, sku));
                    res.put("storage", storage(sku));
                    return ok(res);
                }
            }
            return err("该规格暂无商品");
        });
        s.route("/a/app/findCommentListPage", r -> {
            JSONObject res = page(where(d.getJSONArray("comments"), "lySpxxId", r.param("productid")), r);
            res.put("result", res.remove("list"));
            res.put("firstPage", res.remove("firstpage"));
            return res.toJSONString();
        });

        // ---- jobs ----
        s.route("/a/api/5.0/parttime/list", r -> {
            List<JSONObject> jobs = new ArrayList<>();
            for (Object o : d.getJSONArray("jobs")) {
                JSONObject j = (JSONObject) o;
                if (matches(r.param("areaId"), j.getString("areaId")) && matches(r.param("jobType"), j.getString("jobType"))
                        && matches(r.param("costType"), j.getString("costValue"))) {
                    jobs.add(j);
                }
            }
            JSONObject res = page(jobs, r);
            res.put("jobs", res.remove("list"));
            res.put("jobDict", d.getJSONArray("jobDict"));
            res.put("costDict", d.getJSONArray("costDict"));
            res.put("areaDict", d.getJSONArray("areaDict"));
            res.put("postType", d.getJSONArray("postType"));
            return ok(res);
        });
        s.route("/a/api/4.0/part_time/hotList", r -> {
            JSONObject res = new JSONObject();
            res.put("jobs", where(d.getJSONArray("jobs"), "hot", "true"));
            res.put("jobDict", d.getJSONArray("jobDict"));
            res.put("costDict", d.getJSONArray("costDict"));
            return ok(res);
        });
        s.route("/a/api/4.0/part_time/preCommit", r -> {
            JSONObject u = st.userById(r.param("lyHyxxId"));
            if (u == null) {
                return err("请先登录");
            }
            JSONObject res = new JSONObject();
            res.put("name", u.getJSONObject("memberInfo").getString("nickname"));
            res.put("phone", u.getString("phone"));
            res.put("qq", "");
            for (JSONObject a : where(d.getJSONArray("jobApplications"), "phone", u.getString("phone"))) {
                res.put("name", a.getString("name"));
                res.put("qq", a.getString("qq"));
            }
            res.put("lyXqxxId", u.getString("areaId"));
            res.put("campusName", u.getJSONObject("memberInfo").getString("campusName"));
            return ok(res);
        });
        s.route("/a/api/5.0/parttime/application", r -> {
            if (one(d.getJSONArray("jobs"), "id", r.param("ly4ZjxxId")) == null) {
                return err("该兼职已下线");
            }
            JSONObject a = new JSONObject(new HashMap<String, Object>(r.form()));
            d.getJSONArray("jobApplications").add(a);
            return ok(a);
        });

        // ---- version, feedback, push ----
        s.route("/a/api/4.0/version/android_app", r -> ok(d.getJSONObject("version")));
        s.route("/a/app/adviceSubmit", r -> {
            JSONObject a = new JSONObject(new HashMap<String, Object>(r.form()));
            d.getJSONArray("feedback").add(a);
            return ok(a);
        });
        s.route("/a/api/4.0/version/jpushInsert", r -> {
            JSONArray aliases = d.getJSONArray("pushAliases");
            aliases.removeAll(where(aliases, "lyHyxxId", r.param("lyHyxxId")));
            JSONObject a = new JSONObject(new HashMap<String, Object>(r.form()));
            aliases.add(a);
            return ok(a);
        });
    }

    /** The whole-body UserModel answered by login and quick login. */
    private static String session(Store st, JSONObject u) {
        st.login(u);
        JSONObject res = new JSONObject();
        res.put("uuid", u.getString("uuid"));
        res.put("key", u.getString("key"));
        res.put("cartCount", u.getIntValue("cartCount"));
        res.put("memberInfo", u.getJSONObject("memberInfo"));
        res.put("userAccount", u.getJSONObject("userAccount"));
        return res.toJSONString();
    }

    private static boolean codeMatches(Store st, String phone, String code) {
        return code != null && code.equals(st.smsCode(phone));
    }

    /** Empty filter values match everything. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static JSONObject campus(JSONObject d, String id) {
        for (Object o : d.getJSONArray("campuses")) {
            JSONObject c = one(((JSONObject) o).getJSONArray("campuslist"), "id", id);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The area whose store this is (registration sends the area's store id as campusid). */
    private static String area(JSONObject d, String storeId) {
        for (Object o : d.getJSONArray("areas")) {
            JSONObject a = one(((JSONObject) o).getJSONArray("areas"), "storeId", storeId);
            if (a != null) {
                return a.getString("id");
            }
        }
        return "";
    }

    private static JSONObject firstSku(JSONObject p) {
        return p.getJSONArray("skus").getJSONObject(0);
    }

    /** Products of that category (or of its sub-categories) whose name or SKU names hold the keywords. */
    private static List<JSONObject> search(JSONObject d, String categoryId, String keywords) {
        List<JSONObject> res = new ArrayList<>();
        for (Object o : d.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            String cat = p.getString("categoryid");
            boolean inCategory = categoryId == null || categoryId.isEmpty() || categoryId.equals(cat)
                    || categoryId.equals(one(d.getJSONArray("categories"), "id", cat).getString("parentId"));
            boolean hasWords = keywords == null || keywords.trim().isEmpty();
            for (Object k : p.getJSONArray("skus")) {
                String title = p.getString("productName") + " " + ((JSONObject) k).getString("skuSxzd4Names");
                hasWords |= keywords != null && title.toLowerCase().contains(keywords.trim().toLowerCase());
            }
            if (inCategory && hasWords) {
                res.add(p);
            }
        }
        return res;
    }

    private static JSONObject spfl(JSONObject d, JSONObject p) {
        JSONObject c = one(d.getJSONArray("categories"), "id", p.getString("categoryid"));
        JSONObject spfl = new JSONObject();
        spfl.put("id", c.getString("id"));
        spfl.put("parentId", c.getString("parentId"));
        spfl.put("qgSchemeCode", c.getString("qgSchemeCode"));
        spfl.put("qgSchemeName", c.getString("qgSchemeName"));
        return spfl;
    }

    /** A SKU as ProductListItemModel (product/list, keywords, info's spsxSku). */
    private static JSONObject listItem(JSONObject d, JSONObject p, JSONObject sku) {
        JSONObject spxx = new JSONObject();
        spxx.put("id", p.getString("id"));
        JSONObject item = new JSONObject();
        for (String k : new String[]{"id", "skuSxzd4Ids", "skuSxzd4Names", "unitPrice", "costPrice", "marktPrice",
                "fqState", "jfState", "yfState", "yhjState"}) {
            item.put(k, sku.get(k));
        }
        item.put("skuCode", sku.getString("id"));
        item.put("productTitle", p.getString("productName") + " " + sku.getString("skuSxzd4Names"));
        item.put("picUrl", picture(p));
        item.put("ly4Spxx", spxx);
        item.put("ly4Spfl", spfl(d, p));
        return item;
    }

    /** A SKU's stock as ProductLySpStorageModel. */
    private static JSONObject storage(JSONObject sku) {
        JSONObject st = new JSONObject();
        for (String k : new String[]{"storage", "state", "fqState", "jfState", "yfState", "yhjState", "hgState", "mxState"}) {
            st.put(k, sku.get(k));
        }
        st.put("id", sku.getString("id"));
        return st;
    }

    /** A SKU as the legacy search row / hot product (SearchProInfo, HomeHotProductModel). */
    private static JSONObject searchItem(JSONObject p, JSONObject sku) {
        JSONObject promo = new JSONObject();
        promo.put("promoPrice", sku.get("unitPrice"));
        promo.put("salepromoReward", "0");
        promo.put("sum", 0);
        JSONObject sales = new JSONObject();
        sales.put("sales", p.getIntValue("sales"));
        JSONObject item = new JSONObject();
        item.put("id", sku.getString("id"));
        item.put("productId", p.getString("id"));
        item.put("attrId", sku.getString("id"));
        item.put("productName", p.getString("productName"));
        item.put("attrVal", sku.getString("skuSxzd4Names"));
        item.put("picUrl", picture(p));
        item.put("unitPrice", sku.get("unitPrice"));
        item.put("marketPrice", sku.get("marktPrice"));
        item.put("storage", sku.get("storage"));
        item.put("putAway", "Y");
        item.put("lyHdcxspqdCommon", promo);
        item.put("lySppjdfxxCommon", sales);
        return item;
    }
}
