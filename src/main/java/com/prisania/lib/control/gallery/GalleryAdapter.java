/*
 * Grid adapter over a shared Uri list in which a null entry is the camera cell and every other
 * entry is an image. Each bound cell loads its picture with Picasso and passes taps on its square
 * container to the ItemClickListener with that cell's Uri, null included.
 */
package com.prisania.lib.control.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.SquareContentView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import com.prisania.news.R;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {
    /**
     * Held by reference, not copied, so the activity's edits show after notifyDataSetChanged.
     */
    private List<Uri> uris;
    private ItemClickListener listener;

    public GalleryAdapter(List<Uri> uris, ItemClickListener listener) {
        this.uris = uris;
        this.listener = listener;
    }

    private void onItemClicked(Uri uri, View view) {
        if (listener != null)
            listener.onItemClick(uri);
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryHolder(v);
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, int position) {
        // The Uri is captured at bind time, so a tap reports the entry that was at this position
        // when the cell was bound.
        final Uri uri = uris.get(position);
        holder.lay_main.setOnClickListener(view -> onItemClicked(uri, view));

        RequestCreator requestCreator;
        if (uri != null) {
            Picasso instance = Picasso.get();

            instance.setIndicatorsEnabled(false);

            // Only uri.getPath() is used, and it is read as a local File.
            requestCreator = instance.load(new File(uri.getPath()))
                    .fit()
                    .centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);
        }
        // A null entry is the camera capture cell
        else requestCreator = Picasso.get().load(R.drawable.capture);

        requestCreator.into(holder.img_gallery);
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_main)
        SquareContentView lay_main;
        @BindView(R.id.img_gallery)
        ImageView img_gallery;

        public GalleryHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives null for the camera cell, so implementers must handle a null Uri.
     */
    public interface ItemClickListener {
        void onItemClick(Uri uri);
    }
}
