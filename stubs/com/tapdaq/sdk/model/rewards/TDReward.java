// Stand-in for the Tapdaq SDK (not served by any registry): no fill; see README.
package com.tapdaq.sdk.model.rewards;

import org.json.JSONObject;

public interface TDReward {
    String getRewardId();

    String getTag();

    String getName();

    int getValue();

    boolean isValid();

    JSONObject getCustom_json();
}
