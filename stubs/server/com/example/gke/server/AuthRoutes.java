package com.example.gke.server;

import com.google.gson.JsonObject;

/**
 * Login, password change and reset (LoginService), the user's profile and the device report
 * (CommonService). Passwords arrive RSA-encrypted with the key of getPuplicKey.
 */
final class AuthRoutes implements ReplacementServer.Domain {
    static final String PHONE_NOT_EXIST = "gke.micservice.course.service.user.phone.not.exist";

    @Override
    public void register(ReplacementServer server) {
        server.api("POST", "user/loginController/getPuplicKey", call -> Reply.ok(call.store.publicKey()));
        server.api("POST", "user/loginController/login", AuthRoutes::login);
        server.api("GET", "user/password/captcha", AuthRoutes::sendSmsCode);
        server.api("PUT", "user/password/captcha", AuthRoutes::resetPassword);
        server.api("GET", "user/password", AuthRoutes::modifyPassword);
        server.api("GET", "user/home/userinfo/show", AuthRoutes::userInfo);
        server.api("POST", "user/login/phone/info", AuthRoutes::deviceReport);
    }

    /** The account typed at login may be the account name or the mobile. */
    private static JsonObject findUser(Store store, String account) {
        JsonObject user = store.find("users", "account", account);
        return user != null ? user : store.find("users", "mobile", account);
    }

    private static Reply login(Call call) {
        JsonObject user = findUser(call.store, call.param("mobile"));
        String password = call.store.decrypt(call.param("password"));
        if (user == null || !user.get("password").getAsString().equals(password)) {
            return Reply.fail("user-password-error", "Wrong account or password");
        }
        String userId = user.get("userId").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        data.addProperty("ticket", call.store.newTicket(userId));
        data.add("mobile", user.get("mobile"));
        data.add("avatar", user.get("avatar"));
        data.add("userNameInCurrentTenant", user.get("userNameInCurrentTenant"));
        return Reply.ok(data);
    }

    private static Reply sendSmsCode(Call call) {
        if (call.store.find("users", "mobile", call.param("mobile")) == null) {
            return Reply.fail("phone-not-exist", PHONE_NOT_EXIST);
        }
        call.store.newSmsCode(call.param("mobile"));
        return Reply.ok(true);
    }

    /** Envelope success with data {success, message}: the app reads the inner flag. */
    private static Reply resetPassword(Call call) {
        String mobile = call.param("mobile");
        JsonObject user = call.store.find("users", "mobile", mobile);
        String code = call.store.smsCode(mobile);
        String newPassword = call.store.decrypt(call.param("newPassword"));
        JsonObject data = new JsonObject();
        if (user == null || code == null || !code.equals(call.param("captcha"))) {
            data.addProperty("success", false);
            data.addProperty("message", "The verification code is wrong");
        } else if (newPassword == null || newPassword.isEmpty()) {
            data.addProperty("success", false);
            data.addProperty("message", "The new password could not be read");
        } else {
            user.addProperty("password", newPassword);
            call.store.removeSmsCode(mobile);
            call.store.revokeTickets(user.get("userId").getAsString());
            data.addProperty("success", true);
            data.addProperty("message", "Password reset");
        }
        return Reply.ok(data);
    }

    private static Reply modifyPassword(Call call) {
        JsonObject user = call.user();
        String oldPassword = call.store.decrypt(call.param("oldPassword"));
        String newPassword = call.store.decrypt(call.param("newPassword"));
        if (!user.get("password").getAsString().equals(oldPassword)) {
            return Reply.fail("old-password-error", "The old password is wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return Reply.fail("new-password-error", "The new password could not be read");
        }
        user.addProperty("password", newPassword);
        return Reply.ok("Password changed");
    }

    /** The profile (PersonalBean): filePath is the avatar, tenantOrgs the user's organisations. */
    private static Reply userInfo(Call call) {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.add("filePath", user.get("avatar"));
        for (String field : new String[]{"nickName", "signature", "identificationCard", "city", "remark",
                "empNo", "name", "phone", "email", "position", "createTime", "tenantOrgs"}) {
            data.add(field, user.get(field));
        }
        return Reply.ok(data);
    }

    private static Reply deviceReport(Call call) {
        JsonObject row = new JsonObject();
        row.addProperty("id", call.store.nextId());
        row.add("userId", call.user().get("userId"));
        for (String field : new String[]{"phoneName", "systemName", "systemVersion", "gkeVersion", "code",
                "company", "equipmentMode"}) {
            row.addProperty(field, call.param(field));
        }
        row.addProperty("time", System.currentTimeMillis());
        call.store.insert("deviceLogs", row);
        return Reply.ok(row.get("id").getAsString());
    }
}
