/*
 * Sets the holder's text field to the TextView under Ids.text in the item view and keeps no
 * reference to the holder.
 */
package com.prisania.lib.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import res.Ids;

import z3.c_2;

public class TextViewHolder_ViewBinding implements Unbinder {
    public TextViewHolder_ViewBinding(TextViewHolder target, View view) {
        target.text = c_2.d(view, Ids.text, "field 'text'", TextView.class);
    }
}
