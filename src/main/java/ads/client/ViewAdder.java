/*
 * Adds a wrapped view to an AdContainer's layout when run; as a Runnable, it can be posted instead
 * of run inline.
 */
package ads.client;

import android.view.View;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class ViewAdder implements Runnable {
    public final IObjectWrapper view;

    public final AdContainer container;

    public ViewAdder(AdContainer container, IObjectWrapper view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the wrapper holds something other than a View.
        View view = (View) ObjectWrapper.unwrap(this.view);
        this.container.layout.addView(view);
    }
}
