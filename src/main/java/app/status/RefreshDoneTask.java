package app.status;

public class RefreshDoneTask implements Runnable {

    public final RefreshListener2 listener;

    public RefreshDoneTask(RefreshListener2 refreshListener) {
        this.listener = refreshListener;
    }

    @Override
    public void run() {
        // Stops the refresh spinner. RefreshListener2 posts this after a fixed delay.
        this.listener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
