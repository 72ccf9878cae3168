/*
 * Builds the main ViewPager tabs and keeps the action bar title matched to the selected tab. The
 * constructor binds the pager and tab strip, creates the live TV fragment once and calls
 * setupTabs. setupTabs can be called again to rebuild `fragments` and `titles` from the current
 * playlists. Both lists are filled side by side, so index i of one matches index i of the other,
 * and updateTitle relies on that to pick a title by tab position.
 */
package com.prisania.news.ui.layout;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;
import com.prisania.news.R;
import com.prisania.news.ui.fragment.LiveTVFragment;
import com.prisania.news.ui.fragment.M3UFragment;
import com.prisania.news.ui.fragment.PodcastFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.LocaleHelper;

import model.PlaylistSource;

import repository.PlaylistRepository;

import pager.MainPagerAdapter;

/**
 * Tab host: the first tab is always live TV, followed by one tab per stored playlist, then the
 * podcasts tab.
 */
public class MainLayout {
    /**
     * Created once in initFragments and reused by every setupTabs call, so live TV keeps one
     * fragment instance across rebuilds.
     */
    private LiveTVFragment liveTvFragment;
    private BaseActivity activity;
    /**
     * Parallel to titles: same length, same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;

    @BindView(R.id.vwp_main)
    ViewPager vwp_main;
    @BindView(R.id.tab_main)
    TabLayout tab_main;

    public MainLayout(BaseActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);

        initFragments();
    }

    public void setupTabs() {
        // Both lists are emptied before refilling, so repeated calls do not duplicate tabs.
        titles.clear();
        fragments.clear();

        fragments.add(liveTvFragment);
        titles.add(liveTvFragment.getTitle());

        // With two stored playlists, the tabs are live TV at 0, the playlists at 1 and 2, and
        // podcasts at 3.
        List<PlaylistSource> playlists = PlaylistRepository.getPlaylists();
        if (!playlists.isEmpty()) {
            for (PlaylistSource item : playlists) {
                M3UFragment fragment = M3UFragment.newInstance(item);
                fragments.add(fragment);
                titles.add(item.getTitle());
            }
        }
        fragments.add(new PodcastFragment());
        titles.add(LocaleHelper.localizedString(R.string.title_podcasts));

        // A new adapter is built on each call from the rebuilt fragment list.
        pagerAdapter = new MainPagerAdapter(activity.getSupportFragmentManager(), fragments);
        vwp_main.setAdapter(pagerAdapter);
        tab_main.setupWithViewPager(vwp_main);
        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTitle(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab texts come from titles once setupWithViewPager has created the tabs; a position for
        // which getTabAt returns null is skipped.
        for (int pos = 0; pos < titles.size(); pos++) {
            String title = titles.get(pos);
            TabLayout.Tab tab = tab_main.getTabAt(pos);
            if (tab != null) {
                tab.setText(title);
            }
        }
    }

    public void onPause() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void refreshLiveTv() {
        if (liveTvFragment != null) {
            liveTvFragment.refresh();
        }
    }

    private void initFragments() {
        // Must exist before setupTabs, which adds it and reads its title.
        liveTvFragment = LiveTVFragment.newInstance();
        setupTabs();
    }

    private void updateTitle(int pos) {
        // Without an action bar there is nothing to update. A NullPointerException from reading a
        // title is logged instead of propagating.
        try {
            if (activity.getSupportActionBar() == null) {
                return;
            }

            if (fragments.get(pos) instanceof LiveTVFragment) {
                activity.getSupportActionBar().setTitle(liveTvFragment.getTitle());
            } else if (fragments.get(pos) instanceof M3UFragment) {
                activity.getSupportActionBar().setTitle(((M3UFragment) fragments.get(pos)).getTitle());
            } else if (fragments.get(pos) instanceof PodcastFragment) {
                // The podcast tab's title is the localized string stored in titles.
                activity.getSupportActionBar().setTitle(titles.get(pos));
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

}
