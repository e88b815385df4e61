/*
 * Keeps a clear icon in the right compound-drawable slot while the field holds text. A text
 * watcher refreshes the icon after each edit. The touch handler empties the field when a tap lifts
 * over the icon, which in turn makes the watcher remove the icon.
 */
package cn.evbetro.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear (×) icon at its right end, shown while it holds text; tapping the icon
 * empties it (text watchers see the change).
 */
public class EditText_Clear extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public EditText_Clear(Context context) {
        this(context, null);
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses a drawable built into the platform, so no app resource is needed.
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon side is 1.2 times the text size in pixels, e.g. 40 px text gives a 48 px icon.
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Sets the icon for any text the super constructor already applied from XML.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Replaces only the right slot, keeping the other three drawables.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge, padding included,
        // and spans the full height. Returning true consumes the lift, so the cursor is not moved.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
