/*
 * Shows live TV channels in a grid, fetched one page at a time with pull-to-refresh and scroll
 * paging. The first page replaces the list and records the total count; each later page first
 * appends a null spinner placeholder, then swaps it for the new channels. Server results arrive
 * through ApiCallback and are moved onto the UI thread before views change, and failures either
 * show the message panel or drop the placeholder. When the tab first becomes visible, cached
 * channels are shown if there are any, and a fetch starts only when the cache is empty.
 */
package com.prisania.news.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisania.news.NewsApp;
import com.prisania.news.R;
import com.prisania.news.control.FixedRecyclerView;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.adapter.LiveTVAdapter;

import util.TextUtil;

import base.BaseFragment;

import util.ConnectivityChecker;

import constant.ResultStatus;

import app.core.HistoryRepository;
import app.core.LocaleHelper;
import app.core.Navigator;
import app.core.PushManager;

import model.LiveChannel;

import response.PageResult;

import repository.ChannelCache;

import api.ApiCallback;
import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class LiveTVFragment extends BaseFragment {

    @BindView(R.id.lay_main)
    LinearLayout lay_main;

    @BindView(R.id.lay_message)
    LinearLayout lay_message;

    @BindView(R.id.lbl_message)
    TextView lbl_message;

    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swp_refresh;

    @BindView(R.id.lst_live_tv)
    FixedRecyclerView lst_live;

    private LiveTVAdapter adapter;

    /**
     * Holds LiveChannel entries plus, during a page load, one trailing null that the adapter draws
     * as a spinner.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Zero means no page has been received yet, which loadData and the error paths use to tell a
     * first load from paging.
     */
    private int totalCount = 0;
    /**
     * Page number of the request in flight or last made; it starts at 1 and is stepped back when a
     * later page fails.
     */
    private int currentPage = 1;

    private String query = "";

    /**
     * Guards against overlapping requests; every callback resets it before doing anything else.
     */
    private boolean loading = false;

    public LiveTVFragment() {
        super(R.layout.fragment_live_tv);
    }

    /**
     * May still return null once detached, which the API callbacks check before posting work.
     */
    private Activity getSafeActivity() {
        return MainActivity.instance != null ? MainActivity.instance : getActivity();
    }

    public void refresh() {
        if (loading) return;

        // Resetting the counters makes the next loadData treat its answer as a first page, which
        // clears the list.
        totalCount = 0;
        currentPage = 1;

        if (ConnectivityChecker.isConnected(getSafeActivity()))
            loadData();
        else {
            swp_refresh.setRefreshing(false);
            showMessage(LocaleHelper.localizedString(R.string.err_network));
        }
    }

    private void onItemClicked(final LiveChannel item) {
        PushManager.pushItem(item);
        HistoryRepository.addHistoryEntry(item);

        List<LiveChannel> playlist = new ArrayList<>();
        // The null placeholder is skipped here, so the player gets only real channels.
        for (Object obj : items) {
            if (obj instanceof LiveChannel)
                playlist.add((LiveChannel) obj);
        }

        Navigator.openPlayerWithList(getSafeActivity(), NewsApp.serializer.toJson(playlist), item);
    }
    private void onLoadMore() {
        // The placeholder goes in before the request so the spinner shows at once; success, error
        // and the last-page stop each remove it.
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);
        loadData();
    }

    public static LiveTVFragment newInstance() {
        return new LiveTVFragment();
    }

    /**
     * Assumes the last item is the placeholder added by onLoadMore.
     * The page that failed is asked again on the next load, so no page is skipped.
     */
    private void removeLoadingItem() {
        currentPage--;
        items.remove(items.size() - 1);
        // After removal the list size equals the removed item's old index, e.g. 21 entries shrink
        // to 20 and position 20 is reported.
        adapter.notifyItemRemoved(items.size());
        adapter.notifyDataSetChanged();
        // Lets the adapter's scroll listener ask for the page again on a later scroll.
        adapter.finishLoading();
    }

    private void setupViews() {
        swp_refresh.setOnRefreshListener(() -> refresh());

        lst_live.setHasFixedSize(false);
        // Four columns on large screens and two otherwise.
        lst_live.setLayoutManager(new GridLayoutManager(getSafeActivity(),
                ConnectivityChecker.isLargeScreen(getSafeActivity()) ? 4 : 2));

        adapter = new LiveTVAdapter(items, item -> onItemClicked(item));
        // The load-more listener is set before the scroll listener is attached.
        adapter.setOnLoadMoreListener(() -> onLoadMore());
        adapter.addLoadMoreScrollListener(lst_live);

        lst_live.setAdapter(adapter);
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

    private void loadData() {
        if (loading) return;
        if (totalCount == 0) {
            // During a swipe refresh the list stays visible under the spinner instead of the
            // loading message.
            if (!swp_refresh.isRefreshing())
                showMessage(LocaleHelper.localizedString(R.string.message_loading));
        } else {
            // pages hold 10 items; stop once every item has been fetched
            if (currentPage * 10 >= totalCount) {
                // With 25 channels and page 3 already fetched, 30 >= 25, so the trailing
                // placeholder is removed and no request is made.
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
                adapter.finishLoading();
                return;
            }
            // Otherwise the next page is asked for, e.g. page 2 after page 1 when 10 < 25.
            currentPage++;
        }

        loading = true;

        ApiClient.fetchLiveChannels(query, currentPage, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Cleared before the activity check, so a request finished while detached still
                // lets the next one start.
                loading = false;
                final Activity activity = getSafeActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> handleSuccess(response));
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                final Activity activity = getSafeActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> showError(message));
            }

            @Override
            public void onFailure(String message) {
                loading = false;
                final Activity activity = getSafeActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> showConnectionError());
            }

            private void handleSuccess(Object response) {
                swp_refresh.setRefreshing(false);
                PageResult result = (PageResult) response;
                handleResult(result);
            }

            private void showError(String message) {
                swp_refresh.setRefreshing(false);
                // On the first page there is no list to fall back to, so the message panel
                // replaces it; later pages just drop the placeholder.
                if (totalCount == 0)
                    showMessage(message);
                else
                    removeLoadingItem();
            }

            private void showConnectionError() {
                swp_refresh.setRefreshing(false);
                if (totalCount == 0)
                    showMessage(LocaleHelper.localizedString(R.string.error_network));
                else
                    removeLoadingItem();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResult(PageResult result) {
        if (result.getStatus() == ResultStatus.Succeeded.getCode()) {
            if (totalCount != 0) {
                // The placeholder is the last entry because onLoadMore appended it before this
                // request.
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());

                items.addAll(result.getItems());

                adapter.notifyDataSetChanged();
                adapter.finishLoading();
                return;
            } else {
                // Clears any cached channels or earlier pages, so a refresh never mixes old and
                // new results.
                items.clear();
                // A first page that reports zero total leaves this at 0, so the next load again
                // counts as a first page.
                totalCount = result.getTotalCount();

                showMessage("");
                items.addAll(result.getItems());
                // The adapter marks itself loading after onLoadMore returns, so the stop at the last
                // page, or a load started from cached channels, leaves it so; a first page ends that.
                adapter.finishLoading();
            }
        } else if (result.getStatus() == ResultStatus.Failed.getCode()){
            if (totalCount != 0) {
                removeLoadingItem();
                return;
            } else {
                // The list is emptied so the message panel is not hidden behind stale channels.
                items.clear();
                showMessage(result.getMessage());
            }
        } else
            return;

        adapter.notifyDataSetChanged();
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
        // Runs only while the list is empty; cached channels are shown without a request and leave
        // totalCount at 0.
        if (isVisibleToUser && items.isEmpty()) {
            List<LiveChannel> cachedChannels = ChannelCache.getCachedChannels();
            if (cachedChannels != null)
                items.addAll(cachedChannels);
            if (!items.isEmpty()) {
                showMessage("");
                adapter.notifyDataSetChanged();
            } else if (ConnectivityChecker.isConnected(getSafeActivity())) {
                loadData();
            } else {
                showMessage(LocaleHelper.localizedString(R.string.error_network));
            }
        }
    }

    @Override
    public void onViewStateRestored(View view) {

    }

    public String getTitle() {
        return LocaleHelper.localizedString(R.string.title_live_tv);
    }

    @OnClick(R.id.lay_message)
    void doMessage() {
        // Tapping the message retries directly, without the connectivity check used by refresh.
        loadData();
    }

    public void onDetached() {

    }
}
