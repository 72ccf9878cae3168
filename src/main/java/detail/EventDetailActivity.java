package detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisania.lib.control.BaseActivity;
import com.prisania.news.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import model.Event;
import util.TextUtil;

/**
 * Shows a podcast episode (the Event extra): its picture, title and description.
 */
public class EventDetailActivity extends BaseActivity {
    @BindView(R.id.img_event)
    ImageView img_event;
    @BindView(R.id.lbl_title)
    TextView lbl_title;
    @BindView(R.id.lbl_description)
    TextView lbl_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binds colorToolbar before it is read for initViews, as WebActivity does.
        ButterKnife.bind(this);
        Event event = (Event) getIntent().getSerializableExtra(Event.EXTRA_KEY);
        initViews(event.getTitle(), colorToolbar);

        lbl_title.setText(event.getTitle());
        lbl_description.setText(event.getDescription());
        // A missing picture falls back to the app logo, as in the podcast list.
        RequestCreator request = TextUtil.isNotEmpty(event.getImageUrl()) ?
                Picasso.get().load(event.getImageUrl()) : Picasso.get().load(R.drawable.ic_logo);
        request.into(img_event);
    }
}
