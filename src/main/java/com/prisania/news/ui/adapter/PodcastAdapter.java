/*
 * Shows a list that mixes podcast entries with null placeholders, giving each its own row type.
 * Null entries become a spinner row and all others are cast to Event and drawn as a clickable
 * card. A scroll listener on the RecyclerView calls the load-more callback when the last visible
 * row comes near the end, then blocks further calls until finishLoading is invoked. The list
 * passed in is shared with its owner, who adds and removes entries and must notify the adapter
 * itself.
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
import com.squareup.picasso.RequestCreator;

import util.TextUtil;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import model.Event;

public class PodcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the caller; the adapter only reads it, so every change made outside must be
     * followed by a notify call.
     */
    private List<Object> items;
    private OnItemClickListener itemClickListener;

    /**
     * These two values are both the type returned by getItemViewType and the switch used in
     * onCreateViewHolder, so they must stay distinct.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_LOADING = 1;

    private OnLoadMoreListener loadMoreListener;
    /**
     * Set by the scroll listener when it fires and cleared only by finishLoading, so one trigger
     * yields at most one onLoadMore until the owner answers.
     */
    private boolean loading;
    /**
     * Rows left below the last visible one before a load is asked for; with 20 items and row 15
     * visible, 20 <= 15 + 5 fires it.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public PodcastAdapter(List<Object> items, OnItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only called for PodcastViewHolder rows, so the entry at position is a non-null Event.
     */
    private void bindPodcast(final PodcastViewHolder holder, int position) {
        final Event media = (Event)items.get(position);

        holder.lay_main.setOnClickListener(v -> onItemClicked(media, v));

        // An entry without an image address shows the bundled logo, so the image view is never
        // left with a stale picture from a recycled row.
        RequestCreator req = TextUtil.isNotEmpty(media.getImageUrl()) ?
                Picasso.get().load(media.getImageUrl()) : Picasso.get().load(R.drawable.ic_logo);
        // fit() waits for the view to be measured and centerCrop fills it without distortion,
        // cutting off the overflow.
        req.fit().centerCrop().into(holder.img_podcast);

        holder.lbl_title.setText(media.getTitle());
        holder.lbl_description.setText(media.getDescription());
    }

    private void onItemClicked(Event podcast, View v) {
        // Clicks with no listener set are ignored rather than failing.
        if (itemClickListener != null)
            itemClickListener.onItemClick(podcast);
    }

    /**
     * Must be called once a requested page has been handled, or the scroll listener never asks for
     * another page.
     */
    public void finishLoading() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Only a RecyclerView whose layout manager is a LinearLayoutManager or GridLayoutManager gets
     * a listener; any other layout manager leaves paging off.
     */
    public void addLoadMoreScrollListener(RecyclerView recyclerView) {
        RecyclerView.OnScrollListener scrollListener = null;

        if (recyclerView.getLayoutManager() instanceof final LinearLayoutManager layoutManager) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // request the next page once the end of the list comes within the threshold
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();

                        // Set even when no load-more listener exists, so later scrolls stay quiet
                        // until finishLoading.
                        loading = true;
                    }
                }
            };
        } else if (recyclerView.getLayoutManager() instanceof final GridLayoutManager layoutManager) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Same threshold test as the linear case: fire once the total count is at most
                    // the last visible position plus five.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (loadMoreListener != null)
                            loadMoreListener.onLoadMore();

                        loading = true;
                    }
                }
            };
        }

        if (scrollListener != null)
            recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType still reads the list directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Null entries get the loading type; every other entry is treated as an Event.
        return item == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loading rows need no data, so only podcast holders are bound.
        if (viewHolder instanceof PodcastViewHolder pvh)
            bindPodcast(pvh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than the two constants leaves the holder null.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.list_podcast, parent, false);
            viewHolder = new PodcastViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = inflater.inflate(R.layout.list_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    public class PodcastViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_main)
        CardView lay_main;

        @BindView(R.id.img_podcast)
        ImageView img_podcast;

        @BindView(R.id.lbl_title)
        TextView lbl_title;

        @BindView(R.id.lbl_description)
        TextView lbl_description;

        public PodcastViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pgb_loading)
        MaterialProgressBar pgb_loading;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Event behind the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(Event item);
    }

    /**
     * Called from the scroll listener when more rows are wanted; the owner is expected to append
     * them and then call finishLoading.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
