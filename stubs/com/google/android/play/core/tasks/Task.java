// Stand-in for Play in-app review (not served by any registry): the review flow request fails; see README.
package com.google.android.play.core.tasks;

public abstract class Task<T> {
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isSuccessful();

    public abstract T getResult();
}
