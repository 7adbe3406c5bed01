/*
 * Tests the pay call. Its event reads true or false, then the product, then the order id,
 * separated by semicolons. BillingClient.setNextPurchasePaid, set before a pay call, decides
 * whether that purchase is paid.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.BillingClient;
import com.facebook.FacebookSdk;

import org.junit.Test;

public class PayTest extends HostTest {
    @Test
    public void aPaidPurchaseIsRecordedByTheServerAndAnUnpaidOneFails() {
        host.call("init");
        host.call("guestlogin");
        host.call("pay", "gold_100", "order-1");
        assertEquals("ANEskyPay false;gold_100;order-1", lastEvent());

        BillingClient.setNextPurchasePaid(true);
        host.call("pay", "gold_100", "order-1");
        assertEquals("ANEskyPay true;gold_100;order-1", lastEvent());
        // A paid purchase is stored by the server under its order id, with the product and the
        // buyer's unid.
        assertEquals("gold_100", server.order("order-1").get("product").getAsString());
        assertEquals("100001", server.order("order-1").get("unid").getAsString());

        // The same order id fails a second time, even when paid.
        BillingClient.setNextPurchasePaid(true);
        host.call("pay", "gold_100", "order-1");
        assertEquals("a repeated order", "ANEskyPay false;gold_100;order-1", lastEvent());

        // Without arguments, the exception's text becomes the event.
        host.call("pay");
        assertTrue(lastEvent(), lastEvent().startsWith("ANEskyPay java.lang.ArrayIndexOutOfBoundsException"));
    }

    @Test
    public void withoutAPlayerItSignsInFirst() throws Exception {
        host.call("init");
        // With no player and no Facebook user, pay fails. Once a Facebook user exists, pay signs
        // in and the order goes to player 100001.
        host.call("pay", "gold_100", "order-2");
        assertEquals("ANEskyPay false;gold_100;order-2", lastEvent());

        FacebookSdk.setUser("1001", "Ann");
        BillingClient.setNextPurchasePaid(true);
        host.call("pay", "gold_100", "order-2");
        assertEquals("ANEskyPay true;gold_100;order-2", lastEvent());
        assertEquals("100001", server.order("order-2").get("unid").getAsString());
    }
}
