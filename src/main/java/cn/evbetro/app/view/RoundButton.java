/*
 * Paints an outline-only rounded rectangle in the current text colour and, whenever the height
 * changes, sets the corner radius to half the height so both ends are semicircles.
 */
package cn.evbetro.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Pill-shaped button: centred text inside a rounded outline of the text colour.
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        GradientDrawable background = new GradientDrawable();
        // The stroke is one dp wide but at least 1 px. The colour is read once, so later
        // text-colour changes leave the outline as it was.
        background.setStroke((int) Math.max(1, getResources().getDisplayMetrics().density), getCurrentTextColor());
        setBackground(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Expects the background to still be the GradientDrawable set in the constructor; a
        // replaced background fails this cast.
        super.onSizeChanged(w, h, oldw, oldh);
        ((GradientDrawable) getBackground()).setCornerRadius(h / 2f);
    }
}
