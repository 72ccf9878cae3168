/*
 * Shows a paged podcast list in a swipe-to-refresh RecyclerView, and switches to a message panel
 * for loading, error and empty states. The first fetch starts when the tab becomes visible while
 * the list is empty. After that, the adapter's load-more listener calls loadNextPage, which
 * appends a null footer row and then calls fetchPodcasts. fetchPodcasts uses totalItems and page
 * to decide whether to request page one, the next page or nothing. Callback results move to the UI
 * thread and are folded into the shared `podcasts` list by applyResult or removeLoadingItem.
 */
package com.prisania.news.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisania.lib.control.DividerDecoration;
import com.prisania.news.R;
import com.prisania.news.control.FixedRecyclerView;
import com.prisania.news.ui.activity.MainActivity;
import com.prisania.news.ui.adapter.PodcastAdapter;

import util.TextUtil;

import base.BaseFragment;

import app.core.LocaleHelper;
import app.core.Navigator;
import app.core.PushManager;

import util.ConnectivityChecker;

import java.util.ArrayList;
import java.util.List;

import constant.ResultStatus;

import model.Event;

import response.PodcastResult;

import api.ApiCallback;
import api.ApiClient;

public class PodcastFragment extends BaseFragment {
    /**
     * Holds `Event` entries plus, while a next page is loading, one trailing null used as
     * the loading footer. This is why the type is `Object`.
     */
    private List<Object> podcasts = new ArrayList<>();
    private PodcastAdapter adapter;
    /**
     * Total count reported by the server for the current listing. A value of 0 means the first
     * page has not loaded yet, and several methods use that to choose between first-page and
     * next-page handling.
     */
    private int totalItems = 0;
    /**
     * Last requested page, starting at 1. fetchPodcasts raises it before each next-page request,
     * and removeLoadingItem lowers it when that request fails.
     */
    private int page = 1;
    /**
     * Sent with every request and never changed here, so all requests use the empty category.
     */
    private String category = "";
    /**
     * True while a request is in flight. It is set in fetchPodcasts and cleared at the start of
     * each callback, before any UI-thread work runs.
     */
    private boolean loading = false;

    @BindView(R.id.lay_main)
    LinearLayout lay_main;
    @BindView(R.id.swp_refresh)
    SwipeRefreshLayout swp_refresh;
    @BindView(R.id.lst_podcast)
    FixedRecyclerView lst_podcast;
    @BindView(R.id.lay_message)
    LinearLayout lay_message;
    @BindView(R.id.lbl_message)
    TextView lbl_message;

    public PodcastFragment() {
        super(R.layout.fragment_podcast);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        // Views must be bound before setupList, which uses swp_refresh and lst_podcast.
        ButterKnife.bind(this, view);
        setupList();
    }

    @Override
    public void onViewStateRestored(View view) {

    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    protected void onVisibleHintChanged(boolean isVisibleToUser) {
        super.onVisibleHintChanged(isVisibleToUser);

        if (isVisibleToUser) {
            // Loads only when nothing is listed yet, so returning to a tab that is already filled
            // does not refetch.
            if (podcasts.size() <= 0) {
                Activity activity = getActivity();
                if (activity == null) {
                    // getActivity() returns null while the fragment is detached, so
                    // MainActivity.instance is used for the connectivity check instead.
                    activity = MainActivity.instance;
                }

                if (ConnectivityChecker.isConnected(activity)) {
                    fetchPodcasts();
                } else {
                    showMessage(LocaleHelper.localizedString(R.string.error_network));
                }
            }
        }
    }

    /**
     * Tapping the message panel retries the fetch, for example after a network error message.
     */
    @OnClick(R.id.lay_message)
    void doMessage() {
        fetchPodcasts();
    }

    private void setupList() {
        Activity activity = getActivity();
        if (activity == null) {
            activity = MainActivity.instance;
        }

        // Lambdas need an effectively final reference, so the activity chosen here is captured
        // once for refresh and item taps.
        final Activity finalActivity = activity;
        swp_refresh.setOnRefreshListener(() -> refreshPodcasts(finalActivity));

        lst_podcast.setHasFixedSize(false);
        lst_podcast.setLayoutManager(new LinearLayoutManager(activity));
        lst_podcast.addItemDecoration(new DividerDecoration(activity));

        // The adapter gets the same `podcasts` list instance, so every change to that list must be
        // followed by a notify call before the RecyclerView redraws.
        adapter = new PodcastAdapter(podcasts, (event) -> openPodcast(finalActivity, event));
        adapter.setOnLoadMoreListener(() -> loadNextPage());
        adapter.addLoadMoreScrollListener(lst_podcast);
        lst_podcast.setAdapter(adapter);
    }

    private void loadNextPage() {
        // null entry stands for the loading footer
        podcasts.add(null);
        // The footer sits at the new last index: with 10 entries before the add, it lands at index
        // 10.
        adapter.notifyItemInserted(podcasts.size() - 1);
        fetchPodcasts();
    }

    /**
     * Static, so it depends only on the activity captured in setupList. With a null activity the
     * tap is ignored.
     */
    private static void openPodcast(Activity activity, Event item) {
        if (activity == null) {
            return;
        }

        PushManager.pushEvent(item);
        Navigator.openDetail(activity, item);
    }

    private void refreshPodcasts(Activity activity) {
        // A refresh while a request is running is ignored, and that request's callback turns the
        // spinner off.
        if (!loading) {
            // Resetting totalItems to 0 makes fetchPodcasts request page 1 and makes applyResult
            // replace the list instead of appending to it.
            totalItems = 0;
            page = 1;

            if (ConnectivityChecker.isConnected(activity)) {
                fetchPodcasts();
            } else {
                // The swipe gesture started the spinner, so it is stopped here because no request
                // will be sent.
                swp_refresh.setRefreshing(false);
                showMessage(LocaleHelper.localizedString(R.string.err_network));
            }
        }
    }

    /**
     * Assumes the last entry is the loading footer. After removal, `size()` is the footer's former
     * index.
     * The page that failed is asked again on the next load, so no page is skipped.
     */
    private void removeLoadingItem() {
        // If page 3 was requested and failed, page becomes 2, and the next load raises it back to
        // 3.
        page--;
        podcasts.remove(podcasts.size() - 1);
        adapter.notifyItemRemoved(podcasts.size());
        adapter.notifyDataSetChanged();
        // Clears the adapter's loading state so a later load-more can request the page again.
        adapter.finishLoading();
    }

    /**
     * Shows the message panel for a message that `TextUtil.isNotEmpty` accepts; otherwise it hides
     * the panel and shows the list.
     */
    private void showMessage(String message) {
        if (TextUtil.isNotEmpty(message)) {
            lay_main.setVisibility(View.GONE);
            lay_message.setVisibility(View.VISIBLE);
            lbl_message.setText(message);
        } else {
            lay_main.setVisibility(View.VISIBLE);
            lay_message.setVisibility(View.GONE);
        }
    }

    /**
     * `page` is advanced before the request. With `totalItems` = 25: 10 < 25 gives page 2, 20 < 25
     * gives page 3, then 30 ≥ 25 stops paging; with 20, 20 ≥ 20 stops after page 2.
     */
    private void fetchPodcasts() {
        // Blocks overlapping requests, such as a swipe refresh during a next-page load.
        if (loading) {
            return;
        }

        // First page: page stays 1. The loading message is skipped while the swipe spinner already
        // shows progress.
        if (totalItems == 0) {
            if (!swp_refresh.isRefreshing()) {
                showMessage(LocaleHelper.localizedString(R.string.message_loading));
            }
        } else if ((page * 10) >= totalItems) {
            // every page is loaded already, drop the loading footer
            podcasts.remove(podcasts.size() - 1);
            // After the removal, size() equals the footer's old index.
            adapter.notifyItemRemoved(podcasts.size());
            adapter.finishLoading();
            return;
        } else {
            page += 1;
        }

        // Set only when a request is actually sent; the early returns above leave it unchanged.
        loading = true;
        ApiClient.loadPodcasts(category, page, new ApiCallback() {
            // On the first page, errors go to the message panel. On later pages, only the footer
            // is dropped and page steps back, so the rows already shown stay.
            private void showErrorMessage(String message) {
                swp_refresh.setRefreshing(false);
                if (totalItems == 0) {
                    showMessage(message);
                } else {
                    removeLoadingItem();
                }
            }

            // Same split as showErrorMessage, but always with the network error text.
            private void showNetworkError() {
                swp_refresh.setRefreshing(false);

                if (totalItems == 0) {
                    showMessage(LocaleHelper.localizedString(R.string.error_network));
                } else {
                    removeLoadingItem();
                }
            }

            private void handleSuccess(Object result) {
                swp_refresh.setRefreshing(false);
                PodcastResult podcastResult = (PodcastResult) result;
                applyResult(podcastResult);
            }

            @Override
            public void onSuccess(Object result) {
                // Cleared on the callback thread before posting, so a new fetch may start before
                // handleSuccess runs.
                loading = false;

                Activity activity = getActivity();
                if (activity == null) {
                    activity = MainActivity.instance;
                }

                // With no activity available, the result is discarded and no UI is touched.
                if (activity == null) {
                    return;
                }

                // runOnUiThread runs the work at once when already on the UI thread; otherwise it
                // posts it.
                activity.runOnUiThread(() -> handleSuccess(result));
            }

            @Override
            public void onError(int code, String message) {
                loading = false;

                Activity activity = getActivity();
                if (activity == null) {
                    activity = MainActivity.instance;
                }

                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(() -> showErrorMessage(message));
            }

            @Override
            public void onFailure(String error) {
                loading = false;

                Activity activity = getActivity();
                if (activity == null) {
                    activity = MainActivity.instance;
                }

                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(this::showNetworkError);
            }
        });
    }

    private void applyResult(PodcastResult result) {
        // Success on the first page replaces the list and records the total. Success on a later
        // page swaps the footer for the new items.
        if (result.getStatus() == ResultStatus.Succeeded.getCode()) {
            if (totalItems == 0) {
                // On a refresh the old rows are still in the list, so they are cleared here.
                podcasts.clear();
                // With getTotal() = 25, later fetches request pages 2 and 3 before paging stops.
                totalItems = result.getTotal();
                // An empty string makes showMessage hide the panel and show the list.
                showMessage("");
                podcasts.addAll(result.getItems());
                // At the end the adapter keeps its loading flag (set after onLoadMore
                // returns); a new first page must let it page again.
                adapter.finishLoading();
            } else {
                // The footer added by loadNextPage is the last entry until the new items are
                // appended.
                podcasts.remove(podcasts.size() - 1);
                adapter.notifyItemRemoved(podcasts.size());
                podcasts.addAll(result.getItems());
                adapter.notifyDataSetChanged();
                adapter.finishLoading();
                return;
            }
        } else if (result.getStatus() == ResultStatus.Failed.getCode()) {
            // totalItems stays 0 here, so the next attempt is again a first-page request.
            if (totalItems == 0) {
                podcasts.clear();
                // If the server message is empty, showMessage shows the now empty list instead of
                // the panel.
                showMessage(result.getMessage());
            } else {
                removeLoadingItem();
                return;
            }
        } else {
            // Any other status changes nothing, including the footer.
            return;
        }

        // Reached only from the two first-page branches; the next-page branches notify and return
        // on their own.
        adapter.notifyDataSetChanged();
    }
}
