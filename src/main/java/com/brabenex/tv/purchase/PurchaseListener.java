package com.brabenex.tv.purchase;

public interface PurchaseListener {
    void onStart();
    void onVerified(String result, String status, String msg);
}
