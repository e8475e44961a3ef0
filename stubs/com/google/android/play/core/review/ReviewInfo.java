// Stand-in for Play in-app review (not served by any registry): the review flow request fails; see README.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
