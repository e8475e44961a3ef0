// Stand-in for the AppLovin MAX SDK (not served by any registry): no fill; see README.
package com.applovin.mediation;

public interface MaxReward {
}
