package com.dorvenia.planefinder.proto.pfFlightPath;

/**
 * Read-only view shared by FlightPathPoint and its Builder, so code can read a point whether built
 * or still being filled. Each get method returns 0 when its has method is false.
 */
public interface FlightPathPointOrBuilder extends
		com.google.protobuf.MessageOrBuilder {

	/**
	 * <code>required double lat = 1;</code>
	 * @return Whether the lat field is set.
	 */
	boolean hasLat();
	/**
	 * <code>required double lat = 1;</code>
	 * @return The lat.
	 */
	double getLat();

	/**
	 * <code>required double lon = 2;</code>
	 * @return Whether the lon field is set.
	 */
	boolean hasLon();
	/**
	 * <code>required double lon = 2;</code>
	 * @return The lon.
	 */
	double getLon();

	/**
	 * @return Whether the altitude field is set.
	 */
	boolean hasAltitude();
	/**
	 * @return The altitude.
	 */
	long getAltitude();

	/**
	 * @return Whether the speed field is set.
	 */
	boolean hasSpeed();
	/**
	 * @return The speed.
	 */
	long getSpeed();

	/**
	 * @return Whether the heading field is set.
	 */
	boolean hasHeading();
	/**
	 * @return The heading.
	 */
	long getHeading();

	/**
	 * @return Whether the posUpdateTime field is set.
	 */
	boolean hasPosUpdateTime();
	/**
	 * @return The posUpdateTime.
	 */
	long getPosUpdateTime();
}
