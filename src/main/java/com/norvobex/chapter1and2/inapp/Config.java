package com.norvobex.chapter1and2.inapp;

/**
 * Billing settings shared by the activities that create a BillingProcessor.
 */
public class Config {
    // Google Play merchant id that the billing library checks each purchase's order against.
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
}
