// Stand-in for Play in-app review (not served by any registry): the review flow request fails; see README.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return failed();
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return failed();
            }
        };
    }

    /**
     * Every task fails: listeners run on the main thread, isSuccessful is false and getResult
     * throws, whereas the real API can return a ReviewInfo.
     */
    private static <T> Task<T> failed() {
        return new Task<T>() {
            @Override
            public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public T getResult() {
                throw new IllegalStateException("Review flow unavailable");
            }
        };
    }
}
