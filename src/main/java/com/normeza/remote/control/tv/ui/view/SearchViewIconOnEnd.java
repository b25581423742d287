/*
 * An EditText with a clear icon at its end. The constructor loads the icon fully transparent and
 * makes the view its own focus listener. Focus changes switch the icon's alpha between 0 and 255.
 * A touch release over the icon's strip on the right empties the text. Visibility is carried by
 * alpha alone, so the icon keeps its space in the layout, and the touch test reads that same
 * alpha.
 */
package com.normeza.remote.control.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.normeza.remote.control.tv.R;

/**
 * 搜索框：末尾有清除图标，获得焦点时显示，点击清空文字
 */
public class SearchViewIconOnEnd extends AppCompatEditText implements View.OnFocusChangeListener {
    public Drawable clearDrawable;

    public SearchViewIconOnEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_clear);
        // ContextCompat.getDrawable can return null, so every later use of clearDrawable checks
        // for null first.
        if (clearDrawable != null) {
            // setCompoundDrawables draws the drawable with its bounds as they are, so the bounds
            // must be set to the intrinsic size before that call.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            clearDrawable.setAlpha(0);
        }
        setCompoundDrawables(null, null, clearDrawable, null);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (clearDrawable != null) {
            clearDrawable.setAlpha(hasFocus ? 255 : 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release acts, and only while the icon shows. For example, with width 300, right
        // padding 16 and a 24-wide icon, releases at x of 260 or more clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && clearDrawable.getAlpha() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Returning true consumes the release, so the base class does not also handle it.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
