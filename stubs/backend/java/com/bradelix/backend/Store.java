package com.bradelix.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend: its database, kept in memory for the run. {@link #data} is
 * stubs/backend/seed.json as parsed at start and is changed by the write endpoints; accounts live in
 * data.users, each {phone, password (the md5 the app sends), uuid, key, payPwd, areaId, memberInfo{...}}.
 */
public class Store {

    private static final String SEED = "stubs/backend/seed.json";

    public final JSONObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
    }

    public synchronized JSONObject userByPhone(String phone) {
        return find("phone", phone);
    }

    /** The account whose login uuid this is, null if none. */
    public synchronized JSONObject userByUuid(String uuid) {
        return find("uuid", uuid);
    }

    /** The account of that member id (memberInfo.id, sent as memberid / lyHyxxId / hyxxId / userId), null if none. */
    public synchronized JSONObject userById(String memberId) {
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getJSONObject("memberInfo").getString("id").equals(memberId)) {
                return u;
            }
        }
        return null;
    }

    /** Registers a new account with the password hash the app sends. */
    public synchronized JSONObject addUser(String phone, String password) {
        JSONArray users = data.getJSONArray("users");
        String id = String.valueOf(1000 + users.size() + 1);
        JSONObject member = new JSONObject();
        member.put("id", id);
        member.put("nickname", phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone);
        member.put("phoneNo", phone);
        member.put("avatarUrl", "/picturePath/avatar/1.png");
        member.put("refereeCodeDlzh", "R" + id);
        member.put("gender", -1);
        member.put("birth", "");
        member.put("campusName", "");
        JSONObject u = new JSONObject();
        u.put("phone", phone);
        u.put("password", password);
        u.put("payPwd", "");
        u.put("areaId", "");
        u.put("cartCount", 0);
        u.put("memberInfo", member);
        JSONObject account = new JSONObject();
        account.put("createDate", MemberRoutes.now());
        u.put("userAccount", account);
        users.add(u);
        return u;
    }

    /** Opens the account's session on its first login: a uuid and a signing key (with the '@' the app cuts its key at). */
    public synchronized JSONObject login(JSONObject user) {
        if (user.getString("uuid") == null || user.getString("uuid").isEmpty()) {
            user.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            user.put("key", UUID.randomUUID().toString().replace("-", "").substring(0, 16) + "@" + user.getJSONObject("memberInfo").getString("id"));
        }
        return user;
    }

    /** Makes and remembers a new 6-digit SMS code for that phone. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to that phone, null if none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private JSONObject find(String key, String value) {
        if (value == null) {
            return null;
        }
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }
}
