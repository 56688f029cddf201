/*
 * No-argument callback whose kind decides whether it returns a newly built image loader or sets a
 * Compose state flag.
 */
package app.map;

import android.content.Context;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import androidx.compose.runtime.MutableState;

import coil3.request.CachePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextCallback implements Function0 {
    public final int kind;
    public final Object target;

    public ContextCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a Context. A builder is taken from the singleton ImageLoader,
            // memory caching is enabled on it, and the built loader is returned instead of Unit.
            case 0:
                ImageLoader.Builder builder = SingletonImageLoader.get((Context) obj).newBuilder();
                CachePolicy enabled = CachePolicy.ENABLED;
                builder.memoryCachePolicy(enabled);
                return builder.build();
            // Any other kind: the target is a MutableState set to true, so Compose readers of it
            // recompose.
            default:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
