/*
 * RecyclerView holder for a row whose only content is the text field taken from the R.id.text view.
 */
package com.prisania.lib.control;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.news.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text)
    TextView text;

    protected TextViewHolder() {
        super(null);
    }

    public TextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
