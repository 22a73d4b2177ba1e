package stubs.paths;

import static stubs.ApiStubServer.itemWith;
import static stubs.ApiStubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import stubs.ApiStubServer;

/**
 * Stand-in for the login service and the user's addresses. It keeps accounts by phone (13800000000,
 * password secret123, from the start; a code login, a tourist bind or a password reset of a new
 * phone registers it as a new user, status 1 on its first login). A password login finds the
 * account by phone or email and decrypts the password (sent RSA-encrypted by unnamed.Encryptor)
 * with the private half of the key made for this build; an unknown account or a wrong password is
 * refused with code 11. Codes are taken as they come, since no SMS is sent. The app sends no
 * session, so the account of the last login is the logged-in one: its password is changed when the
 * old one matches (else HTTP 401). A verified code, or an email account's
 * password, gets a new token, which moves the account that
 * asked for it to a new phone once (an unknown token: 401; a phone that has an account: 409). A
 * saved address gets the next id and joins the user's address list (held under
 * "GET /android/user/addresses"); an address changed or deleted by its id is changed in or taken
 * out of that list.
 */
public final class AccountPaths {
    private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAKdS/oQNWsmIc5umop4Z0pBq9KPiShOO+ricMZrnfned0NJhVEqfdNrwF5qJhltnjOuJX7SoimHszrMP7I1p1wtsMBjGWDFcUeYOIczqBvUVPECAqZwM2u64ucA9oHxFXivvoRAlKibW7NqklDZfx4LJ5ycY5NcGvLuBvhO0ufu/AgMBAAECgYAFIwslSrOq1EGYWblMWUaZoG76SQw1JYKVAFaVht3fFj0++DX6RIL15cETwX0aeUdeQ81oYnQ9JWQDI04D2Wf8qRKOMtCbo8KatNHhzTk3bbsrVt5TAuVAB8EvH/3VdDVzhSFVsLsZXY9gu3d9w7So2JwOCsghxLGQqSGBTRcWgQJBANYDZhu7n21yoqasOGjV3qkUaYFMwZO4yPcHqU1wOUbEHQtXUzXTThemcBN7no2zFroZf5U4QXoVo9vL+zgtktECQQDIJq7t8cK+vuLHEPvvP8OZHw0yC7EX5DFVpP/i1Xw+3kqedCFxh3BUTT/2WRKUMFgNJNsQ4nZmDr6/oFrUCamPAkEAnfheS4Q/lvMyGiMvdDrBoz587kMw9BBGzwkpsA5xSMoDwlZQBoAVuaFSQx9RlrilwvKFWSjwM+R7UgeMRRhmsQJBAIOTgo3jz71raVOqI6StS11+30LWEs588b22oY0yAOKnaXBvMYkbm0mgGvtMpP0MJuZFI0ofRexjpxv8Q5l+3JsCQE/bDb4sEMVA8aFvRRuksdFrs8459JGEwQbIrzdUX/mGi65P4m+CvcMukbrdYlubJxsDId+eg6zhfcWrtHsNCYk=";
    private static final Map<String, JsonObject> accounts = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    /** The phone that each token issued for a verified code may move. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static String signedIn;
    /** The account of the last login; before any, the one held from the start. */
    private static JsonObject signedInAccount;
    private static final AtomicInteger nextId = new AtomicInteger(2001);
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "province", "city", "county", "address"};

    public static void register(ApiStubServer server) {
        JsonObject held = user(1001, "13800000000");
        held.addProperty("status", 0);
        accounts.put("13800000000", held);
        signedInAccount = held;
        passwords.put("13800000000", "secret123");
        server.handle("POST /android/users/loginV2", r -> {
            String account = r.param("phone") != null ? r.param("phone") : r.param("email");
            JsonObject user = accounts.get(account);
            if (user == null || !decrypt(r.param("password")).equals(passwords.get(account))) {
                return "{\"code\":11,\"msg\":\"账号或密码错误\",\"data\":null}";
            }
            return ok(login(user));
        });
        server.handle("POST /android/users/quicklogin", r -> ok(login(account(r.param("phone")))));
        server.handle("POST /android/tourist/bindV2", r -> ok(login(account(r.param("phone")))));
        server.handle("POST /android/users/password/reset", r -> {
            String phone = r.param("phone");
            account(phone);
            passwords.put(phone, decrypt(r.param("password")));
            return ok(new JsonPrimitive(true));
        });
        server.handle("PUT /android/user/password", r -> {
            if (!decrypt(r.param("oldPassword")).equals(passwords.get(signedIn))) {
                r.status = 401;
                return "{\"code\":401,\"msg\":\"旧密码错误\",\"data\":null}";
            }
            passwords.put(signedIn, decrypt(r.param("newPassword")));
            return ok(new JsonPrimitive(true));
        });
        server.handle("POST /android/users/phone/verification/token", r -> token(r.param("phone")));
        server.handle("POST /android/users/validate-email", r -> {
            String email = r.param("email");
            if (!accounts.containsKey(email) || !decrypt(r.param("password")).equals(passwords.get(email))) {
                r.status = 401;
                return "{\"code\":401,\"msg\":\"密码错误\",\"data\":null}";
            }
            return token(email);
        });
        server.handle("POST /android/users/phone/resetV2", r -> {
            String old = tokens.remove(r.param("token"));
            String phone = r.param("phone");
            r.status = old == null || !accounts.containsKey(old) ? 401 : accounts.containsKey(phone) ? 409 : 200;
            if (r.status != 200) {
                return "{\"code\":" + r.status + ",\"msg\":\"修改失败\",\"data\":null}";
            }
            JsonObject user = accounts.remove(old);
            user.addProperty("phone", phone);
            accounts.put(phone, user);
            passwords.put(phone, passwords.remove(old));
            return ok(new JsonPrimitive(true));
        });
        server.handle("POST /android/user/addresses", r -> {
            JsonArray list = addresses(server);
            JsonObject address = new JsonObject();
            address.addProperty("id", list.isEmpty() ? 1 : list.get(list.size() - 1).getAsJsonObject().get("id").getAsInt() + 1);
            for (String name : ADDRESS_FIELDS) {
                address.addProperty(name, r.param(name));
            }
            address.addProperty("defaultAddress", Boolean.parseBoolean(r.param("defaultAddress")));
            list.add(address);
            return ok(address);
        });
        server.handle("PUT /android/user/addresses/{id}", r -> {
            JsonObject address = itemWith(addresses(server), "id", r.vars.get("id"));
            if (address == null) {
                return "{\"code\":404,\"msg\":\"地址不存在\",\"data\":false}";
            }
            for (String name : ADDRESS_FIELDS) {
                address.addProperty(name, r.param(name));
            }
            return ok(new JsonPrimitive(true));
        });
        server.handle("DELETE /android/user/addresses/{id}", r -> {
            JsonObject address = itemWith(addresses(server), "id", r.vars.get("id"));
            addresses(server).remove(address);
            return ok(new JsonPrimitive(address != null));
        });
    }

    /** The signed-in account, which the posts, forwards and comments made are by. */
    public static JsonObject signedInAccount() {
        return signedInAccount;
    }

    /** A new token that may move the account to a new phone once. */
    private static String token(String account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return ok(new JsonPrimitive(token));
    }

    /** The user's addresses. */
    private static JsonArray addresses(ApiStubServer server) {
        return server.held("GET /android/user/addresses").getAsJsonObject().getAsJsonArray("data");
    }

    /** The account of the phone, registered as a new user (status 1) when there is none. */
    private static JsonObject account(String phone) {
        return accounts.computeIfAbsent(phone, p -> user(nextId.getAndIncrement(), p));
    }

    private static JsonObject user(int id, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("nickname", "学员" + id);
        user.addProperty("status", 1);
        return user;
    }

    /** The user as this login answers it, now the logged-in one; later logins are no longer new (status 0). */
    private static JsonObject login(JsonObject user) {
        signedIn = user.get("phone").getAsString();
        signedInAccount = user;
        JsonObject answer = user.deepCopy();
        user.addProperty("status", 0);
        return answer;
    }

    private static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return "";
        }
    }
}
