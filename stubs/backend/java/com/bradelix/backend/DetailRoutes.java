package com.bradelix.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static com.bradelix.backend.BackendServer.err;
import static com.bradelix.backend.BackendServer.ok;
import static com.bradelix.backend.MemberRoutes.one;
import static com.bradelix.backend.MemberRoutes.picture;
import static com.bradelix.backend.MemberRoutes.product;
import static com.bradelix.backend.MemberRoutes.where;

/**
 * Stand-in for the app's backend: the detail pages of the jobs and products of {@link Routes} that it does not
 * answer, a part-time job (JobDetailActivity) and the legacy product detail (ProductInfoActivity),
 * read from the same {@link Store#data} lists.
 */
class DetailRoutes {

    static void register(BackendServer s) {
        final JSONObject d = s.store.data;

        s.route("/a/api/5.0/parttime/info", r -> {
            JSONObject job = one(d.getJSONArray("jobs"), "id", r.param("jobid"));
            if (job == null) {
                return err("该兼职已下线");
            }
            // the job with its type as a label, as its cost type already is
            JSONObject res = (JSONObject) job.clone();
            res.put("jobType", one(d.getJSONArray("jobDict"), "value", job.getString("jobType")).getString("label"));
            return ok(res);
        });

        // the product with its first SKU, its sale event and its comments' average mark
        s.route("/a/app/getProductInfo", r -> {
            JSONObject p = product(d, r.param("productid"));
            if (p == null) {
                return err("商品已下架");
            }
            JSONObject sku = p.getJSONArray("skus").getJSONObject(0);
            JSONObject res = new JSONObject();
            res.put("productId", p.getString("id"));
            res.put("productName", p.getString("productName"));
            res.put("attrId", sku.getString("id"));
            res.put("attrVal", sku.getString("skuSxzd4Names"));
            res.put("unitPrice", sku.get("unitPrice"));
            res.put("marketPrice", sku.get("marktPrice"));
            res.put("picUrl", picture(p));
            res.put("productDesc", p.getJSONObject("spjs").getString("basInfo"));
            res.put("parameter", p.getJSONObject("spjs").getString("techSpc"));
            for (Object o : d.getJSONArray("events")) {
                JSONObject event = (JSONObject) o;
                JSONObject item = one(event.getJSONArray("lyHdcxspqdList"), "lySpxxId", p.getString("id"));
                if (item != null) {
                    JSONObject promo = new JSONObject();
                    promo.put("salepromoName", event.getString("salepromoName"));
                    promo.put("salepromoContent", item.getString("attrVal") + " 活动价 ¥" + item.getString("promoPrice"));
                    res.put("lyHdcxspqdCommon", promo);
                }
            }
            List<JSONObject> comments = where(d.getJSONArray("comments"), "lySpxxId", p.getString("id"));
            double marks = 0;
            for (JSONObject c : comments) {
                marks += Double.parseDouble(c.getString("estmtMark"));
            }
            JSONObject evaluation = new JSONObject();
            evaluation.put("sales", p.getIntValue("sales"));
            evaluation.put("avgScore", comments.isEmpty() ? "" : String.valueOf(marks / comments.size()));
            res.put("lySppjdfxxCommon", evaluation);
            return ok(res);
        });
    }
}
