/*
 * ButterKnife binding that runs after the superclass binds the shared views. It looks up each of
 * the three views by id in source and writes it into the activity's package-visible field.
 * findRequiredViewAsType throws when a view is missing or of another type, naming the field in its
 * message.
 */
package detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisania.lib.control.BaseActivity_ViewBinding;
import com.prisania.news.R;

/**
 * Assigns EventDetailActivity's picture, title and description views.
 */
public class EventDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EventDetailActivity activity;

  public EventDetailActivity_ViewBinding(EventDetailActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.img_event = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'img_event'", ImageView.class);

    activity.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);

    activity.lbl_description = Utils.findRequiredViewAsType(source, R.id.lbl_description, "field 'lbl_description'", TextView.class);
  }
}
