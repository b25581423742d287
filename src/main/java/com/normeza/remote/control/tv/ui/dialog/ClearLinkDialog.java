/*
 * Confirmation dialog for wiping history or bookmarks: the title follows linkText, and the OK and
 * cancel buttons hand this fragment to their listener classes. linkText must be set before
 * onCreateView runs, because the title is read only there.
 */
package com.normeza.remote.control.tv.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.normeza.remote.control.tv.R;

import dialog.actions.ClearDataClickListener;
import dialog.actions.ClearLinkDismissListener;

/**
 * 清空历史记录或收藏夹的确认弹窗
 */
public class ClearLinkDialog extends DialogFragment {
    public static int requestCode = 0;
    /** "history" or "bookmarks": which list the confirm button clears. */
    public String linkText = "";
    public BackListener backListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any linkText other than exactly "history", the empty default included, gives the
        // bookmarks title.
        View view = inflater.inflate(R.layout.dialog_clear_link, container, false);
        ((TextView) view.findViewById(R.id.tv_clear_link_title)).setText(
                getString("history".equals(linkText) ? R.string.clear_history : R.string.clear_bookmarks));
        // Both listeners receive the fragment itself, so they can read its public linkText and
        // backListener.
        view.findViewById(R.id.tv_clear_link_ok).setOnClickListener(new ClearDataClickListener(this));
        view.findViewById(R.id.tv_clear_link_cancel).setOnClickListener(new ClearLinkDismissListener(this));
        return view;
    }

    /** Told once the list is cleared, so the screen can empty what it shows. */
    public interface BackListener {
        /**
         * Called with no arguments, so the screen must already know which list it shows.
         */
        void back();
    }
}
