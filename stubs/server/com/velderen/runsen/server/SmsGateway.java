/*
 * Stand-in for the SMS gateway of the app's backend (which cannot be had): it sends nothing. Each
 * issued code is logged and kept here, readable through StubServer.smsCode(phone), and is valid
 * for five minutes and for one login.
 */
package com.velderen.runsen.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class SmsGateway {
    private static final long VALID_MS = 5 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> issuedAt = new HashMap<>();
    private final Map<String, String> lastIssued = new HashMap<>();

    synchronized String issue(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        issuedAt.put(phone, System.currentTimeMillis());
        lastIssued.put(phone, code);
        System.out.println("[stub sms] code for " + phone + ": " + code);
        return code;
    }

    synchronized String last(String phone) {
        return lastIssued.get(phone);
    }

    /** True once when the code is the phone's last, unexpired one; the code is then spent. */
    synchronized boolean consume(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)
                || System.currentTimeMillis() - issuedAt.get(phone) > VALID_MS) {
            return false;
        }
        codes.remove(phone);
        issuedAt.remove(phone);
        return true;
    }
}
