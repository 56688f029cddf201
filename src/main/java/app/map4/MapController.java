/*
 * Declares what a map back end must provide: setup from an Android context and map settings, two
 * ways to move the camera plus an animated move, projection of coordinates to screen points,
 * padding and zoom, and three SharedFlow streams for camera idle, map clicks and marker taps. It
 * also exposes the label overlay, map type and map state.
 */
package app.map4;

import android.content.Context;
import android.graphics.Point;

import app.camera.CameraUpdate;
import geo.LatLng2;
import app.maplabel.LabelOverlayView;
import app.polyline.PolylineOptions;

import com.google.android.gms.maps.model.CameraPosition;
import com.dorvenia.planefinder.data.settings.MapSettings;

import flightpath.MapState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.SharedFlow;

public interface MapController {

    /**
     * durationMs is a nullable Integer, so callers may pass null for the controller's own duration.
     */
    public abstract void animateCamera(CameraUpdate update, Integer durationMs, Function0<Unit> onFinish);


    public abstract void initialize(Context androidContext, MapSettings mapSettings);

    public abstract boolean isReady();

    /**
     * Jumps straight to a target and zoom, beside the CameraUpdate overload below.
     */
    public abstract void moveCamera(LatLng2 target, double zoom);

    public abstract SharedFlow getCameraIdleFlow();

    public abstract CameraPosition getCameraPosition();

    public abstract SharedFlow getMapClickFlow();

    public abstract SharedFlow getMarkerTapFlow();

    public abstract LabelOverlayView getLabelOverlay();

    public abstract MapType getMapType();

    /**
     * The map type under the name the aircraft markers ask for it.
     */
    public default MapType getCameraController() {
        return getMapType();
    }

    public abstract MapState getState();

    /**
     * Takes PolylineOptions and returns a MapPolyline.
     */
    public abstract MapPolyline createMarker(PolylineOptions polyline);

    public abstract void moveCamera(CameraUpdate update);

    /**
     * Maps a geographic coordinate to an android.graphics.Point on screen.
     */
    public abstract Point toScreenPoint(LatLng2 latLng);

    /**
     * Only top and bottom padding can be set through this contract; no left or right is declared.
     */
    public abstract void setPadding(int top, int bottom);

    public abstract void setZoom(float zoom);
}
