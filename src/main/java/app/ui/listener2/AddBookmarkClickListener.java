/*
 * Toggles a bookmark for the page shown in the web screen's AgentWeb view from the overflow menu,
 * using the favorite icon's selected state as the record of whether the page is already saved. A
 * selected icon means delete and an unselected one means save. Both paths update the icon and
 * close the popup menu.
 */
package app.ui.listener2;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import h.v.a.a.analytics.Analytics;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.just.agentweb.AgentWeb;

import java.util.Objects;

import org.litepal.LitePal;

public final class AddBookmarkClickListener implements View.OnClickListener {

    public final WebActivity activity;
    public final ImageView favoriteIcon;
    public final PopupWindow menu;

    public AddBookmarkClickListener(WebActivity webActivity, ImageView imageView, PopupWindow popupWindow) {
        this.activity = webActivity;
        this.favoriteIcon = imageView;
        this.menu = popupWindow;
    }

    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        ImageView imageView = this.favoriteIcon;
        PopupWindow popupWindow = this.menu;
        Objects.requireNonNull(webActivity);
        Analytics.logUmengEventWithLabel("web_bottom_btn_click", "more_add_bookmarks");
        // The icon's selected flag, not a database lookup, decides the branch. Every CollectedBean
        // row whose link equals the current URL is removed, so duplicate rows for one page are
        // deleted together.
        if (imageView.isSelected()) {
            LitePal.deleteAll(CollectedBean.class, "link=?", webActivity.agentWeb.getWebCreator().getWebView().getUrl());
            imageView.setSelected(false);
            popupWindow.dismiss();
            return;
        }
        AgentWeb agentWeb = webActivity.agentWeb;
        // With no AgentWeb the click does nothing further: the icon keeps its state and the menu
        // stays open.
        if (agentWeb != null) {
            String url = agentWeb.getWebCreator().getWebView().getUrl();
            String title = webActivity.agentWeb.getWebCreator().getWebView().getTitle();
            CollectedBean collectedBean = new CollectedBean(url);
            collectedBean.setName(title);
            collectedBean.save();
            imageView.setSelected(true);
            popupWindow.dismiss();
            webActivity.showToast(webActivity.getString(R.string.added_successfully));
        }
    }
}
