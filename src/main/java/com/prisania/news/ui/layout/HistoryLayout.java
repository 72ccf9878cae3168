/*
 * Drives the history list in the drawer: it binds the list view from the activity, fills it from
 * HistoryRepository and opens the player for a tapped entry. `items` is the one list the adapter
 * holds, so loading, reloading and deleting all change it in place and then notify the adapter. A
 * long press asks for confirmation, and once confirmed the entry is deleted from both the
 * repository and the list.
 */
package com.prisania.news.ui.layout;

import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;
import com.prisania.lib.control.DividerDecoration;
import com.prisania.news.R;
import com.prisania.news.ui.adapter.HistoryAdapter;

import common.AppUtils;

import app.core.HistoryRepository;
import app.core.LocaleHelper;
import app.core.Navigator;

import java.util.ArrayList;
import java.util.List;

import history.HistoryItem;

public class HistoryLayout {
    private BaseActivity activity;
    /**
     * Shared with HistoryAdapter; replacing this instance would detach it from the adapter.
     */
    private List<HistoryItem> items = new ArrayList<>();
    private HistoryAdapter adapter;

    @BindView(R.id.lst_history)
    RecyclerView lst_history;

    public HistoryLayout(BaseActivity activity) {
        this.activity = activity;
        // Binding against the activity means lst_history must be in the activity's current layout
        // when this object is constructed.
        ButterKnife.bind(this, activity);

        initList();
    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void reloadHistory() {
        // Clearing and refilling in place keeps the adapter's reference valid.
        items.clear();
        items.addAll(HistoryRepository.loadHistory());
        adapter.notifyDataSetChanged();
    }

    private void initList() {
        lst_history.setHasFixedSize(true);
        lst_history.setLayoutManager(new LinearLayoutManager(activity));
        lst_history.setItemAnimator(new DefaultItemAnimator());
        lst_history.addItemDecoration(new DividerDecoration(activity));

        // Items are loaded before the adapter is created, so the first layout already shows them.
        items.addAll(HistoryRepository.loadHistory());
        adapter = new HistoryAdapter(items, new HistoryAdapter.ItemListener() {
            @Override
            public void onItemClick(HistoryItem item) {
                openHistory(item);
            }

            @Override
            public void onItemLongClick(HistoryItem item) {
                // The entry's title fills the localized confirmation template, formatted with the
                // current locale.
                AppUtils.showConfirmDialog(activity, String.format(LocaleHelper.currentLocale(),
                        LocaleHelper.localizedString(R.string.message_delete_history),
                        item.getTitle()), new AppUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // The repository is updated first, then the in-memory list; remove(item)
                        // drops the first element equal to item.
                        HistoryRepository.removeHistory(item);
                        items.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        lst_history.setAdapter(adapter);
    }

    public void openHistory(HistoryItem item) {
        activity.closeDrawer();
        Navigator.openPlayer(activity, item);
    }
}
