package app.status;

public class RefreshDoneTask implements Runnable {

    public final StatusRefreshListener listener;

    public RefreshDoneTask(StatusRefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    @Override
    public void run() {
        // Stops the refresh spinner. StatusRefreshListener posts this after a fixed delay.
        this.listener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
