/*
 * Inflates a row layout into itself, then fills its title and subtitle from styled XML attributes.
 * Only the subtitle is kept as a field, so it can be changed later through setSubTitle or styled
 * through getTvSubtitle.
 */
package cn.evbetro.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evbetro.app.R;

/**
 * A settings row: title on the left (app:lableTitle), subtitle on the right (app:lableSubTitle).
 */
public class LableBarView extends LinearLayout {

    private final TextView tvSubtitle;

    public LableBarView(Context context) {
        this(context, null);
    }

    public LableBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attaches the inflated layout to this view; the layout must contain both ids read below.
        LayoutInflater.from(context).inflate(R.layout.view_lable_bar, this);
        TextView tvTitle = findViewById(R.id.tv_lable_title);
        tvSubtitle = findViewById(R.id.tv_lable_subtitle);
        // With null attrs from the one-argument constructor, getString returns null and both texts
        // stay empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LableBarView);
        tvTitle.setText(a.getString(R.styleable.LableBarView_lableTitle));
        tvSubtitle.setText(a.getString(R.styleable.LableBarView_lableSubTitle));
        // Recycled once both values are read; the array must not be used afterwards.
        a.recycle();
    }

    public void setSubTitle(String subTitle) {
        tvSubtitle.setText(subTitle);
    }

    /**
     * Exposes the view itself for callers that style the text or set click handling.
     */
    public TextView getTvSubtitle() {
        return tvSubtitle;
    }
}
