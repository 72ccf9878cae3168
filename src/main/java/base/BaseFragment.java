package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates the given layout and hands its view to the subclass. The pager resumes
 * only the shown page, so resume and pause tell the subclass that it is shown or hidden, always
 * after its view exists.
 */
public abstract class BaseFragment extends Fragment {

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public abstract void onViewCreated(View view);

    public abstract void onViewStateRestored(View view);

    public abstract void onViewDestroyed();

    protected void onVisibleHintChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getView() != null) onViewStateRestored(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleHintChanged(true);
    }

    @Override
    public void onPause() {
        onVisibleHintChanged(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        onViewDestroyed();
        super.onDestroyView();
    }
}
