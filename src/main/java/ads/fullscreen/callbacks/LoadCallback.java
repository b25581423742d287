package ads.fullscreen.callbacks;

public interface LoadCallback<T> {
    void onShowFailed(AdErrorInfo adError);

    void onLoadFailedWith(ResultHolder<T> errorInfo);
}
