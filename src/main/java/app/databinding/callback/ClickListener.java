package app.databinding.callback;

import android.view.View;

/**
 * A click listener that tells its binding which bound view was clicked (the data-binding
 * compiler's generated callback; this build has none).
 */
public final class ClickListener implements View.OnClickListener {
    /** The binding that handles the clicks of its views, by source id. */
    public interface ClickHandler {
        void onClick(int sourceId);
    }

    private final ClickHandler handler;
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
