/*
 * Attaches PlayerActivity's layout views to its fields and wires three of them to its click
 * handlers. The base binding runs first. Then lay_main, btn_left and btn_right are each looked up,
 * cast into the activity field and given a debounced listener that calls doMain, doLeft or
 * doRight. The two labels, both player views and the ad banner are only looked up and assigned.
 * Any required id missing from the layout makes the constructor throw, so the layout must hold all
 * of them.
 */
package com.prisania.news.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisania.lib.control.BaseActivity_ViewBinding;
import com.prisania.news.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.AdView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlayerActivity activity;

  /**
   * These three fields keep the views that received click listeners, the same objects assigned to
   * lay_main, btn_left and btn_right.
   */
  private View layMainView;

  private View btnLeftView;

  private View btnRightView;

  public PlayerActivity_ViewBinding(final PlayerActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // If the id is missing, this description goes into the exception message, naming both the
    // field and the handler that rely on it.
    View layMainFound = Utils.findRequiredView(source, R.id.lay_main, "field 'lay_main' and method 'doMain'");
    activity.lay_main = Utils.castView(layMainFound, R.id.lay_main, "field 'lay_main'", RelativeLayout.class);
    layMainView = layMainFound;
    // Debouncing drops a click that arrives before the main thread posts its re-enable step. That
    // flag is shared by every debounced listener, so a tap on btn_left in the same frame as one on
    // lay_main is ignored.
    layMainFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doMain();
      }
    }
    );

    View btnLeftFound = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'doLeft'");
    activity.btn_left = Utils.castView(btnLeftFound, R.id.btn_left, "field 'btn_left'", ImageButton.class);
    btnLeftView = btnLeftFound;
    btnLeftFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doLeft();
      }
    }
    );

    View btnRightFound = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'doRight'");
    activity.btn_right = Utils.castView(btnRightFound, R.id.btn_right, "field 'btn_right'", ImageButton.class);
    btnRightView = btnRightFound;
    btnRightFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.doRight();
      }
    }
    );

    // Views without handlers are found and cast in one step, and the call throws if the id is
    // absent or holds another view type.
    activity.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);

    activity.lbl_message = Utils.findRequiredViewAsType(source, R.id.lbl_message, "field 'lbl_message'", TextView.class);

    activity.vw_player = Utils.findRequiredViewAsType(source, R.id.vw_player, "field 'vw_player'", VideoView.class);

    activity.vw_youtube = Utils.findRequiredViewAsType(source, R.id.vw_youtube, "field 'vw_youtube'", YouTubePlayerView.class);

    activity.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }
}
