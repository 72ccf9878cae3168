/*
 * Sets the holder's text field to the TextView under R.id.text in the item view; unbind clears it.
 */
package com.prisania.lib.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prisania.news.R;

import butterknife.internal.Utils;

public class TextViewHolder_ViewBinding implements Unbinder {
    private TextViewHolder target;

    public TextViewHolder_ViewBinding(TextViewHolder target, View view) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        TextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
