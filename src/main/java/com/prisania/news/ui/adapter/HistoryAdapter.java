/*
 * Shows history entries as cards with a title, an image and a formatted time, and forwards taps
 * and long presses to an ItemListener. The list is kept by reference, so the count and contents
 * follow the caller's list once it notifies the adapter. Each bind reads the entry at its position
 * and resets the row's listeners, image and text.
 */
package com.prisania.news.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.news.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import util.DateFormatter;
import util.TextUtil;
import history.HistoryItem;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder>{
    private List<HistoryItem> items ;
    private ItemListener listener ;

    public HistoryAdapter(List<HistoryItem> li , ItemListener l){
        items = li ;
        listener = l ;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history, parent, false);
        return new HistoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        HistoryItem item = items.get(position);

        // Listeners are reset on every bind because holders are recycled; the lambdas capture this
        // item, so a tap reports the entry now shown and not one the card showed earlier.
        holder.lay_main.setOnClickListener(v -> handleClick(item, v));
        holder.lay_main.setOnLongClickListener(v -> handleLongClick(item, v));

        holder.lbl_title.setText(item.getTitle());
        // The logo branch matters for recycled rows: without a load call, a row with no image URL
        // would keep the picture of the entry it showed before.
        if(TextUtil.isNotEmpty(item.getImageUrl())) {
            Picasso.get().load(item.getImageUrl()).into(holder.img_logo);
        }else{
            Picasso.get().load(R.drawable.ic_logo).into(holder.img_logo);
        }

        // The pattern gives day, month and year, then time on a 24-hour clock, so 2:07 pm shows as
        // 14:07.
        String date = DateFormatter.format(item.getDate() , "dd-MM-yyyy HH:mm") ;
        holder.lbl_log.setText(date);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void handleClick(HistoryItem item , View view){
        // With a null listener, taps are dropped instead of failing.
        if(listener != null) {
            listener.onItemClick(item);
        }
    }

    private boolean handleLongClick(HistoryItem item , View view){
        if(listener != null) {
            listener.onItemLongClick(item);
        }
        // Consumed, so releasing the long press does not also open the item.
        return true;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_main)
        CardView lay_main;

        @BindView(R.id.lbl_title)
        TextView lbl_title;

        @BindView(R.id.img_logo)
        ImageView img_logo;

        @BindView(R.id.lbl_log)
        TextView lbl_log;

        public HistoryHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Both callbacks receive the HistoryItem captured when the row was last bound.
     */
    public interface ItemListener{
        void onItemLongClick(HistoryItem item);
        void onItemClick(HistoryItem item);
    }

}
