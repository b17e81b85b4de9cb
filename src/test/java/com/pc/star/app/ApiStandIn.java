package com.pc.star.app;

import static org.junit.Assert.assertEquals;

import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_login.LoginManager;
import com.alritec.module_network.config.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.ApiStubServer;

/**
 * A test's API stand-in on loopback (a JUnit rule; the app's host points at it), what it prints kept for
 * the SMS codes; requests straight to it, and the login by SMS code.
 */
public final class ApiStandIn extends ExternalResource {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;
    private ApiStubServer server;

    @Override
    protected void before() {
        out = System.out;
        System.setOut(new PrintStream(log, true));
        server = ApiStubServer.start(0);
        ApiUrls.apiHostAlt = server.baseUrl();
    }

    @Override
    protected void after() {
        server.stop();
        System.setOut(out);
    }

    public ApiStubServer server() {
        return server;
    }

    /** The last SMS code the server sent. */
    public String sentCode() {
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(log.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A request straight to the server, as another phone would send it; the answer's body. */
    public String post(String path, String token, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Posts JSON (' for ") straight to the server; gives the answer's data, failing on a refusal. */
    public JsonElement call(String path, String token, String json) throws Exception {
        String body = post(path, token, "application/json", json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(path + ": " + answer, 0, answer.get("code").getAsInt());
        return answer.get("data");
    }

    /** Another phone signs in by SMS code straight on the server; nothing is kept in the app. */
    public LoginBean signIn(String phone) throws Exception {
        call("auth/send-sms-code", null, "{'mobile':'" + phone + "','scene':1}");
        return new Gson().fromJson(call("auth/login_by_sms", null,
                "{'mobile':'" + phone + "','code':'" + sentCode() + "'}"), LoginBean.class);
    }

    /** The app's user logs in by SMS code: the login is kept as the code screen keeps it. */
    public LoginBean login(String phone) throws Exception {
        LoginBean login = signIn(phone);
        LoginManager.getInstance().saveLogin(login);
        return login;
    }
}
