/*
 * Serializable licence record, fixed at construction. It has no getters, setters, equals or
 * hashCode, so its fields cannot be read back through this class.
 */
package com.brabenex.tv.purchase;

import java.io.Serializable;

/**
 * The licence details of a verified purchase.
 */
public class PurchaseInfo implements Serializable {
    private String purchaseCode, productName, purchaseDate, buyerName, licenseType, nemosoftsKey, packageName;

    public PurchaseInfo(String purchaseCode, String productName, String purchaseDate, String buyerName,
                        String licenseType, String nemosoftsKey, String packageName) {
        this.purchaseCode = purchaseCode;
        this.productName = productName;
        this.purchaseDate = purchaseDate;
        this.buyerName = buyerName;
        this.licenseType = licenseType;
        this.nemosoftsKey = nemosoftsKey;
        this.packageName = packageName;
    }
}
