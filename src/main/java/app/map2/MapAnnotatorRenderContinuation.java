/*
 * Suspension state for MapAnnotator.performRender. Besides the usual result and label, it has
 * public slots for a collection of items, the rendered items, an iterator, the current indexed
 * value, a chunk index, a yield interval, a transform and a map controller.
 */
package app.map2;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;

import app.map4.MapController;
import com.dorvenia.planefinder.ui.map.MapAnnotator;
import vp.c_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.map.MapAnnotator", f = "MapAnnotator.kt", l = {137}, m = "performRender")
public final class MapAnnotatorRenderContinuation<T> extends ContinuationImpl {
    public int chunkIndex;
    public Collection items;
    public final MapAnnotator this$0;
    public IndexedValue indexedValue;
    public Iterator iterator;
    public int label;
    public MapController mapController;
    public int renderYieldEvery;
    public Collection renderedItems;
    public Object result;
    public Function1 transform;

    public MapAnnotatorRenderContinuation(MapAnnotator mapAnnotator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mapAnnotator;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        c_2 mutex = MapAnnotator.updateMutex;
        // Re-entry passes null for the first three arguments and this object as the continuation.
        // Only result and label are set here; the other fields are left as they were.
        return this.this$0.performRender(null, null, null, this);
    }
}
