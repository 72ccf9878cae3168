/*
 * Lists live channels plus a loading row, while a scroll listener asks for more data as the user
 * nears the end. A null entry in the shared items list stands for the loading row and every other
 * entry must be a LiveChannel; view type, holder creation and binding all follow that split.
 * Paging is gated by isLoading: the scroll listener sets it after calling onLoadMore, and the
 * owner must call finishLoading once new items are in, or no further page is requested.
 */
package com.prisania.news.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.news.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import util.TextUtil;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import model.LiveChannel;

public class LiveTVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 0 ;
    private final int TYPE_LOADING = 1 ;

    private List<Object> items ;
    private OnLiveItemClickListener listener ;
    private LoadMoreListener loadMoreListener ;
    /**
     * Sets how many rows before the end trigger a load. With 20 items and the last visible row at
     * position 15, the test 20 <= 15 + 5 fires onLoadMore; at position 14 it waits.
     */
    private int visibleThreshold = 5 ;
    /**
     * These two fields are overwritten on every scroll callback and are read only within that same
     * callback.
     */
    private int lastVisibleItem ;
    private int totalItemCount ;
    /**
     * This is true from the moment a load is requested until finishLoading runs, and it blocks
     * repeat requests while the user keeps scrolling near the end.
     */
    private boolean isLoading ;

    public LiveTVAdapter(List<Object> li , OnLiveItemClickListener itemClickListener){
        items = li;
        listener = itemClickListener;
    }
    @Override
    public int getItemViewType(int position) {
        // Null entries are the loading row; any non-null entry is treated as a channel.
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null only for a view type other than the two codes, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder holder = null ;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.list_live_tv, parent, false);
            holder = new LiveViewHolder(itemView);
        }else if(viewType == TYPE_LOADING) {
            View itemView = inflater.inflate(R.layout.list_loading, parent, false);
            holder = new LoadingViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows carry no data, so only channel rows are bound.
        if(holder instanceof LiveViewHolder){
            bindLiveItem((LiveViewHolder) holder , position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for no positions.
        return items == null ? 0 : items.size();
    }

    public void finishLoading(){
        isLoading = false ;
    }

    public void setOnLoadMoreListener(LoadMoreListener l){
        loadMoreListener = l ;
    }

    /**
     * The layout manager must be set before this call; if it is missing or of another type, no
     * listener is added and onLoadMore is never called.
     */
    public void addLoadMoreScrollListener(RecyclerView view){
        if(view.getLayoutManager() instanceof LinearLayoutManager){
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    // findLastVisibleItemPosition returns -1 when nothing is laid out, which turns
                    // the test into totalItemCount <= 4, so a list of four or fewer rows requests
                    // a page on the first scroll callback.
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if(!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)){
                        if(loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        // This is set even without a listener, so a listener added later only
                        // fires after finishLoading.
                        isLoading = true ;
                    }
                }
            });
        }else if(view.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager layoutManager = (GridLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    if(!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)){
                        if(loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        isLoading = true ;
                    }
                }
            });
        }
    }

    private void bindLiveItem(LiveViewHolder holder, int position){
        // The cast requires every non-null entry to be a LiveChannel; any other type throws
        // ClassCastException here.
        LiveChannel item = (LiveChannel) items.get(position);
        // The listener is reset on each bind because holders are reused, and the lambda captures
        // this channel.
        holder.lay_main.setOnClickListener(v -> handleClick(item, v));

        // When TextUtil.isNotEmpty rejects the URL, the app logo is loaded instead, which also
        // replaces the image left by the row's previous channel.
        if(TextUtil.isNotEmpty(item.getImageUrl())) {
            Picasso.get().load(item.getImageUrl()).into(holder.img_live);
        }else{
            Picasso.get().load(R.drawable.ic_logo).into(holder.img_live);
        }

        holder.lbl_title.setText(item.getTitle());
    }

    private void handleClick(LiveChannel channel, View view){
        if(listener != null) {
            listener.onItemClick(channel);
        }
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_main)
        CardView lay_main;

        @BindView(R.id.img_live)
        ImageView img_live;

        @BindView(R.id.lbl_title)
        TextView lbl_title;


        public LiveViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pgb_loading)
        MaterialProgressBar pgb_loading;

        public LoadingViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnLiveItemClickListener{
        void onItemClick(LiveChannel item);
    }

    /**
     * The scroll listener calls this at most once per loading cycle; the next call waits until
     * finishLoading clears isLoading.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}
