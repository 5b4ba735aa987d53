/*
 * Turns off the swipe refresh indicator of the owning listener's activity; RefreshListener posts
 * it after a 2-second delay.
 */
package app.status;

public class RefreshStopper implements Runnable {
    public final RefreshListener owner;

    public RefreshStopper(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
