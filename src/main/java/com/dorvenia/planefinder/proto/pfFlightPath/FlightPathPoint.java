/*
 * Holds one point of a flight path as an immutable protobuf message: lat and lon as doubles, and
 * altitude, speed, heading and posUpdateTime as 64-bit integers, each with its own presence bit in
 * bitField0_. Values are gathered in the nested Builder, which tracks the same bits, and
 * buildPartial copies only the set fields and their bits into a new message. build also rejects a
 * point that lacks lat, lon or posUpdateTime. Reading goes through PARSER, which feeds bytes tag
 * by tag into Builder.mergeFrom, and writing walks the presence bits in field-number order. The
 * serialized size, hash code and required-field check are each computed once and cached on the
 * message, because nothing here changes a message after buildPartial returns it.
 */
package com.dorvenia.planefinder.proto.pfFlightPath;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.RuntimeVersion;

/**
 * Protobuf type {@code com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPoint}
 */
public final class FlightPathPoint extends
		com.google.protobuf.GeneratedMessage implements
		FlightPathPointOrBuilder {
	static {
		// Runs once at class load and makes loading fail if the protobuf runtime in use does not
		// accept the version numbers passed here, so a mismatch shows up at startup and not during
		// a later parse.
		RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", FlightPathPoint.class.getName());
	}
private static final long serialVersionUID = 0L;
	// Use FlightPathPoint.newBuilder() to construct.
	private FlightPathPoint(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
		super(builder);
	}
	/**
	 * Used only to create DEFAULT_INSTANCE, so the default has every value at zero and no presence
	 * bit set.
	 */
	private FlightPathPoint() {
		lat_ = 0D;
		lon_ = 0D;
		altitude_ = 0L;
		speed_ = 0L;
		heading_ = 0L;
		posUpdateTime_ = 0L;
	}

	/**
	 * The descriptor is held in PfFlightPathProto and is shared by this class and its Builder;
	 * hashCode mixes it in, so messages of other types with equal fields still hash apart.
	 */
	public static final Descriptors.Descriptor
	getDescriptor() {
		return PfFlightPathProto.internal_static_pfFlightPath_FlightPathPoint_descriptor;
	}

	/**
	 * Lazily binds the shared accessor table to this class and Builder, so reflective field access
	 * through the descriptor works on the first call as well as later ones.
	 */
	@Override
	public GeneratedMessage.FieldAccessorTable
	internalGetFieldAccessorTable() {
		return PfFlightPathProto.internal_static_pfFlightPath_FlightPathPoint_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						FlightPathPoint.class, Builder.class);
	}

	/**
	 * Presence bits, one per field: 0x01 lat, 0x02 lon, 0x04 altitude, 0x08 speed, 0x10 heading
	 * and 0x20 posUpdateTime. A field explicitly set to 0 still has its bit, which lets it be told
	 * apart from an absent field and still be written out.
	 */
	private int bitField0_;
	/**
	 * Each field number here must match the tag cases in Builder.mergeFrom: a tag is the field
	 * number shifted left by 3, ORed with the wire type.
	 */
	public static final int LAT_FIELD_NUMBER = 1;
	private double lat_ = 0D;
	/**
	 * <code>required double lat = 1;</code>
	 * @return Whether the lat field is set.
	 */
	@Override
	public boolean hasLat() {
		return ((bitField0_ & 0x00000001) != 0);
	}
	/**
	 * <code>required double lat = 1;</code>
	 * @return The lat.
	 */
	@Override
	public double getLat() {
		return lat_;
	}

	public static final int LON_FIELD_NUMBER = 2;
	private double lon_ = 0D;
	/**
	 * <code>required double lon = 2;</code>
	 * @return Whether the lon field is set.
	 */
	@Override
	public boolean hasLon() {
		return ((bitField0_ & 0x00000002) != 0);
	}
	/**
	 * <code>required double lon = 2;</code>
	 * @return The lon.
	 */
	@Override
	public double getLon() {
		return lon_;
	}

	public static final int ALTITUDE_FIELD_NUMBER = 3;
	private long altitude_ = 0L;
	/**
	 * @return Whether the altitude field is set.
	 */
	@Override
	public boolean hasAltitude() {
		return ((bitField0_ & 0x00000004) != 0);
	}
	/**
	 * @return The altitude.
	 */
	@Override
	public long getAltitude() {
		return altitude_;
	}

	public static final int SPEED_FIELD_NUMBER = 4;
	private long speed_ = 0L;
	/**
	 * @return Whether the speed field is set.
	 */
	@Override
	public boolean hasSpeed() {
		return ((bitField0_ & 0x00000008) != 0);
	}
	/**
	 * @return The speed.
	 */
	@Override
	public long getSpeed() {
		return speed_;
	}

	public static final int HEADING_FIELD_NUMBER = 5;
	private long heading_ = 0L;
	/**
	 * @return Whether the heading field is set.
	 */
	@Override
	public boolean hasHeading() {
		return ((bitField0_ & 0x00000010) != 0);
	}
	/**
	 * @return The heading.
	 */
	@Override
	public long getHeading() {
		return heading_;
	}

	public static final int POSUPDATETIME_FIELD_NUMBER = 6;
	private long posUpdateTime_ = 0L;
	/**
	 * @return Whether the posUpdateTime field is set.
	 */
	@Override
	public boolean hasPosUpdateTime() {
		return ((bitField0_ & 0x00000020) != 0);
	}
	/**
	 * @return The posUpdateTime.
	 */
	@Override
	public long getPosUpdateTime() {
		return posUpdateTime_;
	}

	/**
	 * Caches the required-field check: -1 means not yet computed, 0 means a required field is
	 * missing and 1 means all are present.
	 */
	private byte memoizedIsInitialized = -1;
	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1) return true;
		if (isInitialized == 0) return false;

		// Only lat, lon and posUpdateTime are required. altitude, speed and heading may be absent
		// without failing the check.
		if (!hasLat()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasLon()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasPosUpdateTime()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException {
		// Fields are written in ascending field-number order, and only those whose presence bit is
		// set. An unset field adds no bytes at all, not even a zero.
		if (((bitField0_ & 0x00000001) != 0)) {
			output.writeDouble(1, lat_);
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			output.writeDouble(2, lon_);
		}
		if (((bitField0_ & 0x00000004) != 0)) {
			output.writeInt64(3, altitude_);
		}
		if (((bitField0_ & 0x00000008) != 0)) {
			output.writeInt64(4, speed_);
		}
		if (((bitField0_ & 0x00000010) != 0)) {
			output.writeInt64(5, heading_);
		}
		if (((bitField0_ & 0x00000020) != 0)) {
			output.writeInt64(6, posUpdateTime_);
		}
		// Unknown fields kept from parsing are appended after the known ones, so data from a newer
		// schema survives a parse and write round trip.
		getUnknownFields().writeTo(output);
	}

	@Override
	public int getSerializedSize() {
		// memoizedSize is -1 until the first call. Example: lat alone gives one tag byte plus
		// eight value bytes, so the size is 9. A negative int64 such as altitude -1 takes ten
		// varint bytes plus one tag byte, 11 in all.
		int size = memoizedSize;
		if (size != -1) return size;

		size = 0;
		if (((bitField0_ & 0x00000001) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeDoubleSize(1, lat_);
		}
		if (((bitField0_ & 0x00000002) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeDoubleSize(2, lon_);
		}
		if (((bitField0_ & 0x00000004) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(3, altitude_);
		}
		if (((bitField0_ & 0x00000008) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(4, speed_);
		}
		if (((bitField0_ & 0x00000010) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(5, heading_);
		}
		if (((bitField0_ & 0x00000020) != 0)) {
			size += com.google.protobuf.CodedOutputStream
					.computeInt64Size(6, posUpdateTime_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSize = size;
		return size;
	}

	@Override
	public boolean equals(final Object obj) {
		// An identical reference returns true at once, before any field is compared.
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof FlightPathPoint)) {
			// A different type of object is handed to the base message comparison and not compared
			// field by field here.
			return super.equals(obj);
		}
		FlightPathPoint other = (FlightPathPoint) obj;

		// Presence must match before values are compared, so a set field holding 0 is not equal to
		// an absent field.
		if (hasLat() != other.hasLat()) return false;
		if (hasLat()) {
			// Doubles are compared by their bit patterns, so two NaN values with the same bits are
			// equal, while 0.0 and -0.0 are not, unlike the == operator.
			if (Double.doubleToLongBits(getLat())
					!= Double.doubleToLongBits(
					other.getLat())) return false;
		}
		if (hasLon() != other.hasLon()) return false;
		if (hasLon()) {
			if (Double.doubleToLongBits(getLon())
					!= Double.doubleToLongBits(
					other.getLon())) return false;
		}
		if (hasAltitude() != other.hasAltitude()) return false;
		if (hasAltitude()) {
			if (getAltitude()
					!= other.getAltitude()) return false;
		}
		if (hasSpeed() != other.hasSpeed()) return false;
		if (hasSpeed()) {
			if (getSpeed()
					!= other.getSpeed()) return false;
		}
		if (hasHeading() != other.hasHeading()) return false;
		if (hasHeading()) {
			if (getHeading()
					!= other.getHeading()) return false;
		}
		if (hasPosUpdateTime() != other.hasPosUpdateTime()) return false;
		if (hasPosUpdateTime()) {
			if (getPosUpdateTime()
					!= other.getPosUpdateTime()) return false;
		}
		// Unknown fields take part in equality, so two points with the same known values but
		// different extra bytes are unequal.
		if (!getUnknownFields().equals(other.getUnknownFields()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A cached value of 0 means the hash has not been computed yet. If the hash itself works
		// out to 0, it is recomputed on every call, with the same result.
		if (memoizedHashCode != 0) {
			return memoizedHashCode;
		}
		int hash = 41;
		hash = (19 * hash) + getDescriptor().hashCode();
		if (hasLat()) {
			// Each field number is mixed in before its value, so the same value held in two
			// different fields yields different hashes.
			hash = (37 * hash) + 1;
			hash = (53 * hash) + Internal.hashLong(
					Double.doubleToLongBits(getLat()));
		}
		if (hasLon()) {
			hash = (37 * hash) + 2;
			hash = (53 * hash) + Internal.hashLong(
					Double.doubleToLongBits(getLon()));
		}
		if (hasAltitude()) {
			hash = (37 * hash) + 3;
			hash = (53 * hash) + Internal.hashLong(
					getAltitude());
		}
		if (hasSpeed()) {
			hash = (37 * hash) + 4;
			hash = (53 * hash) + Internal.hashLong(
					getSpeed());
		}
		if (hasHeading()) {
			hash = (37 * hash) + 5;
			hash = (53 * hash) + Internal.hashLong(
					getHeading());
		}
		if (hasPosUpdateTime()) {
			hash = (37 * hash) + 6;
			hash = (53 * hash) + Internal.hashLong(
					getPosUpdateTime());
		}
		hash = (29 * hash) + getUnknownFields().hashCode();
		memoizedHashCode = hash;
		return hash;
	}

	public static FlightPathPoint parseFrom(
			java.nio.ByteBuffer data)
			throws InvalidProtocolBufferException {
		// Parses the whole buffer. As the parseFrom methods of AbstractParser do, it fails with
		// InvalidProtocolBufferException when lat, lon or posUpdateTime is missing.
		return PARSER.parseFrom(data);
	}
	public static FlightPathPoint parseFrom(
			java.nio.ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static FlightPathPoint parseFrom(
			com.google.protobuf.ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static FlightPathPoint parseFrom(
			com.google.protobuf.ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	public static FlightPathPoint parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}
	public static FlightPathPoint parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}
	/**
	 * The InputStream and CodedInputStream variants go through parseWithIOException, so a failing
	 * stream surfaces as a plain IOException and not as a wrapped protocol error.
	 */
	public static FlightPathPoint parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseWithIOException(PARSER, input);
	}
	public static FlightPathPoint parseFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseWithIOException(PARSER, input, extensionRegistry);
	}
	/**
	 * Reads a varint length prefix and then exactly that many bytes, which lets several points be
	 * read one after another from the same stream.
	 */
	public static FlightPathPoint parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseDelimitedWithIOException(PARSER, input);
	}
	public static FlightPathPoint parseDelimitedFrom(
			java.io.InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	}
	public static FlightPathPoint parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseWithIOException(PARSER, input);
	}
	public static FlightPathPoint parseFrom(
			com.google.protobuf.CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return com.google.protobuf.GeneratedMessage
				.parseWithIOException(PARSER, input, extensionRegistry);
	}

	@Override
	public Builder newBuilderForType() { return newBuilder(); }
	public static Builder newBuilder() {
		// Starts from the default instance, which has no bits set, so the new builder is empty.
		return DEFAULT_INSTANCE.toBuilder();
	}
	public static Builder newBuilder(FlightPathPoint prototype) {
		// Fields set in the prototype are copied in; fields it lacks stay unset in the new
		// builder.
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}
	@Override
	public Builder toBuilder() {
		// The default instance has nothing to copy, so it gets a bare Builder and skips the merge.
		return this == DEFAULT_INSTANCE
				? new Builder() : new Builder().mergeFrom(this);
	}

	@Override
	public Builder newBuilderForType(
			com.google.protobuf.AbstractMessage.BuilderParent parent) {
		// A builder with a parent reports its changes through onChanged, so an enclosing builder
		// sees edits made to this nested one.
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Protobuf type {@code com.dorvenia.planefinder.proto.pfFlightPath.FlightPathPoint}
	 */
	public static final class Builder extends
			com.google.protobuf.GeneratedMessage.Builder<Builder> implements
	FlightPathPointOrBuilder {
		/**
		 * Uses the same bit layout as the message's bitField0_. buildPartial0 copies the bits
		 * across one for one.
		 */
		private int bitField0_;

		public static final Descriptors.Descriptor getDescriptor() {
			return PfFlightPathProto.internal_static_pfFlightPath_FlightPathPoint_descriptor;
		}

		@Override
		public GeneratedMessage.FieldAccessorTable
		internalGetFieldAccessorTable() {
			return PfFlightPathProto.internal_static_pfFlightPath_FlightPathPoint_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							FlightPathPoint.class, Builder.class);
		}

		// Construct using FlightPathPoint.newBuilder()
		private Builder() {

		}

		private Builder(
				com.google.protobuf.AbstractMessage.BuilderParent parent) {
			super(parent);

		}
		@Override
		public Builder clear() {
			// super.clear also drops any unknown fields; the lines after it reset every presence
			// bit and value to the same state as a fresh builder.
			super.clear();
			bitField0_ = 0;
			lat_ = 0D;
			lon_ = 0D;
			altitude_ = 0L;
			speed_ = 0L;
			heading_ = 0L;
			posUpdateTime_ = 0L;
			return this;
		}

		@Override
		public Descriptors.Descriptor
		getDescriptorForType() {
			return PfFlightPathProto.internal_static_pfFlightPath_FlightPathPoint_descriptor;
		}

		@Override
		public FlightPathPoint getDefaultInstanceForType() {
			return FlightPathPoint.getDefaultInstance();
		}

		@Override
		public FlightPathPoint build() {
			// build throws newUninitializedMessageException when a required field is missing. Use
			// buildPartial to get a point without that check.
			FlightPathPoint result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		@Override
		public FlightPathPoint buildPartial() {
			FlightPathPoint result = new FlightPathPoint(this);
			// With no bits set there is nothing to copy, and the result keeps the zero values from
			// its field initializers.
			if (bitField0_ != 0) { buildPartial0(result); }
			onBuilt();
			return result;
		}

		private void buildPartial0(FlightPathPoint result) {
			// Copies only the fields whose bit is set and ORs the matching bits into the result.
			// Example: bits 0x21 copy lat and posUpdateTime and leave the other four at zero and
			// unset.
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000001) != 0)) {
				result.lat_ = lat_;
				to_bitField0_ |= 0x00000001;
			}
			if (((from_bitField0_ & 0x00000002) != 0)) {
				result.lon_ = lon_;
				to_bitField0_ |= 0x00000002;
			}
			if (((from_bitField0_ & 0x00000004) != 0)) {
				result.altitude_ = altitude_;
				to_bitField0_ |= 0x00000004;
			}
			if (((from_bitField0_ & 0x00000008) != 0)) {
				result.speed_ = speed_;
				to_bitField0_ |= 0x00000008;
			}
			if (((from_bitField0_ & 0x00000010) != 0)) {
				result.heading_ = heading_;
				to_bitField0_ |= 0x00000010;
			}
			if (((from_bitField0_ & 0x00000020) != 0)) {
				result.posUpdateTime_ = posUpdateTime_;
				to_bitField0_ |= 0x00000020;
			}
			result.bitField0_ |= to_bitField0_;
		}

		@Override
		public Builder mergeFrom(Message other) {
			// Any other message type is merged through the base class, which matches fields by
			// descriptor.
			if (other instanceof FlightPathPoint) {
				return mergeFrom((FlightPathPoint)other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(FlightPathPoint other) {
			// Merging the default instance would change nothing, so it returns at once.
			if (other == FlightPathPoint.getDefaultInstance()) return this;
			// Only present fields overwrite this builder's values. Fields absent in other keep
			// whatever this builder already holds.
			if (other.hasLat()) {
				setLat(other.getLat());
			}
			if (other.hasLon()) {
				setLon(other.getLon());
			}
			if (other.hasAltitude()) {
				setAltitude(other.getAltitude());
			}
			if (other.hasSpeed()) {
				setSpeed(other.getSpeed());
			}
			if (other.hasHeading()) {
				setHeading(other.getHeading());
			}
			if (other.hasPosUpdateTime()) {
				setPosUpdateTime(other.getPosUpdateTime());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			onChanged();
			return this;
		}

		/**
		 * Unlike the message's check, this result is not cached, because the builder can still
		 * change between calls.
		 */
		@Override
		public final boolean isInitialized() {
			if (!hasLat()) {
				return false;
			}
			if (!hasLon()) {
				return false;
			}
			if (!hasPosUpdateTime()) {
				return false;
			}
			return true;
		}

		@Override
		public Builder mergeFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			// A null registry is rejected up front, before any bytes are read.
			if (extensionRegistry == null) {
				throw new NullPointerException();
			}
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input, which ends the loop through case 0.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Tag 9 is field 1 with wire type 1, an 8-byte fixed value: (1 << 3) | 1 =
						// 9. Tag 17 is field 2 the same way: (2 << 3) | 1 = 17.
						case 9: {
							lat_ = input.readDouble();
							bitField0_ |= 0x00000001;
							break;
						} // case 9
						case 17: {
							lon_ = input.readDouble();
							bitField0_ |= 0x00000002;
							break;
						} // case 17
						// Tags 24, 32, 40 and 48 are fields 3 to 6 with wire type 0, a varint: for
						// example (3 << 3) | 0 = 24. If a field occurs more than once, the last
						// value read wins.
						case 24: {
							altitude_ = input.readInt64();
							bitField0_ |= 0x00000004;
							break;
						} // case 24
						case 32: {
							speed_ = input.readInt64();
							bitField0_ |= 0x00000008;
							break;
						} // case 32
						case 40: {
							heading_ = input.readInt64();
							bitField0_ |= 0x00000010;
							break;
						} // case 40
						case 48: {
							posUpdateTime_ = input.readInt64();
							bitField0_ |= 0x00000020;
							break;
						} // case 48
						default: {
							// Unrecognized tags are stored as unknown fields. A false result means
							// an end-group tag was met, which also stops this message.
							if (!super.parseUnknownField(input, extensionRegistry, tag)) {
								done = true; // was an endgroup tag
							}
							break;
						} // default:
					} // switch (tag)
				} // while (!done)
			} catch (InvalidProtocolBufferException e) {
				// An IOException wrapped inside the protocol exception is rethrown as the original
				// IOException.
				throw e.unwrapIOException();
			} finally {
				// Runs on failure too, so a parent builder is notified even when parsing stops
				// partway through.
				onChanged();
			} // finally
			return this;
		}

		private double lat_ = 0D;
		/**
		 * <code>required double lat = 1;</code>
		 * @return Whether the lat field is set.
		 */
		public boolean hasLat() {
			return ((bitField0_ & 0x00000001) != 0);
		}
		/**
		 * <code>required double lat = 1;</code>
		 * @return The lat.
		 */
		public double getLat() {
			return lat_;
		}
		/**
		 * <code>required double lat = 1;</code>
		 * @param value The lat to set.
		 * @return This builder for chaining.
		 */
		public Builder setLat(double value) {

			// No range check is made: any double, including NaN or an infinity, is stored and
			// marked present.
			lat_ = value;
			bitField0_ |= 0x00000001;
			onChanged();
			return this;
		}
		/**
		 * <code>required double lat = 1;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearLat() {
			// Clearing drops the presence bit and resets the value, so hasLat turns false, getLat
			// returns 0 and the field is no longer written out.
			bitField0_ = (bitField0_ & ~0x00000001);
			lat_ = 0D;
			onChanged();
			return this;
		}

		private double lon_ = 0D;
		/**
		 * <code>required double lon = 2;</code>
		 * @return Whether the lon field is set.
		 */
		public boolean hasLon() {
			return ((bitField0_ & 0x00000002) != 0);
		}
		/**
		 * <code>required double lon = 2;</code>
		 * @return The lon.
		 */
		public double getLon() {
			return lon_;
		}
		/**
		 * <code>required double lon = 2;</code>
		 * @param value The lon to set.
		 * @return This builder for chaining.
		 */
		public Builder setLon(double value) {

			lon_ = value;
			bitField0_ |= 0x00000002;
			onChanged();
			return this;
		}
		/**
		 * <code>required double lon = 2;</code>
		 * @return This builder for chaining.
		 */
		public Builder clearLon() {
			bitField0_ = (bitField0_ & ~0x00000002);
			lon_ = 0D;
			onChanged();
			return this;
		}

		/**
		 * No initializer is needed here: a Java long field starts at 0L, and only bit 0x04 decides
		 * whether altitude is present.
		 */
		private long altitude_ ;
		/**
		 * @return Whether the altitude field is set.
		 */
		@Override
		public boolean hasAltitude() {
			return ((bitField0_ & 0x00000004) != 0);
		}
		/**
		 * @return The altitude.
		 */
		@Override
		public long getAltitude() {
			return altitude_;
		}
		/**
		 * @param value The altitude to set.
		 * @return This builder for chaining.
		 */
		public Builder setAltitude(long value) {

			// Any long is accepted, negative ones included, and they are written as ten-byte
			// varints.
			altitude_ = value;
			bitField0_ |= 0x00000004;
			onChanged();
			return this;
		}
		/**
		 * @return This builder for chaining.
		 */
		public Builder clearAltitude() {
			bitField0_ = (bitField0_ & ~0x00000004);
			altitude_ = 0L;
			onChanged();
			return this;
		}

		private long speed_ ;
		/**
		 * @return Whether the speed field is set.
		 */
		@Override
		public boolean hasSpeed() {
			return ((bitField0_ & 0x00000008) != 0);
		}
		/**
		 * @return The speed.
		 */
		@Override
		public long getSpeed() {
			return speed_;
		}
		/**
		 * @param value The speed to set.
		 * @return This builder for chaining.
		 */
		public Builder setSpeed(long value) {

			speed_ = value;
			bitField0_ |= 0x00000008;
			onChanged();
			return this;
		}
		/**
		 * @return This builder for chaining.
		 */
		public Builder clearSpeed() {
			// Like every clear method here, it resets both the presence bit and the value, so the
			// builder matches one where speed was never set.
			bitField0_ = (bitField0_ & ~0x00000008);
			speed_ = 0L;
			onChanged();
			return this;
		}

		private long heading_ ;
		/**
		 * @return Whether the heading field is set.
		 */
		@Override
		public boolean hasHeading() {
			return ((bitField0_ & 0x00000010) != 0);
		}
		/**
		 * @return The heading.
		 */
		@Override
		public long getHeading() {
			return heading_;
		}
		/**
		 * @param value The heading to set.
		 * @return This builder for chaining.
		 */
		public Builder setHeading(long value) {

			// The heading is stored as given; nothing wraps or limits its value.
			heading_ = value;
			bitField0_ |= 0x00000010;
			onChanged();
			return this;
		}
		/**
		 * @return This builder for chaining.
		 */
		public Builder clearHeading() {
			bitField0_ = (bitField0_ & ~0x00000010);
			heading_ = 0L;
			onChanged();
			return this;
		}

		private long posUpdateTime_ ;
		/**
		 * @return Whether the posUpdateTime field is set.
		 */
		@Override
		public boolean hasPosUpdateTime() {
			return ((bitField0_ & 0x00000020) != 0);
		}
		/**
		 * @return The posUpdateTime.
		 */
		@Override
		public long getPosUpdateTime() {
			return posUpdateTime_;
		}
		/**
		 * @param value The posUpdateTime to set.
		 * @return This builder for chaining.
		 */
		public Builder setPosUpdateTime(long value) {

			// posUpdateTime is the third required field, and build fails until this setter or a
			// merge has marked it present.
			posUpdateTime_ = value;
			bitField0_ |= 0x00000020;
			onChanged();
			return this;
		}
		/**
		 * @return This builder for chaining.
		 */
		public Builder clearPosUpdateTime() {
			bitField0_ = (bitField0_ & ~0x00000020);
			posUpdateTime_ = 0L;
			onChanged();
			return this;
		}
	}

	/**
	 * Has no required fields set, so getDefaultInstance().isInitialized() is false. It is compared
	 * by reference in toBuilder and in mergeFrom.
	 */
	private static final FlightPathPoint DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new FlightPathPoint();
	}

	public static FlightPathPoint getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static final Parser<FlightPathPoint>
			PARSER = new com.google.protobuf.AbstractParser<FlightPathPoint>() {
		@Override
		public FlightPathPoint parsePartialFrom(
				com.google.protobuf.CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Each parse gets its own fresh builder, so concurrent parses through the shared
			// PARSER do not share state.
			Builder builder = newBuilder();
			try {
				builder.mergeFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				// The fields read before the failure are attached to the exception as an
				// unfinished message, so a caller can inspect how far parsing got.
				e.setUnfinishedMessage(builder.buildPartial());
				throw e;
			} catch (UninitializedMessageException e) {
				// A missing required field becomes an InvalidProtocolBufferException, so callers
				// only have to handle one exception type.
				InvalidProtocolBufferException wrapped = e.asInvalidProtocolBufferException();
				wrapped.setUnfinishedMessage(builder.buildPartial());
				throw wrapped;
			} catch (java.io.IOException e) {
				InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage(), e);
				wrapped.setUnfinishedMessage(builder.buildPartial());
				throw wrapped;
			}
			// Returns without checking required fields, so a point missing lat, lon or
			// posUpdateTime can come back from parsePartialFrom.
			return builder.buildPartial();
		}
	};

	/**
	 * The same parser instance is returned on every call and is shared by all the static parse
	 * methods.
	 */
	public static Parser<FlightPathPoint> parser() {
		return PARSER;
	}

	@Override
	public Parser<FlightPathPoint> getParserForType() {
		return PARSER;
	}

	@Override
	public FlightPathPoint getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

}
