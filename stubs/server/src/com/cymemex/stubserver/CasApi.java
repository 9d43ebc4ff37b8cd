/*
 * Server stand-in (test code): a plain stand-in for the CAS sign-in service that
 * com.sf.caslogin.CasLoginFilter talks to (<casAuthUrl>/cas/login, /cas/logout), and the app
 * sign-in it ends with (the config's loginUrl, .../user/loginApp.do, answered by MainApi's user
 * records through this class). The login page hands out "lt"/"execution" headers, the credentials
 * post checks the account or phone and password of a stored user and sets the TGC cookie, a TGC
 * with ?service= gets a "redirecturl" header with an ST ticket, and loginApp.do trades the ST for
 * the app's token envelope.
 */
package com.cymemex.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;

final class CasApi extends Api {

    CasApi(State state) {
        super(state);
    }

    void handle(Exchange ex, String path) throws IOException {
        synchronized (state) {
            if (path.equals("logout")) {
                String tgc = cookie(ex, "TGC");
                state.casTickets.values().remove(tgc);
                state.casLoginTokens.remove(tgc);
                ex.send(200, "text/plain", new byte[0]);
                return;
            }
            if (!path.equals("login")) {
                ex.send(404, "text/plain", "no route".getBytes("UTF-8"));
                return;
            }
            String service = ex.param("service");
            if (service != null) {
                String tgc = cookie(ex, "TGC");
                String username = tgc == null ? null : state.casTickets.get(tgc);
                if (username != null) {
                    String st = "ST-" + state.randomHex(24);
                    state.casTickets.put(st, username);
                    ex.http.getResponseHeaders().add("redirecturl", service + (service.contains("?") ? "&" : "?") + "ticket=" + st);
                }
                ex.send(200, "text/html", new byte[0]);
                return;
            }
            String lt = ex.param("lt");
            if (lt == null) {
                lt = "LT-" + state.randomHex(20);
                state.casLoginTokens.add(lt);
                ex.http.getResponseHeaders().add("lt", lt);
                ex.http.getResponseHeaders().add("execution", "e1s1");
                ex.send(200, "text/html", new byte[0]);
                return;
            }
            if (!state.casLoginTokens.remove(lt)) {
                ex.http.getResponseHeaders().add("error", "ServerException");
                ex.send(200, "text/html", new byte[0]);
                return;
            }
            String id = ex.param("username", "");
            JsonObject user = "phone".equals(ex.param("acctype")) ? state.userByPhone(id) : state.userByAccount(id);
            if (user == null) {
                user = state.userByAccount(id) != null ? state.userByAccount(id) : state.userByPhone(id);
            }
            if (user == null) {
                ex.http.getResponseHeaders().add("error", "AccountNotFoundException");
            } else if (!str(user, "password").equals(ex.param("password"))) {
                ex.http.getResponseHeaders().add("error", "FailedLoginException");
            } else if (bool(user, "forbidden")) {
                ex.http.getResponseHeaders().add("error", "AccountLockedException");
            } else {
                String tgc = "TGT-" + state.randomHex(24);
                state.casTickets.put(tgc, str(user, "username"));
                ex.http.getResponseHeaders().add("Set-Cookie", "TGC=" + tgc + "; Path=/");
            }
            ex.send(200, "text/html", new byte[0]);
        }
    }

    /** user/loginApp.do: the JSON body's "ticket" (an ST issued above) for the app's token. */
    static String userOfTicket(State state, String ticket) {
        return ticket == null || !ticket.startsWith("ST-") ? null : state.casTickets.remove(ticket);
    }

    private static String cookie(Exchange ex, String name) {
        String header = ex.header("Cookie");
        if (header == null) {
            return null;
        }
        for (String c : header.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }
}
