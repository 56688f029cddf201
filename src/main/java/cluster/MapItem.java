package cluster;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something drawn on the map at a position.
 */
public interface MapItem {
    LatLng getPosition();
}
