/*
 * Turns the map's visible rectangle and camera into a MapState. Below a scale of 1 the visible
 * corners are used as they are. Otherwise the corners are widened to the enclosing grid of step
 * scale, so small pans inside one cell give the same bounds.
 */
package com.dorvenia.planefinder.utils

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import flightpath.MapState
import geo.math.LatLonRect
import kotlin.math.ceil
import kotlin.math.floor

object MapBounds {
  
  fun computeBounds(
    visibleRect: LatLonRect,
    cameraPosition: CameraPosition,
    scale: Double
  ): MapState {
    // The builder returns the box enclosing both included points, so using the NW/SE corners here
    // and the SW/NE corners below gives the same kind of rectangle.
    val latLngBounds: LatLngBounds = if (scale < 1) {
      
      val boundsBuilder = LatLngBounds.builder()
      boundsBuilder.include(
        LatLng(
          visibleRect.northWest.latitude,
          visibleRect.northWest.longitude
        )
      )
      boundsBuilder.include(
        LatLng(
          visibleRect.southEast.latitude,
          visibleRect.southEast.longitude
        )
      )
      boundsBuilder.build()
      
    } else {
      
      // Snap the corners outwards onto a grid of the given scale
      val neLat = ceil(visibleRect.northEast.latitude / scale) * scale
      val neLon = ceil(visibleRect.northEast.longitude / scale) * scale
      val ne = LatLng(neLat, neLon)
      
      // For example, with scale 5, a south-west latitude of 12.3 floors to 10.0 and a north-east
      // latitude of 17.1 ceils to 20.0.
      val swLat = floor(visibleRect.southWest.latitude / scale) * scale
      val swLon = floor(visibleRect.southWest.longitude / scale) * scale
      val sw = LatLng(swLat, swLon)
      
      val boundsBuilder = LatLngBounds.builder()
      boundsBuilder.include(sw)
      boundsBuilder.include(ne)
      boundsBuilder.build()
      
    }
    
    return MapState(latLngBounds, cameraPosition)
  }
  
}
