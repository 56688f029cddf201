/*
 * Holds one immutable flight record of seventeen fields and converts it to and from the Protocol
 * Buffers binary wire format. Adshex is the only required field; the rest are doubles, int64
 * values, one int32 and further text fields. Presence is kept in one int mask, bitField0_, and
 * that mask decides has-checks, writing, size, equality and hashing. Values enter through the
 * nested Builder, by setters or by its tag-reading mergeFrom, and build() checks adshex before
 * copying the set fields into a new Plane. PARSER runs that same builder loop for every parseFrom
 * overload, and DEFAULT_INSTANCE is the shared empty message that builders start from.
 */
package com.dorvenia.planefinder.proto.pfPlane;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RuntimeVersion;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A built Plane never changes what it reports. Its fields are assigned only in the two
 * constructors and in Builder.buildPartial0. The one exception is the getters below, which swap a
 * string field between its String and ByteString forms. The size, hash and initialized checks also
 * cache their answers in memo fields.
 */
public final class Plane extends
        GeneratedMessage implements PlaneOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used only by Builder.buildPartial. The superclass receives the builder, and buildPartial0
     * copies the set fields into this object afterwards.
     */
    private Plane(GeneratedMessage.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used once, by the static block, to create DEFAULT_INSTANCE. It sets no presence bit, so
     * every has-method on the default instance returns false. Its string getters return the empty
     * text assigned here, and its numeric getters return zero.
     */
    private Plane() {
        adshex_ = "";
        callsign_ = "";
        flightNumber_ = "";
        squawk_ = "";
        route_ = "";
        reg_ = "";
        planeType_ = "";
        airlineCode_ = "";
        category_ = "";
    }

    /**
     * Returns the descriptor held by PlaneProto. hashCode mixes this descriptor's hash into every
     * message hash, so the message type always takes part in the result.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return PlaneProto.internal_static_pfPlane_Plane_descriptor;
    }

    /**
     * Binds PlaneProto's reflective accessor table to Plane and Builder the first time it is
     * needed. The Protocol Buffers runtime uses this table for descriptor-driven access, such as
     * getField or the reflection-based merge of a foreign message.
     */
    @Override
    public FieldAccessorTable
            internalGetFieldAccessorTable() {
        return PlaneProto.internal_static_pfPlane_Plane_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Plane.class, Builder.class);
    }

    /**
     * Presence mask: field number n uses bit 1 << (n - 1). Adshex, field 1, is 0x1, altitude,
     * field 6, is 0x20, and aircraftClass, field 17, is 0x00010000, the highest bit in use. Only
     * Builder.buildPartial0 writes this mask on a message, so a built Plane keeps one fixed set of
     * present fields.
     */
    private int bitField0_;
    /**
     * Field numbers form the wire tags read in Builder.mergeFrom and are mixed into hashCode.
     * Adshex is field 1 with length-delimited wire type 2, so its tag is (1 << 3) | 2 = 10.
     */
    public static final int ADSHEX_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Parsing stores raw bytes, and the getters below
     * replace the value with the form last asked for. The field is volatile because those
     * replacements happen on a built message that several threads may read. Both forms carry the
     * same text, so a reader that sees either one gets the same answer.
     */
    @SuppressWarnings("serial")
    private volatile Object adshex_ = "";
    /**
     * <code>required string adshex = 1;</code>
     * @return Whether the adshex field is set.
     */
    @Override
    public boolean hasAdshex() {
        // Presence comes from the mask alone, never from the value. An adshex set to zero-length
        // text still counts as present and satisfies isInitialized.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required string adshex = 1;</code>
     * @return The adshex.
     */
    @Override
    public String getAdshex() {
        // Reads the field once into a local, so the type test and the cast below see the same
        // object even if another thread replaces the cached form in between.
        Object ref = adshex_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // This branch is taken when the field still holds bytes from parsing, from
            // setAdshexBytes on the builder, or from an earlier getAdshexBytes call.
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Only bytes that are valid UTF-8 are replaced by the decoded String. For invalid
            // bytes the decoded text is returned, but the original bytes stay in place. Later
            // calls decode them again, and writeTo still emits exactly the bytes that were stored.
            if (bs.isValidUtf8()) {
                adshex_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string adshex = 1;</code>
     * @return The bytes for adshex.
     */
    @Override
    public ByteString
            getAdshexBytes() {
        Object ref = adshex_;
        if (ref instanceof String) {
            // Encodes the String once and caches the resulting ByteString. Later calls, and any
            // writer that reads the field, then reuse it instead of encoding again.
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            adshex_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Lat uses the fixed 64-bit wire type 1, so its tag is (2 << 3) | 1 = 17. It always occupies
     * eight bytes after the tag.
     */
    public static final int LAT_FIELD_NUMBER = 2;
    /**
     * Numeric fields start at zero, and their getters return that zero when the field is absent.
     * Callers must ask hasLat to tell an unset latitude from one set to 0.0.
     */
    private double lat_ = 0D;
    /**
     * <code>optional double lat = 2;</code>
     * @return Whether the lat field is set.
     */
    @Override
    public boolean hasLat() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional double lat = 2;</code>
     * @return The lat.
     */
    @Override
    public double getLat() {
        return lat_;
    }

    /**
     * Lon is field 3 with the same 64-bit wire type as lat, giving tag (3 << 3) | 1 = 25.
     */
    public static final int LON_FIELD_NUMBER = 3;
    private double lon_ = 0D;
    /**
     * <code>optional double lon = 3;</code>
     * @return Whether the lon field is set.
     */
    @Override
    public boolean hasLon() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional double lon = 3;</code>
     * @return The lon.
     */
    @Override
    public double getLon() {
        return lon_;
    }

    /**
     * Field 4 is length-delimited, tag (4 << 3) | 2 = 34. It uses the same String/ByteString
     * caching as adshex.
     */
    public static final int CALLSIGN_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile Object callsign_ = "";
    /**
     * <code>optional string callsign = 4;</code>
     * @return Whether the callsign field is set.
     */
    @Override
    public boolean hasCallsign() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string callsign = 4;</code>
     * @return The callsign.
     */
    @Override
    public String getCallsign() {
        Object ref = callsign_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // As with adshex, the stored bytes are replaced only when they decode as valid UTF-8,
            // so the original bytes of malformed input survive for re-serialization.
            if (bs.isValidUtf8()) {
                callsign_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string callsign = 4;</code>
     * @return The bytes for callsign.
     */
    @Override
    public ByteString
            getCallsignBytes() {
        Object ref = callsign_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            callsign_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field 5 is length-delimited, tag (5 << 3) | 2 = 42.
     */
    public static final int FLIGHTNUMBER_FIELD_NUMBER = 5;
    @SuppressWarnings("serial")
    private volatile Object flightNumber_ = "";
    /**
     * <code>optional string flightNumber = 5;</code>
     * @return Whether the flightNumber field is set.
     */
    @Override
    public boolean hasFlightNumber() {
        return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string flightNumber = 5;</code>
     * @return The flightNumber.
     */
    @Override
    public String getFlightNumber() {
        Object ref = flightNumber_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                flightNumber_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string flightNumber = 5;</code>
     * @return The bytes for flightNumber.
     */
    @Override
    public ByteString
            getFlightNumberBytes() {
        Object ref = flightNumber_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            flightNumber_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Int64 fields use varint wire type 0, so altitude's tag is (6 << 3) | 0 = 48. Int64 is not
     * zigzag-encoded, so any negative value takes ten bytes on the wire.
     */
    public static final int ALTITUDE_FIELD_NUMBER = 6;
    private long altitude_ = 0L;
    /**
     * <code>optional int64 altitude = 6;</code>
     * @return Whether the altitude field is set.
     */
    @Override
    public boolean hasAltitude() {
        return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int64 altitude = 6;</code>
     * @return The altitude.
     */
    @Override
    public long getAltitude() {
        return altitude_;
    }

    /**
     * Tag (7 << 3) | 0 = 56. The value is a plain long with no range applied anywhere in this
     * class.
     */
    public static final int HEADING_FIELD_NUMBER = 7;
    private long heading_ = 0L;
    /**
     * <code>optional int64 heading = 7;</code>
     * @return Whether the heading field is set.
     */
    @Override
    public boolean hasHeading() {
        return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional int64 heading = 7;</code>
     * @return The heading.
     */
    @Override
    public long getHeading() {
        return heading_;
    }

    /**
     * Tag (8 << 3) | 0 = 64. Like the other numeric fields, it reads as zero when absent.
     */
    public static final int SPEED_FIELD_NUMBER = 8;
    private long speed_ = 0L;
    /**
     * <code>optional int64 speed = 8;</code>
     * @return Whether the speed field is set.
     */
    @Override
    public boolean hasSpeed() {
        return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional int64 speed = 8;</code>
     * @return The speed.
     */
    @Override
    public long getSpeed() {
        return speed_;
    }

    /**
     * Tag (9 << 3) | 0 = 72. It is stored and compared as a raw long; this class applies no time
     * conversion.
     */
    public static final int POSUPDATETIME_FIELD_NUMBER = 9;
    private long posUpdateTime_ = 0L;
    /**
     * <code>optional int64 posUpdateTime = 9;</code>
     * @return Whether the posUpdateTime field is set.
     */
    @Override
    public boolean hasPosUpdateTime() {
        return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional int64 posUpdateTime = 9;</code>
     * @return The posUpdateTime.
     */
    @Override
    public long getPosUpdateTime() {
        return posUpdateTime_;
    }

    /**
     * Tag (10 << 3) | 0 = 80. It is held as a plain long with no mapping to named values in this
     * class.
     */
    public static final int DATASOURCE_FIELD_NUMBER = 10;
    private long dataSource_ = 0L;
    /**
     * <code>optional int64 dataSource = 10;</code>
     * @return Whether the dataSource field is set.
     */
    @Override
    public boolean hasDataSource() {
        return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional int64 dataSource = 10;</code>
     * @return The dataSource.
     */
    @Override
    public long getDataSource() {
        return dataSource_;
    }

    /**
     * Tag (11 << 3) | 2 = 90. It is text, not a number, so leading characters are kept exactly as
     * given.
     */
    public static final int SQUAWK_FIELD_NUMBER = 11;
    @SuppressWarnings("serial")
    private volatile Object squawk_ = "";
    /**
     * <code>optional string squawk = 11;</code>
     * @return Whether the squawk field is set.
     */
    @Override
    public boolean hasSquawk() {
        return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional string squawk = 11;</code>
     * @return The squawk.
     */
    @Override
    public String getSquawk() {
        Object ref = squawk_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                squawk_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string squawk = 11;</code>
     * @return The bytes for squawk.
     */
    @Override
    public ByteString
            getSquawkBytes() {
        Object ref = squawk_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            squawk_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (12 << 3) | 2 = 98. It is free text, stored and compared as a whole.
     */
    public static final int ROUTE_FIELD_NUMBER = 12;
    @SuppressWarnings("serial")
    private volatile Object route_ = "";
    /**
     * <code>optional string route = 12;</code>
     * @return Whether the route field is set.
     */
    @Override
    public boolean hasRoute() {
        return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional string route = 12;</code>
     * @return The route.
     */
    @Override
    public String getRoute() {
        Object ref = route_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                route_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string route = 12;</code>
     * @return The bytes for route.
     */
    @Override
    public ByteString
            getRouteBytes() {
        Object ref = route_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            route_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (13 << 3) | 2 = 106.
     */
    public static final int REG_FIELD_NUMBER = 13;
    @SuppressWarnings("serial")
    private volatile Object reg_ = "";
    /**
     * <code>optional string reg = 13;</code>
     * @return Whether the reg field is set.
     */
    @Override
    public boolean hasReg() {
        return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional string reg = 13;</code>
     * @return The reg.
     */
    @Override
    public String getReg() {
        Object ref = reg_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                reg_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string reg = 13;</code>
     * @return The bytes for reg.
     */
    @Override
    public ByteString
            getRegBytes() {
        Object ref = reg_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            reg_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (14 << 3) | 2 = 114.
     */
    public static final int PLANETYPE_FIELD_NUMBER = 14;
    @SuppressWarnings("serial")
    private volatile Object planeType_ = "";
    /**
     * <code>optional string planeType = 14;</code>
     * @return Whether the planeType field is set.
     */
    @Override
    public boolean hasPlaneType() {
        return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional string planeType = 14;</code>
     * @return The planeType.
     */
    @Override
    public String getPlaneType() {
        Object ref = planeType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                planeType_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string planeType = 14;</code>
     * @return The bytes for planeType.
     */
    @Override
    public ByteString
            getPlaneTypeBytes() {
        Object ref = planeType_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            planeType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (15 << 3) | 2 = 122, the last tag that fits in one varint byte.
     */
    public static final int AIRLINECODE_FIELD_NUMBER = 15;
    @SuppressWarnings("serial")
    private volatile Object airlineCode_ = "";
    /**
     * <code>optional string airlineCode = 15;</code>
     * @return Whether the airlineCode field is set.
     */
    @Override
    public boolean hasAirlineCode() {
        return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional string airlineCode = 15;</code>
     * @return The airlineCode.
     */
    @Override
    public String getAirlineCode() {
        Object ref = airlineCode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                airlineCode_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string airlineCode = 15;</code>
     * @return The bytes for airlineCode.
     */
    @Override
    public ByteString
            getAirlineCodeBytes() {
        Object ref = airlineCode_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            airlineCode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (16 << 3) | 2 = 130 is above 127, so each category field costs two tag bytes on the
     * wire.
     */
    public static final int CATEGORY_FIELD_NUMBER = 16;
    @SuppressWarnings("serial")
    private volatile Object category_ = "";
    /**
     * <code>optional string category = 16;</code>
     * @return Whether the category field is set.
     */
    @Override
    public boolean hasCategory() {
        return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional string category = 16;</code>
     * @return The category.
     */
    @Override
    public String getCategory() {
        Object ref = category_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                category_ = s;
            }
            return s;
        }
    }
    /**
     * <code>optional string category = 16;</code>
     * @return The bytes for category.
     */
    @Override
    public ByteString
            getCategoryBytes() {
        Object ref = category_;
        if (ref instanceof String) {
            ByteString b = ByteString
                    .copyFromUtf8((String) ref);
            category_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (17 << 3) | 0 = 136, also two bytes. Int32 values are sign-extended to 64 bits on the
     * wire, so a negative class takes ten value bytes after the tag.
     */
    public static final int AIRCRAFTCLASS_FIELD_NUMBER = 17;
    private int aircraftClass_ = 0;
    /**
     * <code>optional int32 aircraftClass = 17;</code>
     * @return Whether the aircraftClass field is set.
     */
    @Override
    public boolean hasAircraftClass() {
        return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional int32 aircraftClass = 17;</code>
     * @return The aircraftClass.
     */
    @Override
    public int getAircraftClass() {
        return aircraftClass_;
    }

    /**
     * Caches the isInitialized answer: -1 means not yet checked, 0 means adshex was absent, 1
     * means it was present. The cache is sound because a built message's mask never changes.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        // Adshex is the only required field, so its bit alone decides the result. Every other
        // field may be absent.
        if (!hasAdshex()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each present field in ascending field-number order, then the unknown fields kept from
     * parsing. Absent fields write nothing, so a message with no fields set and no unknown fields
     * produces zero bytes. The byte count matches getSerializedSize field for field.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            // writeString accepts either stored form, writing a String as UTF-8 and a ByteString
            // as-is. Serializing therefore never triggers the getters' form swap.
            GeneratedMessage.writeString(output, 1, adshex_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeDouble(2, lat_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeDouble(3, lon_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            GeneratedMessage.writeString(output, 4, callsign_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            GeneratedMessage.writeString(
                    output, 5, flightNumber_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeInt64(6, altitude_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.writeInt64(7, heading_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            output.writeInt64(8, speed_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.writeInt64(9, posUpdateTime_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            output.writeInt64(10, dataSource_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            GeneratedMessage.writeString(output, 11, squawk_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            GeneratedMessage.writeString(output, 12, route_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            GeneratedMessage.writeString(output, 13, reg_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            GeneratedMessage.writeString(
                    output, 14, planeType_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            GeneratedMessage.writeString(
                    output, 15, airlineCode_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            GeneratedMessage.writeString(output, 16, category_);
        }
        if (((bitField0_ & 0x00010000) != 0)) {
            output.writeInt32(17, aircraftClass_);
        }
        // Unknown fields are the ones parseUnknownField kept because no case matched their tag.
        // Writing them last lets a parse-then-write round trip carry them through.
        getUnknownFields().writeTo(output);
    }

    /**
     * memoizedSize is -1 until the first call. The total is then cached, because the runtime may
     * ask for it more than once per write, for example before a length-prefixed write.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // String cost is one tag byte, a varint length and the UTF-8 bytes. For example, adshex
        // "abc" gives 1 + 1 + 3 = 5 bytes.
        if (((bitField0_ & 0x00000001) != 0)) {
            size += GeneratedMessage.computeStringSize(1, adshex_);
        }
        // A double always costs nine bytes here, one tag byte plus eight fixed bytes, whatever its
        // value.
        if (((bitField0_ & 0x00000002) != 0)) {
            // Java double
            size += CodedOutputStream.computeDoubleSize(2, lat_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // Java double
            size += CodedOutputStream.computeDoubleSize(3, lon_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += GeneratedMessage.computeStringSize(4, callsign_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += GeneratedMessage.computeStringSize(5, flightNumber_);
        }
        // Varint cost depends on the value. Altitude 300 needs one tag byte and a two-byte varint,
        // 3 bytes in all, while any negative value needs 1 + 10 = 11 bytes.
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(6, altitude_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(7, heading_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(8, speed_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(9, posUpdateTime_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            size += CodedOutputStream
                    .computeInt64Size(10, dataSource_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            size += GeneratedMessage.computeStringSize(11, squawk_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            size += GeneratedMessage.computeStringSize(12, route_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += GeneratedMessage.computeStringSize(13, reg_);
        }
        if (((bitField0_ & 0x00002000) != 0)) {
            size += GeneratedMessage.computeStringSize(14, planeType_);
        }
        if (((bitField0_ & 0x00004000) != 0)) {
            size += GeneratedMessage.computeStringSize(15, airlineCode_);
        }
        if (((bitField0_ & 0x00008000) != 0)) {
            size += GeneratedMessage.computeStringSize(16, category_);
        }
        // Field 17's tag needs two bytes. An aircraftClass of 5 therefore costs 2 + 1 = 3 bytes,
        // and a negative one costs 2 + 10 = 12.
        if (((bitField0_ & 0x00010000) != 0)) {
            size += CodedOutputStream
                    .computeInt32Size(17, aircraftClass_);
        }
        // Unknown fields count toward the size, matching what writeTo appends after the known
        // fields.
        size += getUnknownFields().getSerializedSize();
        // Caching is valid because nothing the size depends on changes after build.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares presence before value for every field. A message with lat set to 0.0 is therefore
     * unequal to one without lat, even though both getters return 0.0.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not a Plane goes to the superclass comparison instead of returning
        // false here.
        if (!(obj instanceof Plane)) {
            return super.equals(obj);
        }
        Plane other = (Plane) obj;

        if (hasAdshex() != other.hasAdshex())
            return false;
        // String fields compare by decoded text through the getters. One side holding bytes and
        // the other a String still match when the bytes decode to the same text.
        if (hasAdshex()) {
            if (!getAdshex()
                    .equals(other.getAdshex()))
                return false;
        }
        if (hasLat() != other.hasLat())
            return false;
        if (hasLat()) {
            // Doubles compare by bit pattern, not with ==. Two NaN values with identical bits are
            // equal, while 0.0 and -0.0 are unequal.
            if (Double.doubleToLongBits(getLat()) != Double
                    .doubleToLongBits(other.getLat()))
                return false;
        }
        if (hasLon() != other.hasLon())
            return false;
        if (hasLon()) {
            if (Double.doubleToLongBits(getLon()) != Double
                    .doubleToLongBits(other.getLon()))
                return false;
        }
        if (hasCallsign() != other.hasCallsign())
            return false;
        if (hasCallsign()) {
            if (!getCallsign()
                    .equals(other.getCallsign()))
                return false;
        }
        if (hasFlightNumber() != other
                .hasFlightNumber())
            return false;
        if (hasFlightNumber()) {
            if (!getFlightNumber().equals(
                    other.getFlightNumber()))
                return false;
        }
        if (hasAltitude() != other.hasAltitude())
            return false;
        if (hasAltitude()) {
            if (getAltitude() != other.getAltitude())
                return false;
        }
        if (hasHeading() != other.hasHeading())
            return false;
        if (hasHeading()) {
            if (getHeading() != other.getHeading())
                return false;
        }
        if (hasSpeed() != other.hasSpeed())
            return false;
        if (hasSpeed()) {
            if (getSpeed() != other.getSpeed())
                return false;
        }
        if (hasPosUpdateTime() != other
                .hasPosUpdateTime())
            return false;
        if (hasPosUpdateTime()) {
            if (getPosUpdateTime() != other
                    .getPosUpdateTime())
                return false;
        }
        if (hasDataSource() != other.hasDataSource())
            return false;
        if (hasDataSource()) {
            if (getDataSource() != other.getDataSource())
                return false;
        }
        if (hasSquawk() != other.hasSquawk())
            return false;
        if (hasSquawk()) {
            if (!getSquawk()
                    .equals(other.getSquawk()))
                return false;
        }
        if (hasRoute() != other.hasRoute())
            return false;
        if (hasRoute()) {
            if (!getRoute()
                    .equals(other.getRoute()))
                return false;
        }
        if (hasReg() != other.hasReg())
            return false;
        if (hasReg()) {
            if (!getReg()
                    .equals(other.getReg()))
                return false;
        }
        if (hasPlaneType() != other.hasPlaneType())
            return false;
        if (hasPlaneType()) {
            if (!getPlaneType().equals(
                    other.getPlaneType()))
                return false;
        }
        if (hasAirlineCode() != other
                .hasAirlineCode())
            return false;
        if (hasAirlineCode()) {
            if (!getAirlineCode().equals(
                    other.getAirlineCode()))
                return false;
        }
        if (hasCategory() != other.hasCategory())
            return false;
        if (hasCategory()) {
            if (!getCategory()
                    .equals(other.getCategory()))
                return false;
        }
        if (hasAircraftClass() != other.hasAircraftClass())
            return false;
        if (hasAircraftClass()) {
            if (getAircraftClass() != other.getAircraftClass())
                return false;
        }
        // Unknown fields kept from parsing must match too. Two messages with identical known
        // fields but different unrecognised data are therefore unequal.
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    /**
     * memoizedHashCode uses 0 to mean not yet computed. A message whose hash works out to exactly
     * 0 is recomputed on every call, but it still returns the same value each time.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor with factor 19. Each present field then
        // multiplies the running hash by 37 and adds its field number, then multiplies by 53 and
        // adds the value's hash. Absent fields are skipped entirely, which keeps the result
        // consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasAdshex()) {
            hash = (37 * hash) + ADSHEX_FIELD_NUMBER;
            hash = (53 * hash) + getAdshex().hashCode();
        }
        if (hasLat()) {
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            // Hashes the same bit pattern that equals compares, so two doubles equal under equals
            // always hash alike.
            hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLat()));
        }
        if (hasLon()) {
            hash = (37 * hash) + LON_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLon()));
        }
        if (hasCallsign()) {
            hash = (37 * hash) + CALLSIGN_FIELD_NUMBER;
            hash = (53 * hash) + getCallsign().hashCode();
        }
        if (hasFlightNumber()) {
            hash = (37 * hash) + FLIGHTNUMBER_FIELD_NUMBER;
            hash = (53 * hash) + getFlightNumber().hashCode();
        }
        if (hasAltitude()) {
            hash = (37 * hash) + ALTITUDE_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value into an int before it is mixed in.
            hash = (53 * hash) + Internal
                    .hashLong(getAltitude());
        }
        if (hasHeading()) {
            hash = (37 * hash) + HEADING_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashLong(getHeading());
        }
        if (hasSpeed()) {
            hash = (37 * hash) + SPEED_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashLong(getSpeed());
        }
        if (hasPosUpdateTime()) {
            hash = (37 * hash) + POSUPDATETIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashLong(getPosUpdateTime());
        }
        if (hasDataSource()) {
            hash = (37 * hash) + DATASOURCE_FIELD_NUMBER;
            hash = (53 * hash) + Internal
                    .hashLong(getDataSource());
        }
        if (hasSquawk()) {
            hash = (37 * hash) + SQUAWK_FIELD_NUMBER;
            hash = (53 * hash) + getSquawk().hashCode();
        }
        if (hasRoute()) {
            hash = (37 * hash) + ROUTE_FIELD_NUMBER;
            hash = (53 * hash) + getRoute().hashCode();
        }
        if (hasReg()) {
            hash = (37 * hash) + REG_FIELD_NUMBER;
            hash = (53 * hash) + getReg().hashCode();
        }
        if (hasPlaneType()) {
            hash = (37 * hash) + PLANETYPE_FIELD_NUMBER;
            hash = (53 * hash) + getPlaneType().hashCode();
        }
        if (hasAirlineCode()) {
            hash = (37 * hash) + AIRLINECODE_FIELD_NUMBER;
            hash = (53 * hash) + getAirlineCode().hashCode();
        }
        if (hasCategory()) {
            hash = (37 * hash) + CATEGORY_FIELD_NUMBER;
            hash = (53 * hash) + getCategory().hashCode();
        }
        if (hasAircraftClass()) {
            hash = (37 * hash) + AIRCRAFTCLASS_FIELD_NUMBER;
            // The int32 value is added directly, with no hashing step.
            hash = (53 * hash) + getAircraftClass();
        }
        // Unknown fields enter last with factor 29, matching their part in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. AbstractParser's parseFrom rejects a parsed
     * result whose isInitialized is false, so these methods throw InvalidProtocolBufferException,
     * rather than returning, when adshex is absent.
     */
    public static Plane parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry reaches Builder.mergeFrom, which throws NullPointerException on null. No case
     * in that switch handles extensions, so the registry is only passed on to parseUnknownField.
     */
    public static Plane parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Plane parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Plane parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Plane parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Plane parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads until the stream ends, so the stream must contain exactly one message.
     * parseWithIOException rethrows the stream's own IOException instead of wrapping it.
     */
    public static Plane parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static Plane parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so consecutive messages can
     * be read from one stream. When the stream is already at its end, null is returned instead of
     * a message.
     */
    public static Plane parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
    }

    public static Plane parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from the stream's current position until readTag returns 0, at the end of input or at
     * a limit the caller pushed.
     */
    public static Plane parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input);
    }

    public static Plane parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder takes its empty-builder branch, so the result is a fresh Builder
     * with no bits set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype, so exactly the fields the prototype has set carry
     * over, along with its unknown fields.
     */
    public static Builder newBuilder(Plane prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips mergeFrom. Any other message is merged
     * into a new builder, which then shares the message's immutable String or ByteString values.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder tied to a parent, which is notified through onChanged when this builder is
     * edited. The runtime uses this when a Plane is edited inside another message's builder.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of Plane with its own mask and field copies, and no synchronization.
     * Editing it after build() does not affect messages already built, because buildPartial0
     * copied immutable values and later setters only reassign the builder's own fields.
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            PlaneOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return PlaneProto.internal_static_pfPlane_Plane_descriptor;
        }

        @Override
        public FieldAccessorTable
                internalGetFieldAccessorTable() {
            return PlaneProto.internal_static_pfPlane_Plane_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Plane.class, Builder.class);
        }

        /**
         * Field initializers already leave every value at its default and the mask at zero.
         */
        private Builder() {

        }

        /**
         * The parent receives change notifications from the onChanged calls in the setters and
         * merges.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);

        }
        /**
         * Resets the inherited state first, then zeroes the mask and restores every default. A
         * cleared builder behaves like a new one: build() fails until adshex is set again.
         */
        @Override
        public Builder clear() {
            super.clear();
            // Clearing the mask alone would make every has-method false. The values are also reset
            // so that the getters return defaults, not stale data.
            bitField0_ = 0;
            adshex_ = "";
            lat_ = 0D;
            lon_ = 0D;
            callsign_ = "";
            flightNumber_ = "";
            altitude_ = 0L;
            heading_ = 0L;
            speed_ = 0L;
            posUpdateTime_ = 0L;
            dataSource_ = 0L;
            squawk_ = "";
            route_ = "";
            reg_ = "";
            planeType_ = "";
            airlineCode_ = "";
            category_ = "";
            aircraftClass_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PlaneProto.internal_static_pfPlane_Plane_descriptor;
        }

        @Override
        public Plane getDefaultInstanceForType() {
            return Plane.getDefaultInstance();
        }

        /**
         * Assembles the message with buildPartial, then checks it. When adshex is absent it throws
         * UninitializedMessageException, and the partly built Plane is discarded. buildPartial
         * itself never checks.
         */
        @Override
        public Plane build() {
            Plane result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Skips the copy when no bit is set, because a fresh Plane already holds every default.
         * onBuilt then tells the runtime a message was produced from this builder.
         */
        @Override
        public Plane buildPartial() {
            Plane result = new Plane(this);
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        /**
         * Copies only fields whose bit is set, collecting those bits in to_bitField0_ and ORing
         * them into result in one step. For example, a builder with bits 0x1 and 0x20 copies
         * adshex and altitude and leaves result.bitField0_ at 0x21. Unset fields keep Plane's
         * initializer defaults.
         */
        private void buildPartial0(
                Plane result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // Copies the reference to whichever form the builder holds. Both forms are
                // immutable, so later builder edits reassign the builder's field without reaching
                // the message.
                result.adshex_ = adshex_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.lat_ = lat_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.lon_ = lon_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.callsign_ = callsign_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.flightNumber_ = flightNumber_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.altitude_ = altitude_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.heading_ = heading_;
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.speed_ = speed_;
                to_bitField0_ |= 0x00000080;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.posUpdateTime_ = posUpdateTime_;
                to_bitField0_ |= 0x00000100;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.dataSource_ = dataSource_;
                to_bitField0_ |= 0x00000200;
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                result.squawk_ = squawk_;
                to_bitField0_ |= 0x00000400;
            }
            if (((from_bitField0_ & 0x00000800) != 0)) {
                result.route_ = route_;
                to_bitField0_ |= 0x00000800;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                result.reg_ = reg_;
                to_bitField0_ |= 0x00001000;
            }
            if (((from_bitField0_ & 0x00002000) != 0)) {
                result.planeType_ = planeType_;
                to_bitField0_ |= 0x00002000;
            }
            if (((from_bitField0_ & 0x00004000) != 0)) {
                result.airlineCode_ = airlineCode_;
                to_bitField0_ |= 0x00004000;
            }
            if (((from_bitField0_ & 0x00008000) != 0)) {
                result.category_ = category_;
                to_bitField0_ |= 0x00008000;
            }
            if (((from_bitField0_ & 0x00010000) != 0)) {
                result.aircraftClass_ = aircraftClass_;
                to_bitField0_ |= 0x00010000;
            }
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * A Plane takes the typed merge below. Any other message type goes to the reflection-based
         * superclass merge, which works through descriptors.
         */
        @Override
        public Builder mergeFrom(final Message other) {
            if
             (other instanceof Plane) {
                return
                        mergeFrom((Plane) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites each field that other has set and leaves fields other lacks untouched, so
         * each field takes the last value merged. For example, merging a message with adshex and
         * lat into a builder holding adshex and speed gives other's adshex and lat, plus the
         * builder's speed.
         */
        public Builder mergeFrom(Plane other) {
            // Identity check against the shared empty message. It sets no field, so returning
            // early leaves the builder as it was.
            if (other == Plane.getDefaultInstance()) return this;
            if (other.hasAdshex()) {
                // String fields take other's stored object directly, staying as bytes if other
                // never decoded them, and set the bit and notify by hand. The numeric fields below
                // go through their setters, which do the same three steps.
                adshex_ = other.adshex_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.hasLat()) {
                setLat(other.getLat());
            }
            if (other.hasLon()) {
                setLon(other.getLon());
            }
            if (other.hasCallsign()) {
                callsign_ = other.callsign_;
                bitField0_ |= 0x00000008;
                onChanged();
            }
            if (other.hasFlightNumber()) {
                flightNumber_ = other.flightNumber_;
                bitField0_ |= 0x00000010;
                onChanged();
            }
            if (other.hasAltitude()) {
                setAltitude(other.getAltitude());
            }
            if (other.hasHeading()) {
                setHeading(other.getHeading());
            }
            if (other.hasSpeed()) {
                setSpeed(other.getSpeed());
            }
            if (other.hasPosUpdateTime()) {
                setPosUpdateTime(other
                        .getPosUpdateTime());
            }
            if (other.hasDataSource()) {
                setDataSource(other.getDataSource());
            }
            if (other.hasSquawk()) {
                squawk_ = other.squawk_;
                bitField0_ |= 0x00000400;
                onChanged();
            }
            if (other.hasRoute()) {
                route_ = other.route_;
                bitField0_ |= 0x00000800;
                onChanged();
            }
            if (other.hasReg()) {
                reg_ = other.reg_;
                bitField0_ |= 0x00001000;
                onChanged();
            }
            if (other.hasPlaneType()) {
                planeType_ = other.planeType_;
                bitField0_ |= 0x00002000;
                onChanged();
            }
            if (other.hasAirlineCode()) {
                airlineCode_ = other.airlineCode_;
                bitField0_ |= 0x00004000;
                onChanged();
            }
            if (other.hasCategory()) {
                category_ = other.category_;
                bitField0_ |= 0x00008000;
                onChanged();
            }
            if (other.hasAircraftClass()) {
                setAircraftClass(other.getAircraftClass());
            }
            // Unknown fields are merged too, so data this class does not recognise survives a
            // merge.
            this.mergeUnknownFields(other
                    .getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Not cached, unlike Plane's version, because a builder's mask can change between calls.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasAdshex()) {
                return false;
            }
            return true;
        }

        /**
         * Reads tag after tag and stores each recognised field straight into the builder. A field
         * that appears twice keeps its last value, and fields set before the call are replaced
         * only by those present in the input.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is refused up front rather than failing later inside
            // parseUnknownField.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input or the current limit is exhausted, and case
                    // 0 ends the loop.
                    int tag = input.readTag();
                    // Each case is (field number << 3) | wire type. A known field sent with
                    // another wire type, for example adshex as a varint with tag 8, falls to
                    // default and is kept as an unknown field instead of failing.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Strings are stored as raw bytes without a UTF-8 check. Decoding
                            // waits for the first getAdshex call on the builder or the built
                            // message.
                            adshex_ =
                                    input.readBytes();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 17: {
                            // readDouble consumes eight little-endian bytes, matching the fixed
                            // 64-bit wire type of tag 17.
                            lat_ = input.readDouble();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 17
                        case 25: {
                            lon_ = input.readDouble();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 25
                        case 34: {
                            callsign_ =
                                    input.readBytes();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        case 42: {
                            flightNumber_ = input.readBytes();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        case 48: {
                            altitude_ =
                                    input.readInt64();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 56: {
                            heading_ = input.readInt64();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 56
                        case 64: {
                            speed_ = input.readInt64();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 64
                        case 72: {
                            posUpdateTime_ = input.readInt64();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 72
                        case 80: {
                            dataSource_ = input.readInt64();
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 80
                        case 90: {
                            squawk_ =
                                    input.readBytes();
                            bitField0_ |= 0x00000400;
                            break;
                        } // case 90
                        case 98: {
                            route_ = input.readBytes();
                            bitField0_ |= 0x00000800;
                            break;
                        } // case 98
                        case 106: {
                            reg_ = input.readBytes();
                            bitField0_ |= 0x00001000;
                            break;
                        } // case 106
                        case 114: {
                            planeType_ = input.readBytes();
                            bitField0_ |= 0x00002000;
                            break;
                        } // case 114
                        case 122: {
                            airlineCode_ =
                                    input.readBytes();
                            bitField0_ |= 0x00004000;
                            break;
                        } // case 122
                        case 130: {
                            category_ =
                                    input.readBytes();
                            bitField0_ |= 0x00008000;
                            break;
                        } // case 130
                        case 136: {
                            // readInt32 reads a varint and keeps its low 32 bits, so a larger
                            // value written to field 17 arrives truncated.
                            aircraftClass_ = input.readInt32();
                            bitField0_ |= 0x00010000;
                            break;
                        } // case 136
                        default: {
                            // parseUnknownField keeps the unrecognised field in the builder's
                            // unknown-field set for writeTo to reproduce. It returns false only
                            // for an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException returns the original IOException when the parse error only
                // wrapped one, so stream failures reach the caller with their own type.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and failure alike, so a parent builder learns of fields merged
                // before an error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Same bit layout as Plane's mask. buildPartial0 copies it bit for bit for the fields it
         * transfers.
         */
        private int bitField0_;

        /**
         * Holds a String after setAdshex or a decoding read, and a ByteString after parsing,
         * setAdshexBytes or getAdshexBytes.
         */
        private Object adshex_ = "";
        /**
         * <code>required string adshex = 1;</code>
         * @return Whether the adshex field is set.
         */
        public boolean hasAdshex() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>required string adshex = 1;</code>
         * @return The adshex.
         */
        public String getAdshex() {
            Object ref = adshex_;
            // Same decode-and-cache rule as the message's getter, with the branches in the other
            // order: invalid UTF-8 is decoded for the caller but left stored as bytes.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adshex_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>required string adshex = 1;</code>
         * @return The bytes for adshex.
         */
        public ByteString
                getAdshexBytes() {
            Object ref = adshex_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                adshex_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>required string adshex = 1;</code>
         * @param value The adshex to set.
         * @return This builder for chaining.
         */
        public Builder setAdshex(String value) {
            // Rejects null so the field always holds a String or ByteString, which the getters'
            // casts rely on. Zero-length text is accepted and marks adshex present.
            if (value == null) { throw new NullPointerException(); }
            adshex_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>required string adshex = 1;</code>
         * @param value The bytes for adshex to set.
         * @return This builder for chaining.
         */
        public Builder setAdshexBytes(
                ByteString value) {
            // Stores the bytes without a UTF-8 check, and build() still accepts them. Getters on
            // this builder or on the built message decode them later and keep the bytes form if
            // they are not valid UTF-8.
            if (value == null) { throw new NullPointerException(); }
            adshex_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        private double lat_ ;
        /**
         * <code>optional double lat = 2;</code>
         * @return Whether the lat field is set.
         */
        public boolean hasLat() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional double lat = 2;</code>
         * @return The lat.
         */
        public double getLat() {
            return lat_;
        }
        /**
         * <code>optional double lat = 2;</code>
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(double value) {

            // No range check: any double, including NaN or infinity, is stored and marks lat
            // present.
            lat_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        private double lon_ ;
        /**
         * <code>optional double lon = 3;</code>
         * @return Whether the lon field is set.
         */
        public boolean hasLon() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional double lon = 3;</code>
         * @return The lon.
         */
        public double getLon() {
            return lon_;
        }
        /**
         * <code>optional double lon = 3;</code>
         * @param value The lon to set.
         * @return This builder for chaining.
         */
        public Builder setLon(double value) {

            // Like setLat, any double is stored unchecked and marks lon present.
            lon_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        private Object callsign_ = "";
        /**
         * <code>optional string callsign = 4;</code>
         * @return Whether the callsign field is set.
         */
        public boolean hasCallsign() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>optional string callsign = 4;</code>
         * @return The callsign.
         */
        public String getCallsign() {
            Object ref = callsign_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    callsign_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string callsign = 4;</code>
         * @return The bytes for callsign.
         */
        public ByteString
                getCallsignBytes() {
            Object ref = callsign_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                callsign_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string callsign = 4;</code>
         * @param value The callsign to set.
         * @return This builder for chaining.
         */
        public Builder setCallsign(String value) {
            if (value == null) { throw new NullPointerException(); }
            callsign_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>optional string callsign = 4;</code>
         * @param value The bytes for callsign to set.
         * @return This builder for chaining.
         */
        public Builder setCallsignBytes(
                ByteString value) {
            // Bytes are stored unchecked, as in setAdshexBytes. Writing them back emits exactly
            // these bytes.
            if (value == null) { throw new NullPointerException(); }
            callsign_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        private Object flightNumber_ = "";
        /**
         * <code>optional string flightNumber = 5;</code>
         * @return Whether the flightNumber field is set.
         */
        public boolean hasFlightNumber() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>optional string flightNumber = 5;</code>
         * @return The flightNumber.
         */
        public String getFlightNumber() {
            Object ref = flightNumber_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    flightNumber_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string flightNumber = 5;</code>
         * @return The bytes for flightNumber.
         */
        public ByteString
                getFlightNumberBytes() {
            Object ref = flightNumber_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                flightNumber_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string flightNumber = 5;</code>
         * @param value The flightNumber to set.
         * @return This builder for chaining.
         */
        public Builder setFlightNumber(String value) {
            if (value == null) { throw new NullPointerException(); }
            flightNumber_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }
        /**
         * <code>optional string flightNumber = 5;</code>
         * @param value The bytes for flightNumber to set.
         * @return This builder for chaining.
         */
        public Builder setFlightNumberBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            flightNumber_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        private long altitude_ ;
        /**
         * <code>optional int64 altitude = 6;</code>
         * @return Whether the altitude field is set.
         */
        public boolean hasAltitude() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional int64 altitude = 6;</code>
         * @return The altitude.
         */
        public long getAltitude() {
            return altitude_;
        }
        /**
         * <code>optional int64 altitude = 6;</code>
         * @param value The altitude to set.
         * @return This builder for chaining.
         */
        public Builder setAltitude(long value) {

            // Any long is accepted. Negative values are legal but serialize as ten-byte varints.
            altitude_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        private long heading_ ;
        /**
         * <code>optional int64 heading = 7;</code>
         * @return Whether the heading field is set.
         */
        public boolean hasHeading() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>optional int64 heading = 7;</code>
         * @return The heading.
         */
        public long getHeading() {
            return heading_;
        }
        /**
         * <code>optional int64 heading = 7;</code>
         * @param value The heading to set.
         * @return This builder for chaining.
         */
        public Builder setHeading(long value) {

            // No range check or normalisation is applied; the long is stored as given.
            heading_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }

        private long speed_ ;
        /**
         * <code>optional int64 speed = 8;</code>
         * @return Whether the speed field is set.
         */
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>optional int64 speed = 8;</code>
         * @return The speed.
         */
        public long getSpeed() {
            return speed_;
        }
        /**
         * <code>optional int64 speed = 8;</code>
         * @param value The speed to set.
         * @return This builder for chaining.
         */
        public Builder setSpeed(long value) {

            // Stored as given; zero is a real value here and still sets the bit.
            speed_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }

        private long posUpdateTime_ ;
        /**
         * <code>optional int64 posUpdateTime = 9;</code>
         * @return Whether the posUpdateTime field is set.
         */
        public boolean hasPosUpdateTime() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>optional int64 posUpdateTime = 9;</code>
         * @return The posUpdateTime.
         */
        public long getPosUpdateTime() {
            return posUpdateTime_;
        }
        /**
         * <code>optional int64 posUpdateTime = 9;</code>
         * @param value The posUpdateTime to set.
         * @return This builder for chaining.
         */
        public Builder setPosUpdateTime(long value) {

            // Stored as a raw long with no conversion.
            posUpdateTime_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }

        private long dataSource_ ;
        /**
         * <code>optional int64 dataSource = 10;</code>
         * @return Whether the dataSource field is set.
         */
        public boolean hasDataSource() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>optional int64 dataSource = 10;</code>
         * @return The dataSource.
         */
        public long getDataSource() {
            return dataSource_;
        }
        /**
         * <code>optional int64 dataSource = 10;</code>
         * @param value The dataSource to set.
         * @return This builder for chaining.
         */
        public Builder setDataSource(long value) {

            // Stored as given; the value only becomes present once this setter or a merge sets the
            // bit.
            dataSource_ = value;
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }

        private Object squawk_ = "";
        /**
         * <code>optional string squawk = 11;</code>
         * @return Whether the squawk field is set.
         */
        public boolean hasSquawk() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * <code>optional string squawk = 11;</code>
         * @return The squawk.
         */
        public String getSquawk() {
            Object ref = squawk_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    squawk_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string squawk = 11;</code>
         * @return The bytes for squawk.
         */
        public ByteString
                getSquawkBytes() {
            Object ref = squawk_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                squawk_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string squawk = 11;</code>
         * @param value The squawk to set.
         * @return This builder for chaining.
         */
        public Builder setSquawk(String value) {
            // Null is refused; any other text is stored as-is.
            if (value == null) { throw new NullPointerException(); }
            squawk_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }
        /**
         * <code>optional string squawk = 11;</code>
         * @param value The bytes for squawk to set.
         * @return This builder for chaining.
         */
        public Builder setSquawkBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            squawk_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }

        private Object route_ = "";
        /**
         * <code>optional string route = 12;</code>
         * @return Whether the route field is set.
         */
        public boolean hasRoute() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        /**
         * <code>optional string route = 12;</code>
         * @return The route.
         */
        public String getRoute() {
            Object ref = route_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    route_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string route = 12;</code>
         * @return The bytes for route.
         */
        public ByteString
                getRouteBytes() {
            Object ref = route_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                route_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string route = 12;</code>
         * @param value The route to set.
         * @return This builder for chaining.
         */
        public Builder setRoute(String value) {
            if (value == null) { throw new NullPointerException(); }
            route_ = value;
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }
        /**
         * <code>optional string route = 12;</code>
         * @param value The bytes for route to set.
         * @return This builder for chaining.
         */
        public Builder setRouteBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            route_ = value;
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }

        private Object reg_ = "";
        /**
         * <code>optional string reg = 13;</code>
         * @return Whether the reg field is set.
         */
        public boolean hasReg() {
            return ((bitField0_ & 0x00001000) != 0);
        }
        /**
         * <code>optional string reg = 13;</code>
         * @return The reg.
         */
        public String getReg() {
            Object ref = reg_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    reg_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string reg = 13;</code>
         * @return The bytes for reg.
         */
        public ByteString
                getRegBytes() {
            Object ref = reg_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                reg_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string reg = 13;</code>
         * @param value The reg to set.
         * @return This builder for chaining.
         */
        public Builder setReg(String value) {
            if (value == null) { throw new NullPointerException(); }
            reg_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }
        /**
         * <code>optional string reg = 13;</code>
         * @param value The bytes for reg to set.
         * @return This builder for chaining.
         */
        public Builder setRegBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            reg_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }

        private Object planeType_ = "";
        /**
         * <code>optional string planeType = 14;</code>
         * @return Whether the planeType field is set.
         */
        public boolean hasPlaneType() {
            return ((bitField0_ & 0x00002000) != 0);
        }
        /**
         * <code>optional string planeType = 14;</code>
         * @return The planeType.
         */
        public String getPlaneType() {
            Object ref = planeType_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    planeType_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string planeType = 14;</code>
         * @return The bytes for planeType.
         */
        public ByteString
                getPlaneTypeBytes() {
            Object ref = planeType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                planeType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string planeType = 14;</code>
         * @param value The planeType to set.
         * @return This builder for chaining.
         */
        public Builder setPlaneType(String value) {
            if (value == null) { throw new NullPointerException(); }
            planeType_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }
        /**
         * <code>optional string planeType = 14;</code>
         * @param value The bytes for planeType to set.
         * @return This builder for chaining.
         */
        public Builder setPlaneTypeBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            planeType_ = value;
            bitField0_ |= 0x00002000;
            onChanged();
            return this;
        }

        private Object airlineCode_ = "";
        /**
         * <code>optional string airlineCode = 15;</code>
         * @return Whether the airlineCode field is set.
         */
        public boolean hasAirlineCode() {
            return ((bitField0_ & 0x00004000) != 0);
        }
        /**
         * <code>optional string airlineCode = 15;</code>
         * @return The airlineCode.
         */
        public String getAirlineCode() {
            Object ref = airlineCode_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    airlineCode_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string airlineCode = 15;</code>
         * @return The bytes for airlineCode.
         */
        public ByteString
                getAirlineCodeBytes() {
            Object ref = airlineCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                airlineCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string airlineCode = 15;</code>
         * @param value The airlineCode to set.
         * @return This builder for chaining.
         */
        public Builder setAirlineCode(String value) {
            if (value == null) { throw new NullPointerException(); }
            airlineCode_ = value;
            bitField0_ |= 0x00004000;
            onChanged();
            return this;
        }
        /**
         * <code>optional string airlineCode = 15;</code>
         * @param value The bytes for airlineCode to set.
         * @return This builder for chaining.
         */
        public Builder setAirlineCodeBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            airlineCode_ = value;
            bitField0_ |= 0x00004000;
            onChanged();
            return this;
        }

        private Object category_ = "";
        /**
         * <code>optional string category = 16;</code>
         * @return Whether the category field is set.
         */
        public boolean hasCategory() {
            return ((bitField0_ & 0x00008000) != 0);
        }
        /**
         * <code>optional string category = 16;</code>
         * @return The category.
         */
        public String getCategory() {
            Object ref = category_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    category_ = s;
                }
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>optional string category = 16;</code>
         * @return The bytes for category.
         */
        public ByteString
                getCategoryBytes() {
            Object ref = category_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                category_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>optional string category = 16;</code>
         * @param value The category to set.
         * @return This builder for chaining.
         */
        public Builder setCategory(String value) {
            if (value == null) { throw new NullPointerException(); }
            category_ = value;
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }
        /**
         * <code>optional string category = 16;</code>
         * @param value The bytes for category to set.
         * @return This builder for chaining.
         */
        public Builder setCategoryBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            category_ = value;
            bitField0_ |= 0x00008000;
            onChanged();
            return this;
        }

        private int aircraftClass_ ;
        /**
         * <code>optional int32 aircraftClass = 17;</code>
         * @return Whether the aircraftClass field is set.
         */
        public boolean hasAircraftClass() {
            return ((bitField0_ & 0x00010000) != 0);
        }
        /**
         * <code>optional int32 aircraftClass = 17;</code>
         * @return The aircraftClass.
         */
        public int getAircraftClass() {
            return aircraftClass_;
        }
        /**
         * <code>optional int32 aircraftClass = 17;</code>
         * @param value The aircraftClass to set.
         * @return This builder for chaining.
         */
        public Builder setAircraftClass(int value) {

            // Any int is accepted. A negative value costs ten varint bytes plus the two-byte tag
            // when written.
            aircraftClass_ = value;
            bitField0_ |= 0x00010000;
            onChanged();
            return this;
        }
    }

    /**
     * The one empty Plane, built in the static block below. The identity checks in toBuilder and
     * in mergeFrom depend on this single shared object.
     */
    private static final Plane DEFAULT_INSTANCE;
    static {
        // Checks, before the default instance is created, that the Protocol Buffers runtime on the
        // classpath can run this class, and throws during class initialization if it cannot.
        RuntimeVersion.validateProtobufGencodeVersion(RuntimeVersion.RuntimeDomain.PUBLIC, 4, 28, 2, "", Plane.class.getName());
        DEFAULT_INSTANCE = new Plane();
    }

    public static Plane getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses by running Builder.mergeFrom on a fresh builder and returning buildPartial, so
     * parsePartialFrom itself does not require adshex. On any failure it attaches whatever had
     * been read so far to the InvalidProtocolBufferException it throws.
     */
    private static final Parser<Plane>
            PARSER = new AbstractParser<Plane>() {
        @Override
        public Plane parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // setUnfinishedMessage lets a caller recover the fields decoded before the error
                // through getUnfinishedMessage.
                e.setUnfinishedMessage(builder.buildPartial());
                throw e;
            } catch (UninitializedMessageException e) {
                // UninitializedMessageException is converted, so this method throws only its
                // declared InvalidProtocolBufferException.
                InvalidProtocolBufferException invalid = e.asInvalidProtocolBufferException();
                invalid.setUnfinishedMessage(builder.buildPartial());
                throw invalid;
            } catch (IOException e) {
                // Other IOExceptions are wrapped with their message and cause, again carrying the
                // partial message.
                InvalidProtocolBufferException invalid =
                        new InvalidProtocolBufferException(e.getMessage(), e);
                invalid.setUnfinishedMessage(builder.buildPartial());
                throw invalid;
            }
            return builder.buildPartial();
        }
    };

    /**
     * Returns the one shared parser. It keeps no state between calls, since each parse starts from
     * newBuilder.
     */
    public static Parser<Plane> parser() {
        return PARSER;
    }

    /**
     * Lets generic runtime code parse this type through the instance, returning the same PARSER as
     * parser().
     */
    @Override
    public Parser<Plane> getParserForType() {
        return PARSER;
    }

    @Override
    public Plane
            getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
