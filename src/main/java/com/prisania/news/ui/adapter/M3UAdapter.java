/*
 * Shows playlist entries as cards with a name and a picture and hands the tapped entry to an
 * OnM3UItemClickListener. The entry list is kept by reference and read on every count and bind.
 * Each bind resets the click lambda, the name and the image for its position.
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

import playlist.M3UEntry;

public class M3UAdapter extends RecyclerView.Adapter<M3UAdapter.M3UHolder>{
    private List<M3UEntry> items ;
    private OnM3UItemClickListener listener ;

    public M3UAdapter(List<M3UEntry> li , OnM3UItemClickListener itemClickListener){
        items = li ;
        listener = itemClickListener ;
    }

    @Override
    public M3UHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_m3u, parent, false);
        M3UHolder holder = new M3UHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(M3UHolder holder, int position) {
        M3UEntry item = items.get(position);
        // The lambda captures the entry bound now, so a recycled card reports its current entry
        // and not an earlier one.
        holder.lay_main.setOnClickListener(v -> handleClick(item, v));

        holder.lbl_name.setText(item.getTitle());
        // There is no logo fallback here, so the entry's image URL is passed to Picasso as it is.
        Picasso.get().load( item.getImageUrl()).into(holder.img_m3u);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void handleClick(M3UEntry entry, View view){
        // With a null listener, taps are dropped.
        if(listener != null){
            listener.onItemClick(entry);
        }
    }

    public class M3UHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_main)
        CardView lay_main;

        @BindView(R.id.img_m3u)
        ImageView img_m3u;

        @BindView(R.id.lbl_name)
        TextView lbl_name;

        public M3UHolder(View itemSource) {
            super(itemSource);
            ButterKnife.bind(this, itemSource);
        }
    }

    public interface OnM3UItemClickListener {
        void onItemClick(M3UEntry entry);
    }
}
