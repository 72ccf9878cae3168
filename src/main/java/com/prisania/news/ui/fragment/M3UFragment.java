/*
 * Downloads an M3U playlist from the PlaylistSource it was created with, then parses the file on
 * the UI thread and lists its entries. Loading starts when the page first becomes visible with an
 * empty list, from a swipe refresh, or from a tap on the message panel. Each successful parse
 * replaces the whole list and requests a banner ad. Tapping an entry records it and opens the
 * player with the full list serialised as its playlist.
 */
package com.prisania.news.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisania.news.NewsApp;
import com.prisania.news.R;
import com.prisania.news.control.FixedRecyclerView;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.adapter.M3UAdapter;
import com.google.android.gms.ads.AdView;

import util.TextUtil;

import ads.AdRequestFactory;

import base.BaseFragment;

import util.ConnectivityChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.DownloadHelper;
import app.core.HistoryRepository;
import app.core.LocaleHelper;
import app.core.Navigator;
import app.core.PushManager;

import playlist.M3UEntry;
import playlist.M3UParser;
import playlist.M3UResult;

import model.PlaylistSource;

public class M3UFragment extends BaseFragment {
    @BindView(R.id.lay_main)
    LinearLayout lay_main;

    @BindView(R.id.lay_message)
    LinearLayout lay_message;

    @BindView(R.id.lbl_message)
    TextView lbl_message;

    @BindView(R.id.lst_m3u)
    FixedRecyclerView lst_m3u;

    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swp_refresh;

    @BindView(R.id.adView)
    AdView adView;

    private M3UAdapter adapter;

    /**
     * Replaced wholesale by each parse; the adapter reads this same list, so changes must be
     * followed by a notify call.
     */
    private List<M3UEntry> items = new ArrayList<>();
    /**
     * Set in newInstance and again from the arguments in setupViews, so it is also available after
     * the fragment is recreated from its arguments.
     */
    private PlaylistSource playlistSource;

    /**
     * Blocks a second download while one is running; both download callbacks clear it.
     */
    private boolean loading = false;

    public M3UFragment() {
        super(R.layout.fragment_m3u);
    }

    private Activity getSafeActivity() {
        return MainActivity.instance != null ? MainActivity.instance : getActivity();
    }

    private void refreshList() {
        if (loading) return;

        // Unlike a tap on the message panel, a refresh checks connectivity first and stops the
        // refresh spinner itself when offline.
        if (ConnectivityChecker.isConnected(getSafeActivity()))
            loadPlaylist();
        else {
            swp_refresh.setRefreshing(false);
            showMessage(LocaleHelper.localizedString(R.string.err_network));
        }
    }

    private void onItemClicked(final M3UEntry item) {
        PushManager.prepareItem(item);
        HistoryRepository.addHistoryItem(item);

        // The whole list is sent as the playlist, so the player can move between entries from the
        // clicked one.
        Navigator.openPlayerWithList(getSafeActivity(), NewsApp.serializer.toJson(items), item);
    }

    public static M3UFragment newInstance(final PlaylistSource playlistSource) {
        Bundle bundle = new Bundle();
        // Stored in the arguments too, so setupViews can read it back after the fragment is
        // rebuilt.
        bundle.putParcelable(PlaylistSource.ARG_PLAYLIST, playlistSource);

        M3UFragment fragment = new M3UFragment();
        fragment.setArguments(bundle);
        // Known at once, so the tab's title is there before the page's view is made.
        fragment.playlistSource = playlistSource;

        return fragment;
    }

    private void setupViews() {
        if (getArguments() != null) {
            // A missing argument leaves the value set by newInstance unchanged.
            playlistSource = getArguments().getParcelable(PlaylistSource.ARG_PLAYLIST);
        }

        swp_refresh.setOnRefreshListener(() -> refreshList());

        lst_m3u.setHasFixedSize(false);
        lst_m3u.setLayoutManager(new LinearLayoutManager(getSafeActivity()));

        adapter = new M3UAdapter(items, item -> onItemClicked(item));
        lst_m3u.setAdapter(adapter);
    }

    private void showMessage(final String message) {
        if (TextUtil.isNotEmpty(message)) {
            lay_main.setVisibility(View.GONE);
            lay_message.setVisibility(View.VISIBLE);
            lbl_message.setText(message);
        } else {
            lay_main.setVisibility(View.VISIBLE);
            lay_message.setVisibility(View.GONE);
        }
    }

    private void loadPlaylist() {
        if (loading) return;

        // Unlike the live TV page, the loading message is shown even during a swipe refresh.
        showMessage(LocaleHelper.localizedString(R.string.message_loading));
        loading = true;

        // The source's URL and file name pick both where to download from and the local file the
        // result is saved to.
        DownloadHelper.download(playlistSource.getUrl(), playlistSource.getFileName(), new DownloadHelper.DownloadListener() {
            @Override
            public void onDownloaded(final File file) {
                // Cleared before the activity check, so a download finished while detached does
                // not block later loads.
                loading = false;

                final Activity activity = getSafeActivity();
                if (activity == null) return;

                activity.runOnUiThread(() -> parseDownloaded(file));
            }

            @Override
            public void onDownloadFailed() {
                loading = false;
                swp_refresh.setRefreshing(false);
                showMessage(LocaleHelper.localizedString(R.string.error_network));
            }

            private void parseDownloaded(final File file) {
                swp_refresh.setRefreshing(false);
                // Parsing runs on the UI thread after the download finishes.
                M3UResult result = M3UParser.parseFile(file.getPath());
                handleResult(result);
            }
        });
    }

    private void handleResult(M3UResult result) {
        showMessage("");

        // Clearing first means a reload shows only the latest playlist, never duplicates.
        items.clear();
        items.addAll(result.getEntries());

        adapter.notifyDataSetChanged();

        // A fresh ad is requested after every successful load, not just the first.
        adView.loadAd(AdRequestFactory.create(getSafeActivity()));
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    protected void onVisibleHintChanged(boolean isVisibleToUser) {
        super.onVisibleHintChanged(isVisibleToUser);
        // Runs only while the list is empty, so returning to a loaded tab does not download again.
        if (isVisibleToUser && items.isEmpty()) {
            if (ConnectivityChecker.isConnected(getSafeActivity()))
                loadPlaylist();
            else
                showMessage(LocaleHelper.localizedString(R.string.error_network));
        }
    }

    @Override
    public void onViewStateRestored(View view) {

    }

    public String getTitle() {
        // Falls back to an empty title when no playlist source is set.
        return playlistSource != null ? playlistSource.getTitle() : "";
    }

    @OnClick(R.id.lay_message)
    void doMessage() {
        // Retries straight away with no connectivity check.
        loadPlaylist();
    }
}
