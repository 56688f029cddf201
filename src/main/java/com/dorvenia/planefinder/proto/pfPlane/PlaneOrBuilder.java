/*
 * Read access to one aircraft record, shared by the message and its builder. Each field pairs a
 * has method, which reports whether the field was set, with a getter. Each string field also
 * exposes its UTF-8 encoding as a ByteString.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PlaneOrBuilder extends MessageOrBuilder {


  boolean hasAdshex();

  /**
   * When hasAdshex() is false this still returns a value (the field's default), so check presence
   * before treating the result as real data.
   */
  String getAdshex();

  ByteString
      getAdshexBytes();

  boolean hasLat();

  double getLat();

  boolean hasLon();

  double getLon();

  boolean hasCallsign();

  String getCallsign();

  ByteString
      getCallsignBytes();

  boolean hasFlightNumber();

  String getFlightNumber();

  ByteString
      getFlightNumberBytes();

  boolean hasAltitude();

  long getAltitude();

  boolean hasHeading();

  long getHeading();

  boolean hasSpeed();

  long getSpeed();

  boolean hasPosUpdateTime();

  long getPosUpdateTime();

  boolean hasDataSource();

  long getDataSource();

  boolean hasSquawk();

  String getSquawk();

  ByteString
      getSquawkBytes();

  boolean hasRoute();

  String getRoute();

  ByteString
      getRouteBytes();

  boolean hasReg();

  String getReg();

  ByteString
      getRegBytes();

  boolean hasPlaneType();

  String getPlaneType();

  ByteString
      getPlaneTypeBytes();

  boolean hasAirlineCode();

  String getAirlineCode();

  ByteString
      getAirlineCodeBytes();

  boolean hasCategory();

  String getCategory();

  ByteString
      getCategoryBytes();

  boolean hasAircraftClass();

  /**
   * This is the only 32-bit integer field; the other numeric fields are long or double.
   */
  int getAircraftClass();
}
