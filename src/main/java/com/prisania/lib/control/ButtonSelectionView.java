/*
 * Selection button layout with a label and a progress bar that fires its own stored click
 * callback. setOnClickListener keeps the listener instead of passing it to View. Both dispatch
 * methods call that listener first and then still hand the event to the superclass.
 */
package com.prisania.lib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.prisania.news.R;

public class ButtonSelectionView extends RelativeLayout {
    @BindView(R.id.pgb_loading)
    MaterialProgressBar pgb_loading;
    @BindView(R.id.lbl_selection)
    TextView lbl_selection;

    private View.OnClickListener clickListener;
    private String text;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release of D-pad center or Enter counts, so one press gives one callback;
        // other keys pass straight through.
        if (event.getAction() == KeyEvent.ACTION_UP && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (clickListener != null)
                clickListener.onClick(this);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every ACTION_UP counts as a click, including one that ends outside the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clickListener != null)
                clickListener.onClick(this);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setText(String text) {
        this.text = text;
        // lbl_selection must be bound before this is called; the string is also kept in the text
        // field.
        lbl_selection.setText(text);
    }

    protected ButtonSelectionView() {
        super(null);
    }

    public ButtonSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_button_selection, this);
        ButterKnife.bind(this);
        // Clickable, so a touch's ACTION_DOWN is taken and its ACTION_UP reaches this view.
        setClickable(true);
        setFocusable(true);
    }
}
