// Stand-in for the endless-scroll helper (not served by any registry): calls onLoadMore once each time the list reaches its end; see README.
package util.recycler.scroll.endless;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page when the last item shows, then waits for more items; a
 * shrinking list restarts at page 1.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int page = 1;
    private int seenCount;
    private boolean waiting = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (count < seenCount) {
            page = 1;
            seenCount = count;
            waiting = count == 0;
        }
        if (waiting && count > seenCount) {
            waiting = false;
            seenCount = count;
        }
        if (!waiting && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            waiting = true;
            seenCount = count;
            page++;
            onLoadMore(page, count);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
