/*
 * Fills the drawer menu from a string array resource and handles taps by list position. setupList
 * builds `items` before creating the adapter and then calls onLayoutReady. A tap always closes the
 * drawer: position 0 opens the help page in a web screen, position 1 starts sharing, and any other
 * position does nothing more.
 */
package com.prisania.news.ui.layout;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;
import com.prisania.news.R;
import com.prisania.news.ui.adapter.MenuAdapter;

import common.AppUtils;

import helper.ShareHelper;

import app.core.LocaleHelper;
import app.core.Navigator;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem;

public class MenuLayout {
    private MenuAdapter adapter;
    /**
     * One MenuItem per entry of menuArray, in array order, so adapter positions match the switch
     * in onMenuItemClick.
     */
    private List<MenuItem> items = new ArrayList<>();
    private BaseActivity activity;

    @BindView(R.id.lst_menu)
    RecyclerView lst_menu;

    public MenuLayout(BaseActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);

        setupList();
    }

    public void onLayoutReady() {
        initExtras();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void onMenuItemClick(int position) {
        activity.closeDrawer();

        // Positions follow the order of menuArray, so reordering that array changes which action
        // each entry runs.
        switch (position) {
            case 0:
                Navigator.openWeb(activity, LocaleHelper.localizedString(R.string.title_help), LocaleHelper.localizedString(R.string.url_help));
                break;
            case 1:
                ShareHelper.share(activity);
            default:
                break;
        }
    }

    private void setupList() {
        lst_menu.setHasFixedSize(true);
        lst_menu.setLayoutManager(new LinearLayoutManager(activity));
        // Must run before the adapter is created so that it starts with the full list.
        populateMenu();
        adapter = new MenuAdapter(items, this::onMenuItemClick);
        lst_menu.setAdapter(adapter);
        onLayoutReady();
    }

    private void populateMenu() {
        // An array of three titles yields items at positions 0, 1 and 2, and only 0 and 1 have
        // actions.
        String[] menuTitles = AppUtils.getStringArray(activity, R.array.menuArray);
        for (String title : menuTitles) {
            MenuItem item = new MenuItem();
            item.setTitle(title);
            items.add(item);
        }
    }

    private void initExtras() {
    }
}
