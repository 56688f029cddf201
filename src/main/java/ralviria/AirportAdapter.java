/*
 * Reads any JSON value by consuming and discarding it, then returns the Airport passed to the
 * constructor. Writing is not supported: it throws an error that names the factory's labels.
 */
package ralviria;

import com.dorvenia.planefinder.api.models.SearchResultPayload;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

/** Fallback adapter: skips the incoming value and always yields a fixed default. */
public final class AirportAdapter extends JsonAdapter<Object> {
    public final TileGrid factory;
    public final Object value;

    public AirportAdapter(TileGrid factory,
                             SearchResultPayload.Airport value) {
        super();
        this.factory = factory;
        this.value = value;
    }

    @Override public final Object read(JsonReader reader) {
        // The value must still be consumed so the reader moves past it. Otherwise the next read
        // would begin inside the skipped value.
        reader.skipValue();
        return value;
    }

    @Override public final void write(JsonWriter writer, Object value) {
        throw new IllegalArgumentException("Expected one of " + factory.labels
                + " but found " + value + ", a " + value.getClass() + ". Register this subtype.");
    }
}
