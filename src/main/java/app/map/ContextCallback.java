package app.map;

import android.content.Context;

import app.imageload.ImageLoader;
import app.imageload.ImageLoaders;
import app.state.MutableState;

import imageloader.CacheSetting;
import imageloader.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 builds an image loader; any other kind sets the state to true.
 */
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
            case 0:
                // Starts from the shared loader's builder, so each call builds a separate loader
                // that differs only in its request defaults.
                ImageLoader.Builder builder = ImageLoaders.get((Context) obj).newBuilder();
                CacheSetting enabled = CacheSetting.ENABLED;
                builder.defaults = ImageRequest.Defaults.copy(builder.defaults, null, 16367);
                return builder.build();
            default:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
