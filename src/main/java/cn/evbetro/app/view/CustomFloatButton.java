/*
 * Builds a vertical, end-aligned column whose first child is a hidden menu of action badges and
 * whose last child is the main badge, so the menu opens above it. The main badge toggles the menu
 * through showMenu, which also swaps its label. setFloatType clears and refills the menu from one
 * of four word and colour sets. Each action badge closes the menu and then hands its index in the
 * chosen set to the listener. For example, in set 2 with count 1, index 0 means print, while with
 * a larger count print is index 2.
 */
package cn.evbetro.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evbetro.app.R;

/**
 * Floating menu: a round "操作" button that opens a column of round, coloured action buttons.
 * Tapping an action closes the column and reports the action's 0-based position.
 */
public class CustomFloatButton extends LinearLayout {

    /**
     * Buttons drawn as round coloured badges, the only kind there is.
     */
    public static final int Type_Bitmap = 1;

    /**
     * Opaque ARGB colours for the action badges.
     */
    private static final int GREEN = 0xFF43A047;
    private static final int RED = 0xFFE53935;
    private static final int ORANGE = 0xFFFB8C00;
    private static final int PURPLE = 0xFF8E24AA;
    private static final int BLUE = 0xFF1E88E5;

    public interface OnBtnClickListener {
        void onBtnClick(int position);
    }

    /**
     * Added before the main button, so the menu sits above it in the column.
     */
    private final LinearLayout mMenu;
    private final TextView mMainButton;
    private OnBtnClickListener mListener;

    public CustomFloatButton(Context context) {
        this(context, null);
    }

    public CustomFloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        mMenu = new LinearLayout(context);
        mMenu.setOrientation(VERTICAL);
        mMenu.setGravity(Gravity.CENTER_HORIZONTAL);
        mMenu.setVisibility(GONE);
        addView(mMenu);
        // The main badge is 56dp across; action badges are 48dp.
        mMainButton = badge("操作", ContextCompat.getColor(context, R.color.colorPrimary), 56);
        // Opens the menu when it is hidden and closes it otherwise.
        mMainButton.setOnClickListener(v -> showMenu(mMenu.getVisibility() != VISIBLE));
        addView(mMainButton);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    /**
     * Fills the menu with the first count actions of a screen's set: 1 items catalog, 2 labels
     * (one button: print only), 3 evidence, 4 combinations. type is Type_Bitmap.
     */
    public void setFloatType(int set, int type, int count) {
        // words and colors are read with the same index, so each set must give both arrays the
        // same length.
        String[] words;
        int[] colors;
        switch (set) {
            case 1:
                words = new String[]{"选项目", "删除", "生成", "扫码"};
                colors = new int[]{GREEN, RED, ORANGE, PURPLE};
                break;
            case 2:
                // With count 1 the set is replaced by a single print badge, so its position is 0
                // rather than 2.
                words = count == 1 ? new String[]{"打印"} : new String[]{"合并", "复制", "打印", "删除"};
                colors = count == 1 ? new int[]{BLUE} : new int[]{GREEN, ORANGE, BLUE, RED};
                break;
            case 3:
                words = new String[]{"照片", "语音", "视频"};
                colors = new int[]{GREEN, ORANGE, PURPLE};
                break;
            // Set 4 and any unlisted value end up here.
            default:
                words = new String[]{"删除", "添加"};
                colors = new int[]{RED, GREEN};
                break;
        }
        // Cleared first, so repeated calls replace the buttons instead of adding to them.
        mMenu.removeAllViews();
        // count is clipped to the set's size: count 6 on set 3 gives 3 badges, and 0 or a negative
        // count leaves the menu empty.
        for (int i = 0; i < count && i < words.length; i++) {
            final int position = i;
            TextView button = badge(words[i], colors[i], 48);
            button.setOnClickListener(v -> {
                // The menu is closed and the main label reset before the listener runs, so the
                // listener sees the closed state.
                showMenu(false);
                if (mListener != null) {
                    mListener.onBtnClick(position);
                }
            });
            mMenu.addView(button);
        }
    }

    private void showMenu(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
        mMainButton.setText(show ? "收起" : "操作");
    }

    /**
     * Width and height are the same pixel size, so the oval background is a circle; each badge
     * gets an 8dp bottom margin.
     */
    private TextView badge(String text, int color, int sizeDp) {
        int size = dp(sizeDp);
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        button.setBackground(background);
        LayoutParams params = new LayoutParams(size, size);
        params.bottomMargin = dp(8);
        button.setLayoutParams(params);
        return button;
    }

    private int dp(int dp) {
        // Converts dp to pixels for the current screen and truncates: 8dp at density 1.5 gives 12
        // px, and 56dp at density 2.75 gives 154 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
