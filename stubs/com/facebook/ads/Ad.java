// Stand-in for the Facebook Audience Network SDK (not served by any registry): no fill; see README.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    final class LoadAdConfig {
        private AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }

        void noFill(Ad ad) {
            AdListener l = listener;
            if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(ad, new AdError("No fill")));
        }
    }
}
