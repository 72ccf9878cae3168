/*
 * Renders menu titles as rows and reports taps by position rather than by item, so the listener
 * looks up the entry itself. The list is held by reference, and each bind reads its title and
 * resets the click handler.
 */
package com.prisania.news.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.news.R;

import java.util.List;

import model.MenuItem;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    private List<MenuItem> items ;
    private OnMenuItemClickListener listener ;


    public MenuAdapter(List<MenuItem> li , OnMenuItemClickListener itemClickListener){
        items = li ;
        listener = itemClickListener ;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_menu, parent, false);
        MenuHolder holder = new MenuHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        MenuItem menu = items.get(position);

        // The index is the one given to this bind, so after inserts or removals the owner must
        // notify the adapter for taps to report current positions.
        holder.lay_main.setOnClickListener(v -> handleClick(position,v));
        holder.lbl_menu.setText(menu.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void handleClick(int position, View view){
        // With a null listener, taps are ignored.
        if(listener != null) {
            listener.onMenuItemClick(position);
        }
    }

    public class MenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_main)
        LinearLayout lay_main ;

        @BindView(R.id.lbl_menu)
        TextView lbl_menu ;

        public MenuHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The position counts from zero in the list passed to the constructor.
     */
    public interface OnMenuItemClickListener{
        void onMenuItemClick(int position);
    }
}
