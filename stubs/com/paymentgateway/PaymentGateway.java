// Stand-in for the payment gateway (a billing service that is not rebuilt): it answers unpaid.
// Only a test's own call to setPaidForTest(true) makes it answer paid; no start option, setting,
// system property or date does.
package com.paymentgateway;

import java.util.Map;

public final class PaymentGateway {

    private static boolean paid = false;

    private PaymentGateway() {
    }

    /**
     * For tests only: the answer that pay() gives from now on.
     */
    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }

    /**
     * Asks the gateway to charge amount for the order; true when it is paid. Unpaid unless a test
     * said otherwise.
     */
    public static boolean pay(double amount, Map<String, String> order) {
        return paid;
    }
}
